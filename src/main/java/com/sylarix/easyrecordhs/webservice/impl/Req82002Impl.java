/*
 * Handles transaction 82002, a batch upsert of users in one transaction. Repeated USER elements
 * are bound straight into the USERS list. Each user is looked up by AGENTCODE: an existing one
 * first gets a backup row in LSUserBak, and a missing one is created with the agent code. Name,
 * status, COMCODE as org code, role and make date and time are then overwritten and saved. The
 * reply is XmlUtil's standard reply for the request head.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.UserBakDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.entity.LSUserBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82002;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82002;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class Req82002Impl implements Req82002 {
    private Logger logger = LoggerFactory.getLogger(Req82002Impl.class);

    @Autowired
    private UserDao userDao;

    @Autowired
    private UserBakDao userBakDao;


    @SuppressWarnings("unchecked")
    @Override
    @Transactional
    public String getReq82002(String xml) {
        logger.info("user 82002 request xml {}", xml);

        // Type permissions allow only nulls, primitives, collections, String and the xmlBeanEntity
        // package tree.
        XStream xStream = new XStream();
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypesByWildcard(new String[]{"com.sylarix.easyrecordhs.entity.xmlBeanEntity.**"});
        xStream.alias("TRANSDATA", Transdata.class);
        xStream.alias("TRANSHEAD", Transhead.class);
        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82002.class);
        xStream.alias("USERS", TransbodyReq82002.USERS.class);
        xStream.alias("USER", TransbodyReq82002.USER.class);
        // The implicit collection lets USER elements sit directly under USERS and fill its USER
        // list; for example, three <USER> children give a list of three.
        xStream.addImplicitCollection(TransbodyReq82002.USERS.class, "USER");
        Transdata transdata = (Transdata) xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();
        TransbodyReq82002 body = (TransbodyReq82002) transdata.getTransbody();
        TransbodyReq82002.USERS users = body.getUSERS();
        List<TransbodyReq82002.USER> userList = users.getUSER();
        // Users are processed in document order, each with its own lookup, optional backup and
        // save.
        for (TransbodyReq82002.USER user : userList) {
            String agentCode = user.getAGENTCODE();
            String userName = user.getUSERNAME();
            String status = user.getSTATUS();
            String orgCode = user.getCOMCODE();
            String role = user.getROLE();
            logger.info("agentcode {}", agentCode);

            //更新user，user表中没有则新增
            LSUser lsUser = userDao.findByAgentCode(agentCode);
            // The backup row takes a new UUID and the current date and time, and it is saved
            // before the loaded user is changed below.
            if (lsUser != null) {
                //如果工号存在,则将原用户数据插入备份表
                LSUserBak lsUserBak = new LSUserBak(UUID.randomUUID().toString(),lsUser,DateUtil.getDate(),DateUtil.getTime());
                userBakDao.saveUserBak(lsUserBak);
            } else {
                lsUser = new LSUser();
                lsUser.setId(UUID.randomUUID().toString());//添加新数据时,需重新创建主键id
                lsUser.setAgentCode(agentCode);
            }
            // COMCODE from the request is stored as orgCode. These fields and the timestamps are
            // set on both new and existing users.
            lsUser.setUserName(userName);
            lsUser.setStatus(status);
            lsUser.setOrgCode(orgCode);
            lsUser.setRole(role);
            lsUser.setMakeDate(DateUtil.getDate());
            lsUser.setMakeTime(DateUtil.getTime());

            userDao.saveLSUser(lsUser);
        }
        // The same head-only reply is returned however many users the request held.
        return XmlUtil.getReturn(head);
    }
}
