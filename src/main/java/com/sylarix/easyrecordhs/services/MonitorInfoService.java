package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.MonitorInfoBean;

/** 
* @ClassName: MonitorInfoService.java
* @Description: MonitorInfoService 获取可用存储空间 、 硬盘使用百分比
*/
public interface MonitorInfoService {

	/**
	 * Returns available storage space and disk usage percentage as one bean.
	 */
	public MonitorInfoBean getMonitorInfoBean();

}
