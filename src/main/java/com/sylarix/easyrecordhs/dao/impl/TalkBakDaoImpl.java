/*
 * Writes LSTalkBak rows through LSTalkBakJpa with saveAndFlush, so each write reaches the database
 * before saveTalkBak returns. It has no reads.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.TalkBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSTalkBakJpa;
import com.sylarix.easyrecordhs.entity.LSTalkBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TalkBakDaoImpl implements TalkBakDao {

    @Autowired
    private LSTalkBakJpa lsTalkBakJpa;

    public void saveTalkBak(LSTalkBak lsTalkBak) {
        lsTalkBakJpa.saveAndFlush(lsTalkBak);
    }

}
