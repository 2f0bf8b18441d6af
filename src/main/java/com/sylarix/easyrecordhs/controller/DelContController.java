/*
 * Records that a policy has been withdrawn, inside one transaction. The request map is converted
 * to an LsBackOut through a JSON round trip. If it names a contract, that contract is flagged and
 * saved. The back-out record then gets the agent's organisation code and a timestamp, and is
 * stored.
 */
package com.sylarix.easyrecordhs.controller;

import com.alibaba.fastjson.JSON;
import com.sylarix.easyrecordhs.dao.BackOutDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.entity.LsBackOut;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.transaction.Transactional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**删除保单服务
 *
 */
@RestController
public class DelContController {

    @Autowired
    private ContDao contDao;

    @Autowired
    private UserDao userDao;

    @Autowired
    private BackOutDao backOutDao;

    private final static Logger logger = LoggerFactory.getLogger(DelContController.class);
    private FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm");

    @RequestMapping(value = "/delCont",method = RequestMethod.POST)
    @Transactional
    public void delCont(@RequestBody Map map){
        logger.info("save logback info  req{}",map);
        // Serialising and then parsing the map lets fastjson bind its keys onto LsBackOut fields,
        // so keys that match no field are dropped.
        LsBackOut lsBackOut = JSON.parseObject(JSON.toJSONString(map), LsBackOut.class);
        if(!StringUtils.isEmpty(lsBackOut.getContNO())){
            logger.info("delete cont {}",lsBackOut.getContNO());
            // A contract number that matches no contract is not an error; the back-out record is
            // still saved below.
            LSCont lsCont = contDao.findByContNo(lsBackOut.getContNO());
            if(lsCont!=null){
                //标识案件为已删除
                lsCont.setInteractive("V");
                // With @Transactional, this update and the back-out insert at the end commit or
                // roll back together.
                contDao.saveCont(lsCont);
            }
        }else {
            //没有保单号时生成一个
            lsBackOut.setContNO(UUID.randomUUID().toString());
        }

        LSUser lsUser = userDao.findByAgentCode(lsBackOut.getAgentCode());
        // An unknown agent leaves orgCode as whatever the request supplied.
        if(lsUser!=null){
            //记录机构号
            lsBackOut.setOrgCode(lsUser.getOrgCode());
        }

        // Minute-level timestamp such as "2024-01-05 09:30"; FastDateFormat is thread-safe, so the
        // shared field is usable across requests.
        lsBackOut.setMakeDate(sdf.format(new Date()));

        backOutDao.save(lsBackOut);

    }
}
