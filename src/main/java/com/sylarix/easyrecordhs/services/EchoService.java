package com.sylarix.easyrecordhs.services;

import com.sylarix.almond.commons.transmit.vo.RequestResult;

import java.util.Map;

/** 
* @ClassName: EchoService.java
* @Description: 回显操作 视频组件
*/
public interface EchoService {
	// 回显 用户（登陆用户）获取数据回显信息	 	
	RequestResult getEchoInfo(String contNo);
	// 回显 投保人信息 更新 name;sex;appId
	RequestResult updateAppnt(String appntNo, String name, String sex, String appId);
	// 录音查询
	public Map getEcho(String agentCode);
}
