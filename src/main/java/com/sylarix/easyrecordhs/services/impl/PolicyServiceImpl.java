/*
 * Saves an insurance policy recording in stages, all linked by the contract number (contNo).
 * savePolicy runs three steps in one transaction: saveContInfo creates or replaces the contract,
 * saveAppntInfo stores the applicant, and saveProductInfo stores the products; it also records
 * begin and end times. Later, saveVideoAndPicture stores a new per-contract key and asks the
 * client at the IP configured for the contract's bank and office to encrypt the uploaded file.
 * Only when that client replies "1" does it store the video and screenshot rows, move the
 * contract's interactive flag from V to S and reset its state row.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.almond.commons.transmit.data.ServiceResult;
import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.DesKeyDao;
import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSAppnt;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSError;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSPicture;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.entity.LSProductInfo;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.entity.LsDesKey;
import com.sylarix.easyrecordhs.services.PolicyService;
import com.sylarix.easyrecordhs.util.FileDesUtil;
import com.sylarix.easyrecordhs.util.HttpUtil;
import com.sylarix.easyrecordhs.vo.AppntForm;
import com.sylarix.easyrecordhs.vo.ContForm;
import com.sylarix.easyrecordhs.vo.PictureForm;
import com.sylarix.easyrecordhs.vo.VideoForm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.transaction.Transactional;

import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class PolicyServiceImpl implements PolicyService {
    private static final Logger logger = LoggerFactory.getLogger(PolicyServiceImpl.class);

    @Autowired
    private ContDao contDao;
    @Autowired
    private AppntDao appntDao;
    @Autowired
    private ProductInfoDao productInfoDao;
    @Autowired
    private VideoDao videoDao;
    @Autowired
    private IpDao ipDao;
    @Autowired
    private ContTimeDao contTimeDao;
    @Autowired
    private ContStateDao contStateDao;
    @Autowired
    private PictureDao pictureDao;
    @Autowired
    private DesKeyDao desKeyDao;
    @Autowired
    private ErrorDao errorDao;

    /**
     * FastDateFormat is immutable and thread-safe, unlike the SimpleDateFormat instances the
     * methods create per call, so this single instance is shared by all requests. Its pattern
     * keeps milliseconds for the contract begin and end times.
     */
    private FastDateFormat contSdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss:SSS");

    @Autowired
    private UserDao userDao;

    /**
     * Builds a new contract from the form and decides how it relates to the latest contract with
     * the form's busiNum (lastOne 'Y'). Interactive "L" turns it into a re-record ('R') that
     * points to the old contract through orginContNo. Interactive "V" takes over the old contNo,
     * make date and time, type and system. Any other non-empty value throws. An empty or null
     * value deletes the old contract and keeps its busiNum. With no earlier contract, the
     * generated busiNum stands. The new contract is then saved as the latest, with interactive V.
     */
    @Transactional
    @Override
    public ServiceResult<String, String[]> saveContInfo(ContForm contForm) {
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        LSCont cont = new LSCont();

        Date date = new Date(System.currentTimeMillis());
        cont.setMakeDate(sdf1.format(date));
        cont.setMakeTime(sdf2.format(date));
        cont.setModifyDate(sdf1.format(date));
        cont.setModifyTime(sdf2.format(date));
        cont.setOperType('A');

        String agentCode = contForm.getAgentCode();
        cont.setAgentCode(agentCode);
        cont.setSystem("easyrecord");

        // The agent's user row is created the first time its agent code appears and reused after
        // that; it is saved before the IP check below.
        LSUser lsUser = userDao.findByAgentCode(agentCode);
        if (lsUser == null){
            lsUser = new LSUser();
            lsUser.setAgentCode(agentCode);
            lsUser.setUserName(contForm.getAgentName());
            lsUser.setId(UUID.randomUUID().toString());
            userDao.saveLSUser(lsUser);
        }

        cont.setIsEld(contForm.getIsEld());
        cont.setIsFirst(contForm.getIsFirst());
        cont.setIsOndo(contForm.getIsOndo());

        // Product codes are stored as a single comma-joined string, built by parseArr.
        cont.setProductCode(parseArr(contForm.getProductCode()));

        logger.info("===================="+contForm.getBankCode());

        // A missing IP entry for this office and bank returns a failure result instead of
        // throwing. The transaction is therefore not rolled back, and a user row created above
        // stays saved.
        LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(contForm.getOfficeCode(), contForm.getBankCode());
        if (null == lsIp) {
            return builder.createFailResult(new String[]{"ip不存在"});
        }
        // The bank code and names come from the IP entry, not the form; the office code matches
        // the entry because the lookup used it.
        cont.setBankCode(lsIp.getBankCode());
        cont.setOfficeCode(contForm.getOfficeCode());
        cont.setBankShortName(lsIp.getBankShortName());
        cont.setBankName(lsIp.getBankName());

        // The number has the form bank code, hyphen, office code, hyphen, then a 17-digit
        // yyyyMMddHHmmssSSS timestamp, for example B1-O2- followed by the digits.
        String business = getBusiness(lsIp);  //拼接busiNunm
        cont.setBusiNum(business);

        // The lookup uses the busiNum the form sent, not the one just generated, so a resubmission
        // finds its earlier contract.
        LSCont lastCont = contDao.findByBusiNumAndLastOne(contForm.getBusiNum(), 'Y');
        if (lastCont != null) {
            if (lastCont.getInteractive()!= null && !lastCont.getInteractive().equals("")) {
                if (lastCont.getInteractive().equals("L")) {
                    logger.info("cont interactive L chonglu  start");
                    // 整改单 当前单变更为重录单
                    lastCont.setLastOne('N');
                    // The old contract is saved with lastOne 'N' before the new one, so only the
                    // new contract is the latest for this busiNum afterwards.
                    contDao.saveCont(lastCont);
                    cont.setOrginContNo(lastCont.getContNo());
                    cont.setMakeDate(lastCont.getMakeDate());
                    cont.setMakeTime(lastCont.getMakeTime());
                    cont.setOperType('R');
                    cont.setBusiNum(contForm.getBusiNum());

                } else if (lastCont.getInteractive().equals("V")){
                    logger.info("change product start");
                    // Reusing the old contNo gives the new row the old contract's identity; its
                    // make date and time stay the original ones, while its modify date and time
                    // are now.
                    cont.setContNo(lastCont.getContNo());
                    cont.setMakeDate(lastCont.getMakeDate());
                    cont.setMakeTime(lastCont.getMakeTime());

                    cont.setType(lastCont.getType());
                    cont.setSystem(lastCont.getSystem());

                } else {
                    // A RuntimeException under @Transactional rolls back the whole call, including
                    // the lastOne change and any user row saved above.
                    throw new RuntimeException("此单不需要整改");
                }
            } else {
                // 初加单
                logger.info("old cont DELETE");
                // The earlier contract is removed here, and the new one takes over its busiNum.
                contDao.delCont(lastCont);
                cont.setBusiNum(contForm.getBusiNum());
            }
        }
        // Every contract saved here becomes the latest one. Interactive V marks it as waiting for
        // a video, and saveVideoInfo later changes it to S.
        cont.setLastOne('Y');
        cont.setInteractive("V");

        contDao.saveCont(cont);

        // A new state row holding only contNo is created; saveVideoInfo loads it by contNo and
        // fills in the picture, screenshot and video states.
        LSContState lsContState = new LSContState();
        lsContState.setContNo(cont.getContNo());
        contStateDao.saveContState(lsContState);
        return builder.createSuccessResult(cont.getContNo());
    }

    /**
     * Joins codes with commas, for example ["A","B","C"] gives "A,B,C" and ["A"] gives "A". An
     * empty array throws ArrayIndexOutOfBoundsException, because length-1 is -1.
     */
    private String parseArr(String[] productCode) {
        StringBuffer sb = new StringBuffer();
        int length = productCode.length;
        for (int i = 0; i < length-1; i++) {
            sb.append(productCode[i]).append(",");
        }
        sb.append(productCode[length-1]);
        return sb.toString();
    }

    /**
     * Not transactional itself; when savePolicy calls it, it runs inside savePolicy's transaction.
     * If the contract already has an applicant, the new row keeps that appntNo and its original
     * make date and time. Age must be numeric, or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public ServiceResult<String, String[]> saveAppntInfo(AppntForm appntForm, String contNo) {
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);
        LSAppnt appnt = new LSAppnt();

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());

        appnt.setMakeDate(sdf1.format(date));
        appnt.setMakeTime(sdf2.format(date));
        appnt.setModifyDate(sdf1.format(date));
        appnt.setModifyTime(sdf2.format(date));

        appnt.setAppId(appntForm.getAppId());
        appnt.setName(appntForm.getName());
        appnt.setAge(Integer.parseInt(appntForm.getAge()));
        appnt.setSex(appntForm.getSex());
        appnt.setBirthday(appntForm.getBirthday());
        appnt.setRiskLevels(appntForm.getRiskLevels());
        appnt.setContNo(contNo);

        LSAppnt lastAppnt = appntDao.findByContNo(contNo);
        if (null != lastAppnt) {
            appnt.setAppntNo(lastAppnt.getAppntNo());
            appnt.setMakeDate(lastAppnt.getMakeDate());
            appnt.setMakeTime(lastAppnt.getMakeTime());
        }
        appntDao.saveAppnt(appnt);
        logger.info("contNo={},save appnt susscess",contNo);
        return builder.createSuccessResult(appnt.getAppntNo());
    }

    /**
     * Runs contract, applicant and product saving in that order and stops at the first failure,
     * returning its messages. A failure is returned, not thrown, so rows saved by earlier steps
     * are committed. The time row is saved only after all three steps succeed.
     */
    @Override
    @Transactional
    public RequestResult savePolicy(ContForm contForm, AppntForm appntForm, List<LSProduct> list, List<String> amount, List<String> currencyType) {
        ServiceResult<String, String[]> contResult = null;
        ServiceResult<String, String[]> appntResult = null;
        ServiceResult<String, String[]> productResult = null;
        // Hashtable rejects null values, so a null contNo, appntNo or product message would throw
        // NullPointerException at put.
        Hashtable<String,String> data = new Hashtable<>(2);
        RequestResult result = new RequestResult(true);
        Date date1 =new Date();

        contResult = saveContInfo(contForm);
        if (!contResult.isSuccess()) {
            result.setSuccess(false);
            result.setMessages(contResult.getFailResult());
            return result;
        }
        data.put("contNo", contResult.getSuccessResult());
        // The begin time is set only when this contNo has no time row yet. A product change (V)
        // reuses the contNo, so it keeps its original begin time, while the end time below is
        // refreshed on every call.
        LSContTime lsContTime = contTimeDao.findByContNo(contResult.getSuccessResult());
        if (lsContTime == null) {
            lsContTime = new LSContTime();
            lsContTime.setContNo(contResult.getSuccessResult());
            lsContTime.setContBeginTime(contSdf.format(date1));
        }
        appntResult = saveAppntInfo(appntForm, contResult.getSuccessResult());
        if (!appntResult.isSuccess()) {
            result.setSuccess(false);
            result.setMessages(appntResult.getFailResult());
            return result;
        }
        data.put("appntNo", appntResult.getSuccessResult());
        productResult = saveProductInfo(list, contResult.getSuccessResult(), amount, currencyType);
        if (!productResult.isSuccess()) {
            result.setSuccess(false);
            result.setMessages(productResult.getFailResult());
            return result;
        }
        data.put("productInfo", productResult.getSuccessResult());
        lsContTime.setContEndTime(contSdf.format(new Date()));
        contTimeDao.saveContTime(lsContTime);
        result.setData(data);
        return result;
    }

    /**
     * Deletes the contract's product rows first, so each call replaces the set instead of adding
     * to it. list, amount and currencyType are matched by index: amount or currencyType shorter
     * than list throws IndexOutOfBoundsException, and an empty list leaves the contract with no
     * products. The method always reports success.
     */
    @Override
    public ServiceResult<String, String[]> saveProductInfo(List<LSProduct> list, String contNo, List<String> amount, List<String> currencyType) {
        logger.info("save productInfo start");
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        LSProductInfo lsProductInfo;

        productInfoDao.delByContNo(contNo);

        for (int i = 0; i < list.size(); i++) {
            Date date = new Date(System.currentTimeMillis());
            lsProductInfo = new LSProductInfo(list.get(i));
            lsProductInfo.setAmount(amount.get(i));
            lsProductInfo.setCurrencyType(currencyType.get(i));
            lsProductInfo.setMakeDate(sdf1.format(date));
            lsProductInfo.setMakeTime(sdf2.format(date));
            lsProductInfo.setModifyDate(sdf1.format(date));
            lsProductInfo.setModifyTime(sdf2.format(date));
            lsProductInfo.setContNo(contNo);
            productInfoDao.saveLSProductInfo(lsProductInfo);
        }
        return builder.createSuccessResult("保存完毕");
    }

    /**
     * The begin and end dates must match yyyy-MM-dd HH:mm:ss, or a failure is returned before
     * anything is written. After the video row is saved, the contract's interactive flag becomes
     * S, and its state row gets picture and screenshot state N and video state B. The code does
     * not check for null here, so it relies on saveContInfo having created both rows for this
     * contNo.
     */
    @Transactional
    @Override
    public ServiceResult<String, String[]> saveVideoInfo(VideoForm videoForm) {
        logger.info("save videoInfo start");
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        LSVideo video = new LSVideo();

        video.setAgentCode(videoForm.getAgentCode());
        try {
            video.setBeginDate(sdf.parse(videoForm.getBeginDate()));
            video.setEndDate(sdf.parse(videoForm.getEndDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            return builder.createFailResult(new String[]{"日期格式有误"});
        }
        video.setClientContNo(videoForm.getClientContNo());
        video.setContNo(videoForm.getContNo());
        video.setFileSize(videoForm.getFileSize());
        video.setTimeLength(videoForm.getTimeLength());
        video.setUrl(videoForm.getUrl());
        video.setVideoName(videoForm.getVideoName());
        video.setVideoType(videoForm.getVideoType());


        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        video.setMakeDate(sdf1.format(date));
        video.setMakeTime(sdf2.format(date));
        video.setModifyDate(sdf1.format(date));
        video.setModifyTime(sdf2.format(date));


        video.setIsCopy("NO");
        videoDao.saveVideo(video);

        LSCont cont = contDao.findByContNo(videoForm.getContNo());
        cont.setInteractive("S");
        cont.setModifyTime(sdf2.format(date));
        cont.setModifyDate(sdf1.format(date));
        contDao.saveCont(cont);

        LSContState lsContState = contStateDao.findByContNo(videoForm.getContNo());
        lsContState.setPicState("N");
        lsContState.setScreenShotState("N");
        lsContState.setVideoState("B");
        contStateDao.saveContState(lsContState);

        return builder.createSuccessResult(video.getVideoNo());
    }

    /**
     * Writes one screenshot row per timeNode entry, each with a random UUID as picNo. pkId and
     * qualityZN are read at the same index, so they must be at least as long as timeNode. The
     * method always returns success.
     */
    @Override
    public ServiceResult<String, String[]> savePictureInfo(PictureForm pictureForm) {
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        String[] timeNode = pictureForm.getTimeNode();
        String[] pkId = pictureForm.getPkId();
        String[] qualityZN = pictureForm.getQualityZN();

        for (int i=0; i<timeNode.length; i++) {
            LSPicture lsPicture = new LSPicture();
            lsPicture.setPicNo(UUID.randomUUID().toString());
            Date date = new Date(System.currentTimeMillis());

            lsPicture.setContNo(pictureForm.getContNo());
            lsPicture.setMakeDate(sdf1.format(date));
            lsPicture.setMakeTime(sdf2.format(date));
            lsPicture.setModifyDate(sdf1.format(date));
            lsPicture.setModifyTime(sdf2.format(date));
            lsPicture.setBusiType("ScreenShoot");
            lsPicture.setClientContNo(pictureForm.getClientContNo());
            lsPicture.setTimeNode(timeNode[i]);
            lsPicture.setPkId(pkId[i]);
            lsPicture.setReplaceQualityZn(qualityZN[i]);
            pictureDao.savePicture(lsPicture);
        }
        return builder.createSuccessResult("ok");
    }

    /**
     * The type "update" first deletes the contract's earlier video and picture rows. A new key is
     * stored, and the client must confirm encryption with the exact reply "1" before the video and
     * picture rows are written. Every failure marks the transaction rollback-only and returns a
     * failed result; it does not throw.
     */
    @Override
    @Transactional
    public RequestResult saveVideoAndPicture(VideoForm videoForm, PictureForm pictureForm, String type) {
        ServiceResult<String, String[]> videoResult = null;
        ServiceResult<String, String[]> pictureResult = null;

        RequestResult result = new RequestResult(true);

        String contNo = videoForm.getContNo();

        if ("update".equals(type)) {
            logger.info("chonglu del video and picture");
            videoDao.deleteAllByContNo(contNo);
            pictureDao.deleteAllByContNo(contNo);
        }

        // SaveKey returns a mutable map holding key1; url and oldUrl are added, so the JSON body
        // carries key1, url and oldUrl.
        Map map = SaveKey(contNo,videoForm.getUrl());
        map.put("url",videoForm.getUrl());
        map.put("oldUrl",videoForm.getOldUrl());

        // The contract must already exist; its bank and office codes select the client IP entry,
        // the same lookup saveContInfo used.
        LSCont lsCont = contDao.findByContNo(contNo);

        String officeCode = lsCont.getOfficeCode();
        String bankCode = lsCont.getBankCode();

        LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(officeCode,bankCode);
        if (lsIp == null) {
            logger.info("saveVideo  ip is null ,contNo={}",lsCont.getContNo());
        }
        // re is null when no IP entry exists; otherwise it holds what HttpUtil.doPost returned
        // from the client.
        String re = lsIp == null ? null : HttpUtil.doPost("http://"+lsIp.getIpAddr()+":15962/easyrecordHS/fileEncrypter" , JSONObject.valueToString(map),null,null );
        if (re == null) {
            logger.info("connect client error,contNo={}",lsCont.getContNo());
        }
        // A null reply and any reply other than "1" are both treated as an encryption failure.
        if (!"1".equals(re)) {
            // There is one error row per contract: an existing one is reused and its time, message
            // and type are overwritten.
            LSError lsError = errorDao.findByContNo(contNo);
            if (lsError == null){
                lsError = new LSError();
                lsError.setContNo(contNo);
            }
            lsError.setMakeDatetime(new Date());
            lsError.setErrorMessage("save video exception");
            lsError.setERRORTYPE("saveVideo");
            errorDao.saveError(lsError);
            logger.info("加密失败：{}，contno：{}",re,contNo);
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setSuccess(false);
            result.setMessages(new String[]{"加密失败"});
            return result;
        }
        Hashtable<String,String> data = new Hashtable<>(2);
        // saveVideoInfo is called on this object, not through the Spring proxy, so its own
        // @Transactional adds nothing and it runs inside this transaction.
        videoResult = saveVideoInfo(videoForm);
        if (!videoResult.isSuccess()) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setSuccess(false);
            result.setMessages(videoResult.getFailResult());
            logger.info("saveVideoInfo error.contNo={},errorMessage={}",lsCont.getContNo(),videoResult.getFailResult());
            return result;
        }
        pictureResult = savePictureInfo(pictureForm);
        if (!pictureResult.isSuccess()) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            result.setSuccess(false);
            result.setMessages(pictureResult.getFailResult());
            logger.info("savePictureInfo error.contNo={},errorMessage={}",lsCont.getContNo(),pictureResult.getFailResult());
            return result;
        }
        data.put("videoNo",videoResult.getSuccessResult());
        data.put("picture",pictureResult.getSuccessResult());
        result.setData(data);
        return result;
    }

    /**
     * Stores a new key for the contract under the composite key (contNo, fileName), after deleting
     * the row getByContNo returns for the contract. The key is returned in a map so the caller can
     * add the other request fields.
     */
    public Map SaveKey(String contNo, String fileName) {
        logger.info("正在生成数据 ");
        String key1 = FileDesUtil.getUUID(56);

        LsDesKey last = desKeyDao.getByContNo(contNo);
        if (last != null) {
            desKeyDao.deleteDesKey(last);
        }
        LsDesKey lsDesKey = new LsDesKey();
        lsDesKey.setKey1(key1);
        lsDesKey.setLsDesKeyPK(
                new LsDesKey.LsDesKeyPK(contNo,fileName)
        );
        desKeyDao.saveDesKey(lsDesKey);

        Map map =new HashMap<>();
        map.put("key1",key1);
        return map;
    }

    /**
     * A timestamp with millisecond precision separates numbers built for the same bank and office.
     */
    private String getBusiness(LSIp lsIp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        return lsIp.getBankCode() +"-"+ lsIp.getOfficeCode() +"-"+ sdf.format(date);
    }

}
