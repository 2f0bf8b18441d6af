/*
 * Handles an XML quality-check feedback request for one contract and answers with an XML reply
 * built from the request head. The request is deserialized with XStream, and the contract is
 * checked. The feedback issues then replace the contract's stored messages, and the verbal check
 * points replace its run-time talk rows. Rows about to be replaced are first copied into the
 * matching backup table and then deleted. The XML flag is resolved through the code table, and the
 * resulting message type is written to the contract, each message and each talk row.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.MessageBukDao;
import com.sylarix.easyrecordhs.dao.MessageDao;
import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.dao.TalkRunTimeBakDao;
import com.sylarix.easyrecordhs.dao.TalkRunTimeDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSMessage;
import com.sylarix.easyrecordhs.entity.LSMessageBuk;
import com.sylarix.easyrecordhs.entity.LSTalkRunTime;
import com.sylarix.easyrecordhs.entity.LSTalkRunTimeBak;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82008;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.DateUtil;
import com.sylarix.easyrecordhs.util.StringSortUtil;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82008;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name "req82008", the name by which the Req82008 interface
 * implementation is looked up.
 */
@Service("req82008")
public class Req82008Impl implements Req82008 {

    private static Logger logger = LoggerFactory.getLogger(Req82008Impl.class);

    @Autowired
    private UserDao userDao;
    @Autowired
    private ContDao contDao;
    @Autowired
    private TalkDao talkDao;
    @Autowired
    private MessageBukDao messageBukDao;
    @Autowired
    private MessageDao messageDao;
    @Autowired
    private CodeDao codeDao;
    @Autowired
    private TalkRunTimeDao talkRunTimeDao;
    @Autowired
    private TalkRunTimeBakDao talkRunTimeBakDao;

