package com.sylarix.easyrecordhs.dao;

import java.util.List;

/**
 * 删除视频历史表DAO层
 *
 */
public interface DelVideoDao {

	//获取相应单证号码含有多个合规点合规项的数据
	List getDEL(String	day,String	officeCode,String	bankCode);

}
