package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.dao.jpa.LSErrorJpa;
import com.sylarix.easyrecordhs.entity.LSError;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

/**
 * ErrorDao的实现类
 */
@Component
public class ErrorDaoImpl implements ErrorDao {

    @Resource
    private LSErrorJpa lsErrorJpa;
    /**
     * Uses save without flush, unlike most writes here. Its own transaction keeps the row when the
     * caller's transaction rolls back.
     */
    @Override
    @Transactional(Transactional.TxType.REQUIRES_NEW)
    public void saveError(LSError lsError) {

       lsErrorJpa.save(lsError);
    }

    /**
     * Delegates to deleteByDay.
     */
    @Override
    public void deleteByMoreThanAmonth() {
        lsErrorJpa.deleteByDay();
    }

    @Override
    public LSError findByContNo(String contNo) {
        return lsErrorJpa.findByContNo(contNo);
    }
}
