/*
 * saveIP keeps the LSIp row for an IP address current: it updates the row found by ipAddr or
 * inserts the incoming object. The other methods look rows up by office and bank codes, or run
 * repository update queries keyed by those codes.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.jpa.LSIpJpa;
import com.sylarix.easyrecordhs.entity.LSIp;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * IpDao的实现类
 */
@Component
public class IpDaoImpl implements IpDao {

    @Autowired
    private LSIpJpa lsIpJpa;

    @Override
    public LSIp findByIp(String ip) {
        return lsIpJpa.findByIpAddr(ip);
    }

    @Override
    public void saveIP(LSIp ip) {//该ip已有记录则更新，否则新增

        // Looks up by the incoming ipAddr, and a null result means the address is new, so the
        // object itself is inserted.
        LSIp oldIp = findByIp(ip.getIpAddr());
        // Stamped on the incoming object in both branches, although only the insert path saves
        // that object.
        ip.setUpdateTime(new Date());
        if(oldIp == null){
            lsIpJpa.saveAndFlush(ip);
        }else {
            // Only these five fields and updateTime are copied, so every other column of the
            // stored row keeps its value.
            oldIp.setOfficeCode(ip.getOfficeCode());
            oldIp.setHostName(ip.getHostName());
            oldIp.setLocalNetPoint(ip.getLocalNetPoint());
            oldIp.setUpdateTime(new Date());
            oldIp.setBankCode(ip.getBankCode());
            oldIp.setBankName(ip.getBankName());
            lsIpJpa.saveAndFlush(oldIp);
        }
    }

    @Override
    public LSIp findByOfficeCode(String officeCode) {
        return lsIpJpa.findByOfficeCode(officeCode);
    }

    @Override
    public List<LSIp> findAll() {
        return lsIpJpa.findAll();
    }

    /**
     * Writes straight through the repository query for the rows matching officeCode and bankCode,
     * bypassing saveIP's lookup.
     */
    @Override
    public void updateIpAddrByOfficecodeAndBankCode(String clientIp, String officeCode, String bankCode) {
        lsIpJpa.updateIpAddrByOfficecodeAndBankCode(clientIp,officeCode,bankCode);
    }

    @Override
    public void updateBankShortNameAndLocalNetPointByOfficecodeAndBankCode(String bankShortName, String localNetPoint, String officeCode, String bankCode) {
        lsIpJpa.updateBankShortNameAndLocalNetPointByOfficecodeAndBankCode(bankShortName,localNetPoint,officeCode,bankCode);

    }

    /**
     * Top query: returns the first match when several rows share officeCode and bankCode.
     */
    @Override
    public LSIp findByOfficeCodeAndBankCode(String officeCode, String bankCode) {
        return lsIpJpa.findTopByOfficeCodeAndAndBankCode(officeCode,bankCode);
    }

    @Override
    public void updateBankNameByOfficeCodeAndBankCode(String bankName, String officeCode, String bankCode) {
        lsIpJpa.updateBankNameByOfficeCodeAndBankCode(bankName, officeCode, bankCode);
    }
}
