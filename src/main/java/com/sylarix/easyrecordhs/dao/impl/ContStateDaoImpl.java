/*
 * Saves, finds and deletes LSContState rows keyed by contNo. It also runs two time-window queries,
 * each taking the current time and a timeout in milliseconds. Every method makes one call to the
 * LSContState repository.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.jpa.LSContStateJpa;
import com.sylarix.easyrecordhs.entity.LSContState;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ContStateDao的实现类
 */
@Component
public class ContStateDaoImpl implements ContStateDao {

    @Autowired
    private LSContStateJpa lsContStateJpa;
    @Override
    public void saveContState(LSContState lsContState) {
        // Flushes at once, so the state change reaches the database within this call.
        lsContStateJpa.saveAndFlush(lsContState);
    }

    @Override
    public LSContState findByContNo(String contNo) {
        return lsContStateJpa.findByContNo(contNo);
    }

    @Override
    public void deleteContState(String contNo) {
        lsContStateJpa.deleteAllByContNo(contNo);
    }

    /**
     * currentMillis and timeoutMillis are passed through in this order.
     */
    @Override
    public List<LSContState> getContStateByA(Long currentMillis, Long timeoutMillis) {
        return lsContStateJpa.getContStateByA(currentMillis, timeoutMillis);
    }

    /**
     * Takes the same argument order as getContStateByA but sends it to the C query instead.
     */
    @Override
    public List<LSContState> getContStateByC(Long currentMillis, Long timeoutMillis) {
        return lsContStateJpa.getContStateByC(currentMillis, timeoutMillis);
    }
}
