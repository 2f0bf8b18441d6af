/*
 * Replaces the whole set of organisation codes with the list carried in an XML message. The
 * message is parsed with XStream, which is limited to strings, lists, primitives, null and the
 * message bean package. Every existing code row of type orgCode is then deleted, and one row is
 * saved under that type for each incoming organisation. The delete and the inserts share one
 * transaction, so a runtime failure leaves the previous codes in place. The reply is built from
 * the request header.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82004;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82004;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 机构编码下发和信息获取
 */
@Service("req82004")
public class Req82004Impl implements Req82004 {

    private Logger logger = LoggerFactory.getLogger(Req82004Impl.class);

    @Autowired
    private CodeDao codeDao;

    @Override
    @Transactional
    public String getReq82004(String xml) {

        logger.info("getReq82004 xml {}", xml);

        XStream xStream = new XStream();
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(List.class);
        xStream.allowTypesByWildcard(new String[]{Transdata.class.getPackage().getName() + ".**"});
        xStream.alias("TRANSDATA", Transdata.class);
        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82004.class);
        xStream.alias("ORGANIZATIONS", TransbodyReq82004.ORGANIZATIONS.class);
        xStream.alias("ORGANIZATION", TransbodyReq82004.ORGANIZATION.class);
        // Repeated ORGANIZATION tags are gathered straight into the list field of ORGANIZATIONS.
        xStream.addImplicitCollection(TransbodyReq82004.ORGANIZATIONS.class, "ORGANIZATION");

        Transdata transdata = (Transdata) xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();
        TransbodyReq82004 body = (TransbodyReq82004) transdata.getTransbody();
        TransbodyReq82004.ORGANIZATIONS organizations = body.getORGANIZATIONS();
        List<TransbodyReq82004.ORGANIZATION> list = organizations.ORGANIZATION;
        // All orgCode rows are removed before any insert, so an organisation left out of the
        // message has no row afterwards.
        List<LDCode> codeList = codeDao.findBycodeType("orgCode");
        for (LDCode ldCode : codeList) {
            logger.info("del code orgcode {}", ldCode);
            codeDao.delCode(ldCode);
        }
        for (TransbodyReq82004.ORGANIZATION organization : list) {
            String orgCode = organization.COMCODE;
            String orgName = organization.COMNAME;

            LDCode ldCode = new LDCode();
            // The key pairs the type orgCode with COMCODE, and COMNAME becomes the code name; for
            // example, COMCODE 8601 with COMNAME Head Office is saved as key (orgCode, 8601) named
            // Head Office.
            ldCode.setLdCodePk(new LDCode.LDCodePk("orgCode", orgCode));
            ldCode.setCodeName(orgName);
            codeDao.saveLDCode(ldCode);
        }
        return XmlUtil.getReturn(head);
    }
}
