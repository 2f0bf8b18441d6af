package com.sylarix.easyrecordhs.services;

import java.util.List;
import java.util.Map;

/** 
* @ClassName: MonitorService.java
* @Description: MonitorService 任务调度
*/
public interface MonitorService {

	/**
	 * @Title: getMonitorInfo()
	 * @Description: 获取监控信息
	 * @return
	 **/
	public List<Map> getMonitorInfo();
	
}
