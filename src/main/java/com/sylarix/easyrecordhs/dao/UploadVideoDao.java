package com.sylarix.easyrecordhs.dao;

import java.util.List;

/**
 * 上传视频历史表DAO层
 *
 */
public interface UploadVideoDao {

	//获取相应单证号码含有多个合规点合规项的数据
	List getVideo(String	officeCode,String	bankCode);

}
