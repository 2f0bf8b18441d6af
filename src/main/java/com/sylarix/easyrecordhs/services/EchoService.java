package com.sylarix.easyrecordhs.services;

import com.sylarix.almond.commons.transmit.vo.RequestResult;

import java.util.Map;

/** 
* @ClassName: EchoService.java
* @Description: 回显操作 视频组件
*/
public interface EchoService {
	// 回显 用户（登陆用户）获取数据回显信息	 	
	RequestResult getEchoInfo(String userId);
	// 回显 投保人信息 更新 appntName;appntIdNo;appntIdType
	RequestResult updateAppnt(String appntNo, String appntName, String appntIdNo, String appntIdType);
	// 录音查询
	public Map getEcho(String businessNo);
}
