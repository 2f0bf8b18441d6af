/*
 * Saves LSTalkRunTimeBak rows with saveAndFlush through a repository that Spring injects into the
 * field.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.TalkRunTimeBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSTalkRunTimeBakJpa;
import com.sylarix.easyrecordhs.entity.LSTalkRunTimeBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TalkRunTimeBakDaoImpl implements TalkRunTimeBakDao {

    @Autowired
    private LSTalkRunTimeBakJpa lsTalkRunTimeBakJpa;

    /**
     * This replaces the field Spring injected, so later saveTalkRunTimeBak calls use the
     * repository passed here. Passing null makes those saves throw NullPointerException.
     */
    public void setTalkRunTimeBakRepository(LSTalkRunTimeBakJpa lsTalkRunTimeBakJpa) {
        this.lsTalkRunTimeBakJpa = lsTalkRunTimeBakJpa;
    }

    public void saveTalkRunTimeBak(LSTalkRunTimeBak lsTalkRunTimeBak) {
        lsTalkRunTimeBakJpa.saveAndFlush(lsTalkRunTimeBak);
    }

}
