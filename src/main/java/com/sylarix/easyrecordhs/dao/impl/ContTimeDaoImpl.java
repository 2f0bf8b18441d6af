/*
 * Saves, fetches and deletes LSContTime rows for a contract number, each through one call to the
 * repository; the save flushes at once.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.jpa.LSContTimeJpa;
import com.sylarix.easyrecordhs.entity.LSContTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ContTimeDao的实现类
 */
@Component
public class ContTimeDaoImpl implements ContTimeDao {

    @Autowired
    private LSContTimeJpa lsContTimeJpa;

    @Override
    public void saveContTime(LSContTime lsContTime) {
        lsContTimeJpa.saveAndFlush(lsContTime);
    }

    @Override
    public LSContTime findByContNo(String contNo) {
        return lsContTimeJpa.findByContNo(contNo);
    }

    @Override
    public void deleteContTime(String contNo) {
        // Removes every row with this contNo, not only the single row that findByContNo returns.
        lsContTimeJpa.deleteAllByContNo(contNo);
    }
}