    /**
     * Returns an error reply only when the contract is missing or marked as no longer returnable.
     * Every other path, including the early "Examinetoqcback" exit, returns the plain success
     * reply.
     */
    @Override
    public String getReq82008(String xml) {
        logger.info("getReq82008 xml {}", xml);
        XStream xStream = new XStream();
        // All types are denied first, and then null, primitives, String, ArrayList and every class
        // under the xmlBeanEntity package are allowed; XStream refuses to build any other type
        // named in the XML.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{String.class, ArrayList.class});
        xStream.allowTypesByWildcard(new String[]{"com.sylarix.easyrecordhs.entity.xmlBeanEntity.**"});
        xStream.alias("TRANSDATA", Transdata.class);
        // The third argument makes TransbodyReq82008 the default class for the TRANSBODY element,
        // which is what lets the cast of getTransbody() below succeed.
        xStream.alias("TRANSBODY", Transbody.class, TransbodyReq82008.class);
        xStream.alias("QCFEEDBACKS", TransbodyReq82008.QCFEEDBACKS.class);
        xStream.alias("QCQUESTIONS", TransbodyReq82008.QCQUESTIONS.class);
        xStream.alias("QCFEEDBACK", TransbodyReq82008.QCFEEDBACK.class);
        xStream.alias("QCPOINTS", TransbodyReq82008.QCPOINTS.class);
        xStream.alias("VERBAL", TransbodyReq82008.VERBAL.class);

        // Implicit collections let repeated QCFEEDBACK and VERBAL elements fill the lists
        // directly, with no wrapper element around them.
        xStream.addImplicitCollection(TransbodyReq82008.QCQUESTIONS.class, "QCFEEDBACK");
        xStream.addImplicitCollection(TransbodyReq82008.QCPOINTS.class, "VERBAL");
        Transdata transdata = (Transdata) xStream.fromXML(xml);
        TransbodyReq82008 body = (TransbodyReq82008) transdata.getTransbody();
        Transhead head = transdata.getTranshead();

        TransbodyReq82008.QCFEEDBACKS qcFeedbacks = body.getQCFEEDBACKS();
        String contNo = qcFeedbacks.BUSINESSNO;
        String agentCode = qcFeedbacks.AGENTID;
        String qcoperator = qcFeedbacks.QCOPERATOR;
        String busiNum = qcFeedbacks.DOCCODE;
        // The QCRECORDCOUNT value is what each new talk row stores as its update time.
        String updateTime = qcFeedbacks.QCRECORDCOUNT;
        String ISFLAG = qcFeedbacks.ISFLAG;
        String remarks = qcFeedbacks.REMARKS;
        List<TransbodyReq82008.QCFEEDBACK> list = qcFeedbacks.QCQUESTIONS.QCFEEDBACK;
        // Looked up under code type "message_type"; its comCode, not the raw ISFLAG, is the type
        // saved on messages, the contract and talk rows.
        LDCode ldCode = codeDao.findById("message_type", ISFLAG);
        LSCont lsCont = contDao.findByContNo(contNo);
        LSMessage lsMessage = null;
        // The checks run in order: a missing contract gives 100027, a lastOne of 'N' gives 120007,
        // and the "Examinetoqcback" code only stores the comCode on the contract and leaves
        // messages and talk rows untouched.
        if (lsCont == null) {
            return XmlUtil.getReturn(head, "100027", "此单不存在");
        } else if ('N' == lsCont.getLastOne()) {
            return XmlUtil.getReturn(head, "120007", "此单已不能回退");
        } else if ("Examinetoqcback".equals(ldCode.getLdCodePk().getCode())) {
            lsCont.setInteractive(ldCode.getComCode());
            contDao.saveCont(lsCont);
            return XmlUtil.getReturn(head);
        }
        // When the contract points to an origin contract, each message of that earlier contract is
        // copied to the backup table with a new UUID and the current date and time, then deleted.
        if (lsCont.getOrginContNo() != null) {
            logger.info("存在需要整改数据 {}", lsCont);
            LSCont lastCont = contDao.findByContNo(lsCont.getOrginContNo());
            if (lastCont != null) {
                logger.info("（查询到需要上次的保单号） {}", lastCont.getContNo());
                List<LSMessage> lsMessages = messageDao.findByContNo(lastCont.getContNo());
                if (lsMessages != null && lsMessages.size() != 0) {
                    logger.info("messagebak start");
                    for (LSMessage lsMessage1 : lsMessages) {
                        LSMessageBuk lsMessageBuk = new LSMessageBuk(UUID.randomUUID().toString(),lsMessage1,DateUtil.getDate(),DateUtil.getTime());
                        messageBukDao.saveLSMessageBuk(lsMessageBuk);
                        messageDao.del(lsMessage1);
                        logger.info("businum {} del message title {}",busiNum,lsMessage1.getTitle());
                    }
                }
            }
        }
        String messageType = ldCode.getComCode();
        // Clears this contract's messages before the new ones are inserted, so repeating the same
        // request replaces the set rather than adding to it.
        messageDao.deleteAllByContNo(contNo);
        // Creates one message per QCFEEDBACK entry; with an empty list no message is created and
        // the contract's interactive value is not changed.
        for (TransbodyReq82008.QCFEEDBACK q : list) {
            lsMessage = new LSMessage();
            lsMessage.setMessageNo(UUID.randomUUID().toString());
            lsMessage.setUserNo(agentCode);
            lsMessage.setTitle(q.ISSUETYPES);
            lsMessage.setRemarks(remarks);
            lsMessage.setType(messageType);
            lsMessage.setContNo(lsCont.getContNo());
            // Sets the contract's interactive value and saves it once per feedback, always with
            // the same message type.
            lsCont.setInteractive(messageType);
            contDao.saveCont(lsCont);
            lsMessage.setMessage(q.ISSUEDESC);
            lsMessage.setBusiNum(busiNum);
            lsMessage.setOcopertor(qcoperator);
            lsMessage.setMakeDate(DateUtil.getDate());
            lsMessage.setMakeTime(DateUtil.getTime());
            lsMessage.setIssueDate(q.ISSUEDATE);
            // Messages built here are marked with source "core" and state 'N'.
            lsMessage.setSource("core");
            lsMessage.setState('N');
            messageDao.save(lsMessage);
        }

        //检查子表中是否有msg单号下已插入的数据，如有, 需先把旧数据迁移到数据归档表中，然后根据dockcode删除对话数据
        List<LSTalkRunTime> talkRunTimes = talkRunTimeDao.findByBusiNumAndOperator(busiNum, agentCode);
        // Rows are matched on both busiNum and agentCode, so talk rows for the same business
        // number under another operator stay in place.
        if (talkRunTimes != null && talkRunTimes.size() != 0) {
            for (LSTalkRunTime lsTalkRunTime1 : talkRunTimes) {
                LSTalkRunTimeBak lsTalkRunTimeBak = new LSTalkRunTimeBak(UUID.randomUUID().toString(),lsTalkRunTime1,DateUtil.getDate(),DateUtil.getTime());
                logger.info("talkruntimebak {}",lsTalkRunTimeBak);
                talkRunTimeBakDao.saveTalkRunTimeBak(lsTalkRunTimeBak);
                talkRunTimeDao.deleteTalkRunTime(lsTalkRunTime1);
                logger.info("busiNum {} talkRunTime delete talk {}", StringSortUtil.getArrayStringSort(busiNum),lsTalkRunTime1.getStep());
            }
        }

        // Only the exact text "0" skips the loop; any other count walks the whole VERBAL list,
        // whatever its real size.
        String VERBALCOUNT = qcFeedbacks.QCPOINTS.VERBALCOUNT;
        if (!VERBALCOUNT.equals("0")) {
            List<TransbodyReq82008.VERBAL> verbals = qcFeedbacks.QCPOINTS.VERBAL;
            for (TransbodyReq82008.VERBAL v : verbals) {
                LSTalkRunTime lsTalkRunTime = new LSTalkRunTime();
                lsTalkRunTime.setId(UUID.randomUUID().toString());                  //主键ID
                lsTalkRunTime.setBusiNum(busiNum);
                lsTalkRunTime.setOperator(agentCode);
                lsTalkRunTime.setOrderNum(v.ORDERNO);
                lsTalkRunTime.setPkId(v.DESCRIBEID);                                  //问题唯一编码
                // The risk code goes through the same StringSortUtil helper used for busiNum in
                // the delete log above.
                lsTalkRunTime.setRiskType(StringSortUtil.getArrayStringSort(v.RISKCODE));            //入参险种编码
                lsTalkRunTime.setRiskName(v.RISKNAME);
                lsTalkRunTime.setType(v.RISKTYPE);                                   //险种类型
                lsTalkRunTime.setTalkPointCode(v.QCPOINTCODE);
                lsTalkRunTime.setStep(v.QCPOINT);
                lsTalkRunTime.setTaleConent(v.QCTRICK);
                lsTalkRunTime.setUpdateTime(updateTime);
                // Stores the resolved comCode, the same value given to the messages and the
                // contract.
                lsTalkRunTime.setIsFlag(messageType);
                lsTalkRunTime.setMakeDate(DateUtil.getDate());
                lsTalkRunTime.setMakeTime(DateUtil.getTime());
                talkRunTimeDao.saveTalkRunTime(lsTalkRunTime);
                logger.info("lstalkruntime（主表已保存实时话术数据） {}",lsTalkRunTime);
            }
        }

        // The success reply is built from the original request head, just like the early returns.
        return XmlUtil.getReturn(head);
    }
}
