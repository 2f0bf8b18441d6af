/*
 * Writes LSErrorLog entries through ErrorLogJpa with saveAndFlush, so each entry reaches the
 * database before the call returns; it offers no read methods.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ErrorLogDao;
import com.sylarix.easyrecordhs.dao.jpa.ErrorLogJpa;
import com.sylarix.easyrecordhs.entity.LSErrorLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ErrorlogDao的实现类
 */
@Component
public class ErrorLogDaoImpl implements ErrorLogDao {
    @Autowired
    ErrorLogJpa errorLogJpa;

    @Override
    public void saveErrorLog(LSErrorLog errorLog) {

        errorLogJpa.saveAndFlush(errorLog);
    }
}
