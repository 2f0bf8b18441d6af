/*
 * Saves LSMessageBuk rows with saveAndFlush through their repository.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.MessageBukDao;
import com.sylarix.easyrecordhs.dao.jpa.LSMessageBukJpa;
import com.sylarix.easyrecordhs.entity.LSMessageBuk;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MessageBukDaoImpl implements MessageBukDao {
    @Autowired
    private LSMessageBukJpa lsMessageBukJpa;

    /**
     * Both the field and this setter are autowired, so Spring can assign the same repository
     * twice; either injection alone fills lsMessageBukJpa.
     */
    @Autowired
    public void setMessageBuk(LSMessageBukJpa lsMessageBukJpa) {
        this.lsMessageBukJpa = lsMessageBukJpa;
    }

    @Override
    public void saveLSMessageBuk(LSMessageBuk lsMessageBuk) {
        lsMessageBukJpa.saveAndFlush(lsMessageBuk);
    }

}
