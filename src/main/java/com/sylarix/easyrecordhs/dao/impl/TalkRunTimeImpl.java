/*
 * Stores, lists and deletes talk run time rows (LSTalkRunTime) through LSTalkRunTimeJpa, by
 * business number and optionally by operator. The repository arrives by setter injection.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.TalkRunTimeDao;
import com.sylarix.easyrecordhs.dao.jpa.LSTalkRunTimeJpa;
import com.sylarix.easyrecordhs.entity.LSTalkRunTime;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TalkRunTimeImpl implements TalkRunTimeDao {

    /**
     * This stays null until setTalkRunTimeRespository runs, so Spring or a caller must set it
     * before any other method is called.
     */
    private LSTalkRunTimeJpa lsTalkRunTimeJpa;

    @Autowired
    public void setTalkRunTimeRespository(LSTalkRunTimeJpa lsTalkRunTimeJpa)
    {
        this.lsTalkRunTimeJpa = lsTalkRunTimeJpa;
    }

    public void saveTalkRunTime(LSTalkRunTime lsTalkRunTime) {
        lsTalkRunTimeJpa.saveAndFlush(lsTalkRunTime);
    }

    public List<LSTalkRunTime> findByBusiNumAndOperator(String busiNum, String operator) {
        return lsTalkRunTimeJpa.findByBusiNumAndOperator(busiNum,operator);
    }

    public void deleteTalkRunTime(LSTalkRunTime lsTalkRunTime) {
        lsTalkRunTimeJpa.delete(lsTalkRunTime);
    }

    public List<LSTalkRunTime> findByBusiNum(String busiNum) {
        return lsTalkRunTimeJpa.findByBusiNum(busiNum);
    }

    /**
     * This removes all rows for the business number in one call, while deleteTalkRunTime removes a
     * single entity.
     */
    public void deleteAllByBusiNum(String busiNum){
        lsTalkRunTimeJpa.deleteAllByBusiNum(busiNum);
    }
}
