/*
 * Turns every LSMonitor row into a display map holding network name, office code, IP and a status
 * text, keeping DAO order.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.entity.LSMonitor;
import com.sylarix.easyrecordhs.services.MonitorService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorServiceImpl implements MonitorService {

    @Autowired
    private MonitorDao monitorDao;

    @Override
    public List<Map> getMonitorInfo() {
        List<LSMonitor> monitorList = monitorDao.findAll();
        List<Map> info = new ArrayList<>();
        Map monitor = null;
        for(LSMonitor lsMonitor : monitorList){
            monitor = new HashMap();
            monitor.put("bankName",lsMonitor.getNetworkName());
            monitor.put("officeCode",lsMonitor.getOfficeCode());
            monitor.put("ip",lsMonitor.getOfficeIp());
            // The heartbeat flag comes first: 'N' reports a PC link fault whatever the camera
            // says. Otherwise only "videoDev_success" means all normal. Any other video status,
            // including null, reports a document-camera fault.
            if('N' == lsMonitor.getHeartTimeout()){
                monitor.put("status","Pc连接异常");
            }else if("videoDev_success".equals(lsMonitor.getVideoStatus())){
                monitor.put("status","一切正常");
            }else{
                monitor.put("status","高拍仪连接异常");
            }
            info.add(monitor);
        }
        return info;
    }
}
