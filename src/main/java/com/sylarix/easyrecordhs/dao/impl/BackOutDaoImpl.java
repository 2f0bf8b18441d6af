/*
 * Stores LsBackOut records through their repository with a plain save and no flush, unlike the
 * saveAndFlush writes in the other DAOs.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.BackOutDao;
import com.sylarix.easyrecordhs.dao.jpa.LSBackOutJpa;
import com.sylarix.easyrecordhs.entity.LsBackOut;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * BackOutDao的实现类
 */
@Component
public class BackOutDaoImpl implements BackOutDao {

    @Autowired
    private LSBackOutJpa lsBackOutJpa;

    @Override
    public void save(LsBackOut lsBackOut) {
        lsBackOutJpa.save(lsBackOut);
    }
}
