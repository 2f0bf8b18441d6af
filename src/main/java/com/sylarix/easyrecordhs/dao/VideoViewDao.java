package com.sylarix.easyrecordhs.dao;

import java.util.Map;

/**
 * 录音录像导入DAO层
 *
 */
public interface VideoViewDao {

	//组件查询按条件查询数据，使用map集合进行参数排序
	Map getVideoList(Map<String, String> params);

}
