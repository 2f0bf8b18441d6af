/*
 * Reads and writes LSMessage rows through their repository: single lookups by message number or
 * contract, lists by contract or user, a full list sorted on make date and time, a per-user count,
 * and deletes by entity or contract number. Every method makes one delegated call, and findMessage
 * first builds a Sort.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.MessageDao;
import com.sylarix.easyrecordhs.dao.jpa.LSMessageJpa;
import com.sylarix.easyrecordhs.entity.LSMessage;
import com.sylarix.easyrecordhs.util.SortUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Component;

@Component
public class MessageDaoImpl implements MessageDao {

    @Autowired
    private LSMessageJpa lsMessageJpa;

    /**
     * The getter and setter are not autowired, so Spring fills the field directly and the setter
     * lets the repository be replaced later.
     */
    public LSMessageJpa getLsMessageJpa() {
        return lsMessageJpa;
    }

    public void setLsMessageJpa(LSMessageJpa lsMessageJpa) {
        this.lsMessageJpa = lsMessageJpa;
    }

    @Override
    public LSMessage getMessage(String messageNo) {
        return lsMessageJpa.findByMessageNo(messageNo);
    }

    @Override
    public void save(LSMessage message) {
        lsMessageJpa.saveAndFlush(message);
    }

    @Override
    public List<LSMessage> findByContNo(String contNo) {
        return lsMessageJpa.findByContNo(contNo);
    }

    @Override
    public LSMessage getByContNo(String contNo) {
        // Uses a top query, so it returns one message for the contract, whereas findByContNo
        // returns them all.
        return lsMessageJpa.findTopByContNo(contNo);
    }

    @Override
    public void del(LSMessage lsMessage) {
        lsMessageJpa.delete(lsMessage);
    }

    @Override
    public List<LSMessage> findMessage() {
        // The sort keys are makeDate and then makeTime, so makeTime breaks ties between equal
        // dates; the direction comes from SortUtil.
        Sort sort = SortUtil.basicSort(
                new SortUtil("makeDate" ),
                new SortUtil("makeTime"));
        return lsMessageJpa.findAll(sort);
    }

    @Override
    public List<LSMessage> findByUserNoOrderByMakeDateDescAndMakeTimeDesc(String userNo) {
        return lsMessageJpa.findByUserNoOrderByMakeDateDescMakeTimeDesc(userNo);
    }

    @Override
    public Long countByUserNo(String userNo) {
        return lsMessageJpa.countByUserNo(userNo);
    }

    @Override
    public void deleteAllByContNo(String contNo) {
        lsMessageJpa.deleteAllByContNo(contNo);
    }
}
