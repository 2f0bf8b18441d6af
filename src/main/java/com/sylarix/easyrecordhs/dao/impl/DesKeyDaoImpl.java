/*
 * Keeps the DES key record for a contract: it is fetched by contNo, saved with an immediate flush
 * and removed by entity. Each method makes one call to the LsDesKey repository.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.DesKeyDao;
import com.sylarix.easyrecordhs.dao.jpa.LsDesKeyJpa;
import com.sylarix.easyrecordhs.entity.LsDesKey;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DesKeyDao的实现类
 */
@Component
public class DesKeyDaoImpl implements DesKeyDao {

    @Autowired
    LsDesKeyJpa lsDesKeyJpa;

    @Override
    public LsDesKey getByContNo(String contNo) {
        return lsDesKeyJpa.findByContNo(contNo);
    }

    @Override
    public void saveDesKey(LsDesKey lsDesKey) {
        lsDesKeyJpa.saveAndFlush(lsDesKey);
    }

    /**
     * 删除Des秘钥
     * @param lsDesKey
     */
    @Override
    public void deleteDesKey(LsDesKey lsDesKey) {
        // Takes the entity rather than a contNo; getByContNo is the lookup here that yields one.
        lsDesKeyJpa.delete(lsDesKey);
    }
}
