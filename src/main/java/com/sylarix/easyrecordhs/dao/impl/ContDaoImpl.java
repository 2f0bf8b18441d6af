/*
 * Reads, writes and counts LSCont contract rows through the LSCont repository, registered as
 * contDao. Most methods pass their arguments straight through. saveCont fills in a UUID contNo
 * when none is set, and getContNoAndUrl turns two-column query rows into a lookup map.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.jpa.LSContJpa;
import com.sylarix.easyrecordhs.entity.LSCont;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * ContDao的实现类
 */
@Component("contDao")
public class ContDaoImpl implements ContDao {

    @Autowired
    private LSContJpa lsContJpa;

    @Override
    public void saveCont(LSCont lsCont){
        // A null or empty contNo gets a random UUID before saveAndFlush, while a preset contNo is
        // kept as given.
        if(StringUtils.isEmpty(lsCont.getContNo())){
            lsCont.setContNo(UUID.randomUUID().toString());
        }
        lsContJpa.saveAndFlush(lsCont);
    }

    @Override
    public List<Object> findByInteractiveAndTimeout(String interactive) {
        return lsContJpa.findByInteractiveAndTimeOut(interactive);
    }

    /**
     * lastOne is a single char passed to the repository finder unchanged.
     */
    @Override
    public LSCont findByBusiNumAndLastOne(String busiNum, char lastOne) {
        return lsContJpa.findByBusiNumAndLastOne(busiNum,lastOne);
    }

    @Override
    public LSCont findByContNo(String contNo) {
        return lsContJpa.findByContNo(contNo);
    }

    @Override
    public void delCont(LSCont cont) {
        lsContJpa.delete(cont);
    }

    @Override
    public List<Object[]> findContNo(String contNo) {
        return lsContJpa.findContNo(contNo);
    }


    @Override
    public List<LSCont> getContByScreenState() {
        return lsContJpa.getContByScreenState();
    }

    @Override
    public Map getContNoAndUrl() {
        // Each row supplies column 0 as the key and column 1 as the value. A repeated key keeps
        // the last row's value, and no rows give an empty map.
        List<Object[]> list = lsContJpa.getContAndUrl();
        Map map = new HashMap();
        for(Object[] objs : list){
            map.put(objs[0],objs[1]);
        }
        return map;
    }

    @Override
    public List<LSCont> getContByVideoState() {
        return lsContJpa.getContByVideoState();
    }

    @Override
    public void deleteCont(String contNo) {
        lsContJpa.deleteAllByContNo(contNo);
    }

    /**
     * Filters on the interactive column through findAllByInteractive.
     */
    @Override
    public List<LSCont> findByStatus(String interactive) {
        return lsContJpa.findAllByInteractive(interactive);
    }

    /**
     * Returns the repository's Long result for the three codes taken together; findByAgentCode,
     * findByBankCode and findByOffice do the same for a single code each.
     */
    @Override
    public Long findByBankCodeAndOfficeCodeAndAgentCode(String bankCode, String officeCode, String agentCode) {return lsContJpa.findByBankCodeAndOfficeCodeAndAgentCode(bankCode, officeCode, agentCode);
    }

    @Override
    public Long findByAgentCode(String agentCode) {
        return lsContJpa.findByAgentCode(agentCode);
    }

    @Override
    public Long findByBankCode(String bankCode) {
        return lsContJpa.findByBankCode(bankCode);
    }

    @Override
    public List findOfficeByBankCode(String bankCode) {
        return lsContJpa.findOfficeByBankCode(bankCode);
    }

    @Override
    public List findUploadTimeOutInfo() {
        return lsContJpa.findUploadTimeOutInfo();
    }

    @Override
    public Long findByOffice(String officeCode) {
        return lsContJpa.findByOfficeCode(officeCode);
    }

}
