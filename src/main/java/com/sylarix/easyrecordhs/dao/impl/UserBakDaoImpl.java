/*
 * Saves LSUserBak rows through LSUserBakJpa with saveAndFlush, so each write reaches the database
 * before saveUserBak returns. It offers no reads.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.UserBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSUserBakJpa;
import com.sylarix.easyrecordhs.entity.LSUserBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserBakDaoImpl implements UserBakDao {

    @Autowired
    private LSUserBakJpa userBakJpa;

    public void saveUserBak(LSUserBak lsUserBak) {
        userBakJpa.saveAndFlush(lsUserBak);
    }
}
