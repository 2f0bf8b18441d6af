/*
 * Standalone entry point that builds MonitorInfoServiceImpl directly, without Spring, takes one
 * monitoring snapshot and prints CPU, memory and disk usage as percentages.
 */
package com.sylarix.easyrecordhs.test;

import com.sylarix.easyrecordhs.entity.MonitorInfoBean;
import com.sylarix.easyrecordhs.services.MonitorInfoService;
import com.sylarix.easyrecordhs.services.impl.MonitorInfoServiceImpl;

public class MonitorInfoTest {
    public static void main(String[] args) {
        MonitorInfoService mis = new MonitorInfoServiceImpl();
        MonitorInfoBean mib = mis.getMonitorInfoBean();
        System.out.println("cpu占用率:"+mib.getCpuUsage()+"%");
        System.out.println("内存使用率:"+mib.getMemoryUsage()+"%");
        System.out.println("磁盘使用率:"+mib.getDiskUsage()+"%");
    }
}
