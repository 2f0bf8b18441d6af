/*
 * Saves LSLoginLog entries with an immediate flush and reads them back either by id or by bank
 * code, office code and login date. Every method makes one call to the LSLoginLog repository.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.LoginLogDao;
import com.sylarix.easyrecordhs.dao.jpa.LSLoginLogJpa;
import com.sylarix.easyrecordhs.entity.LSLoginLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * LoginLogDao的实现类
 */
@Component
public class LoginLogDaoImpl implements LoginLogDao {

    @Autowired
    private LSLoginLogJpa lsLoginLogJpa;

    @Override
    public void save(LSLoginLog lsLoginLog) {
        lsLoginLogJpa.saveAndFlush(lsLoginLog);
    }

    @Override
    public LSLoginLog findById(String id) {
        // Uses a top query, so a single entry, or null, comes back for the id.
        return lsLoginLogJpa.findTopById(id);
    }

    /**
     * loginDate is passed as a string, matched as given.
     */
    @Override
    public List<LSLoginLog> findByBankCodeAndOfficeCodeAndLoginDate(String bankCode, String officeCode, String loginDate){
        return lsLoginLogJpa.findByBankCodeAndOfficeCodeAndLoginDate(bankCode,officeCode,loginDate);
    }
}
