/*
 * Gathers CPU, disk and memory usage from three utility classes into a new MonitorInfoBean on each
 * call, reading fresh values every time with nothing cached.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.entity.MonitorInfoBean;
import com.sylarix.easyrecordhs.services.MonitorInfoService;
import com.sylarix.easyrecordhs.util.CpuUsageUtil;
import com.sylarix.easyrecordhs.util.DiskUsageUtil;
import com.sylarix.easyrecordhs.util.MemeoryUsageUtil;

public class MonitorInfoServiceImpl implements MonitorInfoService{

	@Override
	public MonitorInfoBean getMonitorInfoBean() {	
		MonitorInfoBean mib =new MonitorInfoBean();
		double cpuUsage = CpuUsageUtil.getCpuUsage();
		double diskUsage = DiskUsageUtil.getDiskUsage();
		double memoryUsage = MemeoryUsageUtil.getMemoryUsage();
		mib.setDiskUsage(diskUsage);
		mib.setMemoryUsage(memoryUsage);
		mib.setCpuUsage(cpuUsage);
		return mib;
	}

}
