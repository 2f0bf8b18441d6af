package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.dao.jpa.LSMonitorJpa;
import com.sylarix.easyrecordhs.entity.LSMonitor;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Thin wrapper over LSMonitorJpa. Every update is keyed by office code plus bank name and changes
 * only rows matching both; no match changes nothing.
 */
@Component
public class MonitorDaoImpl implements MonitorDao {

    @Autowired
    LSMonitorJpa lsMonitorJpa;

    //更新设备监控表信息
    public void saveLSMoniitor(LSMonitor lsMonitor) {
        // saveAndFlush writes at once, so constraint errors surface at this call rather than at
        // commit.
        lsMonitorJpa.saveAndFlush(lsMonitor);
    }

    public List<LSMonitor> findAll() {
        // Returns an empty list, not null, when the table is empty.
        return lsMonitorJpa.findAll();
    }

    /**
     * Heart status is a single char and is matched as-is by findByHeartStatus.
     */
    public void updateMonitorHeartByOfficeCodeAndBankname(String officecode,String bankName,char status){
        lsMonitorJpa.updateMonitorHeartByCodeAndBankname(officecode,bankName,status);
    }

    public void updateDevUsageByOfficecodeAndBankname(String officecode,String bankName,String usage){
        lsMonitorJpa.updateDevUsageByOfficecodeAndBankname(officecode,bankName,usage);
    }

    public void updateModifiedTimeByOfficecodeAndBankname(String officecode,String bankName,Date now){
        lsMonitorJpa.updateModifiedTiemByOfficeCodeAndBankname(officecode,bankName,now);
    }

    public void updateDevStatusByOfficeCodeAndBankname(String officecode,String bankName,String status){
        lsMonitorJpa.updateDevStatusByOfficeCodeAndBankname(officecode,bankName,status);
    }

    public void updateVideoStatusByOfficeCodeAndBankname(String officecode,String bankName,String status){
        lsMonitorJpa.updateVideoStatusByOfficeCodeAndBankname(officecode,bankName,status);
    }

    public void updatemicrophoneStatusByOfficeCodeAndBankname(String officecode,String bankName,String status){
        lsMonitorJpa.updatemicrophoneStatusByOfficeCodeAndBankname(officecode,bankName,status);
    }

    public List<LSMonitor> findByHeartStatus(char s){
        return lsMonitorJpa.findByHeartStatus(s);
    }

    public void updateVideofileStatusByOfficeCodeAndBankname(String officecode,String bankName,String status){
        lsMonitorJpa.updateVideofileStatusByOfficeCodeAndBankname(officecode,bankName,status);
    }

    public void updateUploadfileStatusByOfficeCodeAndBankname(String officecode,String bankName,String status){
        lsMonitorJpa.updateUploadfileStatusByOfficeCodeAndBankname(officecode,bankName,status);
    }

    public LSMonitor finByOfficeCodeAndBankname(String officecode,String bankName){
        return lsMonitorJpa.finByOfficeCodeAndBankname(officecode,bankName);
    }

    /**
     * The argument order is clientIP, bankName, officecode, and it is passed through in that
     * order.
     */
    public void updateIpByOfficecodeAndBankname(String clientIP,String bankName,String officecode){
        lsMonitorJpa.updateIpByOfficecodeAndBankname(clientIP,bankName,officecode);
    }

    /**
     * The third argument is a bank name, matched like in the other updates.
     */
    public void updateNetworkNameByOfficeCodeAndBankCode(String NetworkName,String offficecode,String bankName)
    {
        lsMonitorJpa.updateNetworkNameByOfficeCodeAndBankCode(NetworkName,offficecode,bankName);
    }
}
