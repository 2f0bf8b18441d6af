/*
 * Persists and reads applicant records through the LSAppnt repository. saveAppnt assigns a random
 * UUID as appntNo when none is set. findByAgentCode flattens one agent-code query row into the
 * nested map that callers receive. The other methods each make a single repository call.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.jpa.LSAppntJpa;
import com.sylarix.easyrecordhs.entity.LSAppnt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * AppntDao的实现类
 */
@Component
public class AppntDaoImpl implements AppntDao {
    @Autowired
    private LSAppntJpa lsAppntJpa;

    @Override
    public void saveAppnt(LSAppnt lsAppnt){
        // StringUtils.isEmpty treats null and "" alike, so either one gets a fresh UUID, while a
        // preset appntNo is kept.
        if(StringUtils.isEmpty(lsAppnt.getAppntNo())){
            lsAppnt.setAppntNo(UUID.randomUUID().toString());
        }

        lsAppntJpa.saveAndFlush(lsAppnt);
    }

    @Override
    public LSAppnt findByContNo(String contNo) {
        return lsAppntJpa.findByContNo(contNo);
    }

    @Override
    public LSAppnt findByAppntNo(String appntNo) {
        return lsAppntJpa.findByAppntNo(appntNo);
    }

    @Override
    public Map findByAgentCode(String agentCode) {
        List<Object[]> list = lsAppntJpa.findByAgentCode(agentCode);
        // Only the first row is used, and an empty result makes get(0) throw
        // IndexOutOfBoundsException.
        Object[] objs = list.get(0);
        Map map = new HashMap();
        Map appnt = new HashMap();
        Map cont = new HashMap();
        appnt.put("appId",objs[0]);
        appnt.put("name",objs[1]);
        appnt.put("sex",String.valueOf(objs[2]).trim());
        appnt.put("birthday",objs[3]);
        appnt.put("age",objs[11]);
        cont.put("agentCode",objs[5]);
        cont.put("contNo",objs[12]);
        boolean isFirst = false;
        // Column 6 must not be null; only "true" (as savePolicy and CRMS store it) sets isFirst.
        if (objs[6].equals("true")) {isFirst =true;}
        cont.put("isFirst",isFirst);
        cont.put("busiNum",objs[7]);
        cont.put("agentName",objs[10]);
        // For example, an objs[4] of "0" gives riskLevels "" but type PVC below, because the raw
        // value is not empty; a null gives riskLevels null and type RPQ.
        if ("0".equals(objs[4])){
            appnt.put("riskLevels","");}
        else {
            appnt.put("riskLevels",objs[4]);
        }
        map.put("cont",cont);
        map.put("appnt",appnt);
        if (StringUtils.isEmpty(objs[4])){
            map.put("type","RPQ");
        }else {
            map.put("type","PVC");
        }
        return map;
    }


    @Override
    public void deleteAppnt(String contNo) {
        lsAppntJpa.deleteAllByContNo(contNo);
    }

}
