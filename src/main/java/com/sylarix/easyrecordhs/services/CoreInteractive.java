package com.sylarix.easyrecordhs.services;

/** 
* @ClassName: CoreInteractive.java
* @Description: CoreInteractive 核心业务系统
*/
public interface CoreInteractive {
	
	/**
	 * @Title: getReq82006 
	 * @Description: 核心业务系统-录制信息接口 需要保单录制信息数据 录制到公共方法
	 * @param businessNo ( 投保号 or 纸质投保单号 or 投保单号 )
	 * @return String 请求 通讯xml
	 */
	public String getReq82006(String businessNo);
	
	/**
	 * @Title: submitCont 
	 * @Description: 回传数据情况到核心业务系统 交互接口
	 * @param businessNo
	 */
	public void submitCont(String businessNo);
	
}
