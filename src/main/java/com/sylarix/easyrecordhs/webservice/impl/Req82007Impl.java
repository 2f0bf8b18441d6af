/*
 * Replaces the entire set of product talk records with the VERBAL entries from an XML message. The
 * message is parsed by XStream, which is limited to strings, lists, primitives, null and the
 * message bean package. Each existing record is then copied to the backup table and deleted, and
 * one new record is saved per VERBAL. The clear and the reload share one transaction, so a runtime
 * failure partway through keeps the old records. The reply is built from the request header.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.ProductTalkBakDao;
import com.sylarix.easyrecordhs.dao.ProductTalkDao;
import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.entity.LSProductTalkBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82007;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82007;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 获取工作质检点信息
 *
 */
@Service
public class Req82007Impl implements Req82007 {
    private Logger logger = LoggerFactory.getLogger(Req82007Impl.class);

    @Autowired
    private ProductTalkDao productTalkDao;
    @Autowired
    private ProductTalkBakDao productTalkBakDao;
    @Override
    @Transactional
    public String req82007(String xml) {
        logger.info("getReq82007 xml {}", xml);

        XStream xStream = new XStream();
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(List.class);
        xStream.allowTypesByWildcard(new String[]{Transdata.class.getPackage().getName() + ".**"});
        xStream.alias("TRANSDATA", Transdata.class);
        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82007.class);
        xStream.alias("VERBALS", TransbodyReq82007.VERBALS.class);
        xStream.alias("VERBAL", TransbodyReq82007.VERBAL.class);
        // Repeated VERBAL tags are collected directly into the VERBALS list without a wrapper
        // element.
        xStream.addImplicitCollection(TransbodyReq82007.VERBALS.class, "VERBAL");
        Transdata transdata = (Transdata) xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();

        TransbodyReq82007 body = (TransbodyReq82007) transdata.getTransbody();
        TransbodyReq82007.VERBALS verbalsGroup = body.getVERBALS();
        List<TransbodyReq82007.VERBAL> verbalList = verbalsGroup.getVERBAL();

        List<LSProductTalk> productTalks = productTalkDao.findAll();
        if (productTalks != null || !productTalks.isEmpty()) {
            for (LSProductTalk lsProductTalk : productTalks) {
                // The backup is saved before the delete, so it is built while the record still
                // exists. Each clear adds one backup row per removed record, stamped with a new
                // UUID and the current date and time.
                LSProductTalkBak lsProductTalkBak = new LSProductTalkBak(UUID.randomUUID().toString(),lsProductTalk
                        ,DateUtil.getDate(),DateUtil.getTime());
                productTalkBakDao.saveLSProductTalkBak(lsProductTalkBak);
                productTalkDao.delLsProductTalk(lsProductTalk);
            }
        }

        // No lookup against existing data is made, so every VERBAL becomes a new record; two
        // identical entries produce two rows.
        for (TransbodyReq82007.VERBAL verbal : verbalList) {
            String descRibeId = verbal.getDESCRIBEID();
            String riskCode = verbal.getRISKCODE();
            String qcPointCode = verbal.getQCPOINTCODE();
            String riskName = verbal.getRISKNAME();
            String riskType = verbal.getRISKTYPE();
            String qcPoint = verbal.getQCPOINT();
            String qctrick = verbal.getQCTRICK();
            String orderNO = verbal.getORDERNO();
            String company = verbal.getCOMPANY();
            String comcode = verbal.getCOMCODE();


            LSProductTalk lsProductTalk = new LSProductTalk();
            logger.info("lsProductTalk Is creating {}", lsProductTalk);

            // Each record gets the date and time of this load and a fresh random UUID as its id.
            // The other fields are copied unchanged from the VERBAL tags of matching names, for
            // example DESCRIBEID into descRibeId and COMPANY into comPany.
            lsProductTalk.setMakeDate(DateUtil.getDate());
            lsProductTalk.setMakeTime(DateUtil.getTime());
            lsProductTalk.setId(UUID.randomUUID().toString());
            lsProductTalk.setDescRibeId(descRibeId);
            lsProductTalk.setRiskCode(riskCode);
            lsProductTalk.setQcPointCode(qcPointCode);
            lsProductTalk.setQcPoint(qcPoint);
            lsProductTalk.setOrderNO(orderNO);
            lsProductTalk.setRiskType(riskType);
            lsProductTalk.setQctrick(qctrick);
            lsProductTalk.setRiskName(riskName);
            lsProductTalk.setComPany(company);
            lsProductTalk.setComCode(comcode);
            productTalkDao.saveLSProductTalk(lsProductTalk);
        }
        return XmlUtil.getReturn(head);
    }
}
