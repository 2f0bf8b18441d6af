/*
 * Copies talk points and their quality items from an XML message into talk records and backs up
 * each record before it is overwritten. The message is parsed by XStream, which is limited to
 * strings, lists, primitives, null and the message bean package. Each POINT is then handled one of
 * two ways, depending on its DESCRIBECOUNT. A value other than "0" upserts one record per
 * point-code/quality-code pair, while "0" upserts a single record found by point code alone. All
 * work runs in one transaction, and the reply comes from the request header.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.TalkBakDao;
import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.entity.LSTalk;
import com.sylarix.easyrecordhs.entity.LSTalkBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82005;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82005;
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
 * 关键字获取接口
 */
@Service
public class Req82005Impl implements Req82005 {
    private Logger logger = LoggerFactory.getLogger(Req82005Impl.class);

    /**
     * Both DAOs arrive through the autowired setters below and must be set before req82005 runs.
     */
    private TalkDao talkDao;

    private TalkBakDao talkBakDao;

    @Autowired
    public void setTalkDao(TalkDao talkDao) {
        this.talkDao = talkDao;
    }
    @Autowired
    public void setTalkBakDao(TalkBakDao talkBakDao) {
        this.talkBakDao = talkBakDao;
    }
    @Override
    @Transactional
    public String req82005(String xml) {
        logger.info("82005 request xml {}", xml);

        XStream xStream = new XStream();
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypeHierarchy(List.class);
        xStream.allowTypesByWildcard(new String[]{Transdata.class.getPackage().getName() + ".**"});
        xStream.alias("TRANSDATA", Transdata.class);

        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82005.class);
        xStream.alias("WORDS", TransbodyReq82005.WORDS.class);
        xStream.alias("POINT", TransbodyReq82005.POINT.class);
        xStream.alias("DESCRIPTION", TransbodyReq82005.DESCRIPTION.class);
        xStream.alias("QUALITY", TransbodyReq82005.QUALITY.class);
        // POINT tags repeat directly inside WORDS, and QUALITY tags directly inside DESCRIPTION,
        // each gathered into that type's list.
        xStream.addImplicitCollection(TransbodyReq82005.WORDS.class, "POINT");
        xStream.addImplicitCollection(TransbodyReq82005.DESCRIPTION.class, "QUALITY");
        Transdata transdata = (Transdata) xStream.fromXML(xml);
        Transhead head = transdata.getTranshead();
        TransbodyReq82005 body = (TransbodyReq82005) transdata.getTransbody();

        TransbodyReq82005.WORDS words = body.getWORDS();
        List<TransbodyReq82005.POINT> pointList = words.getPOINT();

        for (TransbodyReq82005.POINT point : pointList) {
            String pointcode = point.getPOINTCODE();
            String pointName = point.getPOINTNAME();
            String productType = point.getPRODUCTTYPE();
            String iseld = point.getISELD();
            String isread = point.getISREAD();
            String isondo = point.getISONDO();

            TransbodyReq82005.DESCRIPTION description = point.getDESCRIPTION();
            String describeCount = description.getDESCRIBECOUNT();
            List<TransbodyReq82005.QUALITY> qualityList = description.getQUALITY();

            // The branch depends on the text of DESCRIBECOUNT, not on the size of the QUALITY
            // list. "0" takes the point-only path even when QUALITY tags are present, while any
            // other text, such as "2" or "00", walks the QUALITY list.
            if (!describeCount.equals("0")) {
                for (TransbodyReq82005.QUALITY quality : qualityList) {
                    String qualityCode = quality.getQUALITYCODE();
                    String qualityZn = quality.getQUALITYZN();
                    String qualityEn = quality.getQUALITYEN();
                    String note = quality.getNOTE();
                    String mp3Path = quality.getMP3PATH();
                    // A record found by point code and quality code is copied to the backup table
                    // on every message, so each update adds another backup row.
                    LSTalk lsTalk = talkDao.findByPointCodeAndQualityCode(pointcode, qualityCode);
                    if (lsTalk != null) {
                        //bak the lsTalk
                        LSTalkBak lsTalkBak = new LSTalkBak(UUID.randomUUID().toString(),lsTalk
                                ,DateUtil.getDate(),DateUtil.getTime());
                        logger.info("talk bak {}", lsTalkBak);
                        talkBakDao.saveTalkBak(lsTalkBak);
                    } else {
                        // Make date and time are set only on creation, so an updated record keeps
                        // its original stamp.
                        lsTalk = new LSTalk();
                        lsTalk.setId(UUID.randomUUID().toString());
                        lsTalk.setPointCode(pointcode);
                        lsTalk.setQualityCode(qualityCode);
                        lsTalk.setMakeDate(DateUtil.getDate());
                        lsTalk.setMakeTime(DateUtil.getTime());
                    }

                    // Point fields and quality fields are written to new and existing records
                    // alike, so the message values replace whatever was stored.
                    lsTalk.setPointName(pointName);
                    lsTalk.setIseld(iseld);
                    lsTalk.setIsondo(isondo);
                    lsTalk.setIsread(isread);
                    lsTalk.setProductType(productType);
                    lsTalk.setNote(note);
                    lsTalk.setQualityZn(qualityZn);
                    lsTalk.setQualityEn(qualityEn);
                    lsTalk.setMp3Path(mp3Path);

                    talkDao.saveLSTalk(lsTalk);
                }
            } else {
                // This lookup uses the point code alone and returns a single record. An existing
                // record keeps its quality fields as they were.
                LSTalk lsTalk = talkDao.findByPointCode(pointcode);
                logger.info("lsTalks is {}", lsTalk);
                if (lsTalk != null) {
                    logger.info("This pointcode is exist ", pointcode);
                    //bak the lsTalk
                    LSTalkBak lsTalkBak = new LSTalkBak(UUID.randomUUID().toString(),lsTalk
                            ,DateUtil.getDate(),DateUtil.getTime());
                    logger.info("talk bak {}", lsTalkBak);
                    talkBakDao.saveTalkBak(lsTalkBak);
                } else {
                    logger.info("This pointcode is not exist ", pointcode);
                    lsTalk = new LSTalk();
                    lsTalk.setId(UUID.randomUUID().toString());
                    lsTalk.setPointCode(pointcode);
                    lsTalk.setMakeDate(DateUtil.getDate());
                    lsTalk.setMakeTime(DateUtil.getTime());
                }
                // Only point-level fields are refreshed on this path; the quality code, texts,
                // note and audio path are not touched.
                lsTalk.setPointName(pointName);
                lsTalk.setIseld(iseld);
                lsTalk.setIsondo(isondo);
                lsTalk.setIsread(isread);
                lsTalk.setProductType(productType);
                talkDao.saveLSTalk(lsTalk);
            }
        }

        return XmlUtil.getReturn(head);
    }
}
