/*
 * Reads and updates device monitor rows (LSMonitor) by handing each call straight to LSMonitorJpa.
 * It keeps no state beyond the injected repository. Writes either save a whole entity with
 * saveAndFlush or pass one new value to an update call keyed by an office code and bank net pair.
 * Lookups return all rows, the rows with a given heart status, or the single row for one office
 * code and bank net pair.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.dao.jpa.LSMonitorJpa;
import com.sylarix.easyrecordhs.entity.LSMonitor;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Thin wrapper over LSMonitorJpa. Every update is keyed by office code plus bank net and changes
 * only rows matching both; no match changes nothing.
 */
@Component
public class MonitorDaoImpl implements MonitorDao {

    /**
     * This field has package access rather than private, so code in this package can read or
     * replace the repository Spring injects.
     */
    @Autowired
    LSMonitorJpa lsMonitorJpa;

    //更新设备监控表信息
    public void saveLSMoniitor(LSMonitor lsMonitor) {
        // saveAndFlush flushes at once, so the row is in the database before this method returns
        // and before any later update call in the same transaction. The same call serves both new
        // and existing entities.
        lsMonitorJpa.saveAndFlush(lsMonitor);
    }

    public List<LSMonitor> findAll() {
        return lsMonitorJpa.findAll();
    }

    /**
     * The heart status is a single char, the same type findByHeartStatus takes. A value written
     * here is read back by passing the same char to that lookup.
     */
    public void updateMonitorHeartByOfficeCodeAndBankname(String officeCode,String bankNet,char status){
        lsMonitorJpa.updateMonitorHeartByCodeAndBankname(officeCode,bankNet,status);
    }

    public void updateDevUsageByOfficecodeAndBankname(String officeCode,String bankNet,String usage){
        lsMonitorJpa.updateDevUsageByOfficecodeAndBankname(officeCode,bankNet,usage);
    }

    /**
     * The time comes from the caller and is not read from a clock here.
     */
    public void updateModifiedTimeByOfficecodeAndBankname(String officeCode,String bankNet,Date now){
        lsMonitorJpa.updateModifiedTiemByOfficeCodeAndBankname(officeCode,bankNet,now);
    }

    public void updateDevStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String status){
        lsMonitorJpa.updateDevStatusByOfficeCodeAndBankname(officeCode,bankNet,status);
    }

    public void updateVideoStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String status){
        lsMonitorJpa.updateVideoStatusByOfficeCodeAndBankname(officeCode,bankNet,status);
    }

    public void updatemicrophoneStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String status){
        lsMonitorJpa.updatemicrophoneStatusByOfficeCodeAndBankname(officeCode,bankNet,status);
    }

    public List<LSMonitor> findByHeartStatus(char heartStatus){
        return lsMonitorJpa.findByHeartStatus(heartStatus);
    }

    public void updateVideofileStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String status){
        lsMonitorJpa.updateVideofileStatusByOfficeCodeAndBankname(officeCode,bankNet,status);
    }

    public void updateUploadfileStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String status){
        lsMonitorJpa.updateUploadfileStatusByOfficeCodeAndBankname(officeCode,bankNet,status);
    }

    /**
     * This returns one LSMonitor for the pair, not a list.
     */
    public LSMonitor finByOfficeCodeAndBankname(String officeCode,String bankNet){
        return lsMonitorJpa.finByOfficeCodeAndBankname(officeCode,bankNet);
    }

    /**
     * The argument order is bankNet, officeCode, ip, unlike the other updates, and it is passed
     * through in that order.
     */
    public void updateIpByOfficecodeAndBankname(String bankNet,String officeCode,String ip){
        lsMonitorJpa.updateIpByOfficecodeAndBankname(bankNet,officeCode,ip);
    }

    /**
     * The new network name comes first; bankCode is matched against BANK_NET, like the other
     * updates.
     */
    public void updateNetworkNameByOfficeCodeAndBankCode(String networkName,String officeCode,String bankCode)
    {
        lsMonitorJpa.updateNetworkNameByOfficeCodeAndBankCode(networkName,officeCode,bankCode);
    }
}
