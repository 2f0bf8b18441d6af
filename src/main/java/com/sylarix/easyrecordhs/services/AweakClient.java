package com.sylarix.easyrecordhs.services;

import java.util.Map;

/** 
* @ClassName: AweakClient.java
* @Description: aweak--人脸识别信息 查询单个风险信息 自动执行头像对比
*/
public interface AweakClient {

	/**
	 * @Title: aweakRPQ
	 * @Description: aweakRPQ 公共设备之人脸&人证比对	
	 * @param map(videoCode保单号--customerName投保人姓名--視頻路徑 如果是http连接 就不再去获取视频组件的地址	)
	 * @return Map(status_code--0000 错误result--结果信息时间戳)
	 **/
	public Map aweakRPQ(Map<String, String> map);
	
	/**
	 * @Title: aweakPVC
	 * @Description: aweak公共设备之视频活体检测	
	 * @param map
	 * @return Map(status_code--0000 错误result--结果信息时间戳)
	 **/
	public Map aweakPVC(Map<String, String> map);
}
