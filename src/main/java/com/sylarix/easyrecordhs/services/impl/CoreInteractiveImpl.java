/*
 * Submits one contract's recording data to a remote endpoint and builds the request that carries
 * it. submitCont marks the contract pending and stamps its modify date and time, then calls
 * getReq82006. That method loads the applicant, video, contract, picture, state, file and product
 * rows for the same contract number, maps them onto a Transdata tree and serializes it with
 * XStream. The XML is converted to JSON and posted to SendFileURL, and the reply's RETURNCODE
 * decides whether the contract is marked uploaded. getReq82006 reads the saved modify date and
 * time, so it expects submitCont's save to have happened first.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.FileDao;
import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.ProductTalkDao;
import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSAppnt;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSFile;
import com.sylarix.easyrecordhs.entity.LSPicture;
import com.sylarix.easyrecordhs.entity.LSProductInfo;
import com.sylarix.easyrecordhs.entity.LSTalk;
import com.sylarix.easyrecordhs.entity.LSUser;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq82006;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.services.CoreInteractive;
import com.sylarix.easyrecordhs.util.AgeUtil;
import com.sylarix.easyrecordhs.util.HttpPostUtil;
import com.sylarix.easyrecordhs.util.XmlToJSON;
import com.thoughtworks.xstream.XStream;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 核心系统交互实现类：组装82006报文并提交保单数据
 *
 */
@Service
public class CoreInteractiveImpl implements CoreInteractive {

	private static final Logger logger = LoggerFactory.getLogger(CoreInteractiveImpl.class);

	@Autowired
	private AppntDao appntDao;
	@Autowired
	private VideoDao videoDao;
	@Autowired
	private ContDao contDao;
	@Autowired
	private UserDao userDao;
	@Autowired
	private PictureDao pictureDao;
	@Autowired
	private FileDao fileDao;
	@Autowired
	private ProductInfoDao productInfoDao;
	@Autowired
	private ContStateDao contStateDao;
	@Autowired
	private CoreInteractive coreInteractive;
	@Autowired
	private ProductTalkDao productTalkDao;
	@Autowired
	private TalkDao talkDao;
	/**
	 * Target of the POST in submitCont, read from the SendFileURL property.
	 */
	@Value("${SendFileURL}")
	private String SendFileURL;

	/**
	 * FastDateFormat is thread-safe, so these shared formatters can serve concurrent calls on the
	 * singleton bean; together they split one instant into separate date and time strings.
	 */
	private FastDateFormat sdf1 = FastDateFormat.getInstance("yyyy-MM-dd");
	private FastDateFormat sdf2 = FastDateFormat.getInstance("HH:mm:ss");
	/**
	 *	H: 待上传
	 *	M: 已上传
	 *
	 * @param contNo
	 */
	@Override
	public void submitCont(String contNo){
		// The contract must exist, since the setters below are called on the returned object
		// without a null check.
		LSCont lsCont=contDao.findByContNo(contNo);

		lsCont.setInteractive("H");
		Date date=new Date(System.currentTimeMillis());
		lsCont.setModifyDate(sdf1.format(date));
		lsCont.setModifyTime(sdf2.format(date));
		// Saved before the request is built because getReq82006 reloads the contract and copies
		// ModifyDate and ModifyTime into UPLOADDATE and UPLOADTIME, so this stamp becomes the
		// upload time that is sent.
		contDao.saveCont(lsCont);

		//发送数据 接收返回结果 改变状态
		String xml = getReq82006(contNo);
		logger.debug("即将要发送的报文包含数据：{}", xml);
		String json = XmlToJSON.xml2JSON(xml);
		logger.debug("转换为JSON后的样式为：{}", json);
		//将数据发送出去
		try {
			//获取返回结果
			String result = HttpPostUtil.sendPostDataByJson(SendFileURL, XmlToJSON.xml2JSON(xml), "utf-8");
			logger.debug("响应结果：{}", result);
			//将结果转换为json格式
			JSONObject jsonObj = new JSONObject(result);
			//返回码
			String transCode = jsonObj.getString("RETURNCODE");
			//错误信息
			String message = jsonObj.getString("MESSAGE");

			// Only the code 000000 moves the contract to M. Any other code is only logged, which
			// leaves the contract at H for a later submit.
			if (transCode.equals("000000")) {
				//表示数据接收成功
				lsCont.setInteractive("M");
				contDao.saveCont(lsCont);
				logger.debug("接收成功：现在的状态是：{}", lsCont.getInteractive());
			} else {
				//数据接收失败
				logger.debug("contNo {} 出现错误错误数据，请检查（错误代码: {}），错误原因：{}", contNo, transCode, message);
			}
		} catch (Exception e) {
			// Network, parse and missing-key failures all end here. Nothing is rethrown, and the
			// contract keeps the H state saved above.
			e.printStackTrace();
		}

	}
	private FastDateFormat contSdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss:SSS");
   	private FastDateFormat sdfTime = FastDateFormat.getInstance("HH:mm:ss");
   	private FastDateFormat sdfDate = FastDateFormat.getInstance("yyyy-MM-dd");
	@Override
	public String getReq82006(String contNo) {

		// Counts every PAGE added below; the same total goes into both PAGECOUNT and NUMPAGES.
		Integer pagecount = 0;
		LSAppnt lsAppnt=appntDao.findByContNo(contNo);
		logger.info("lsAppnt {}",lsAppnt);
		LSVideo lsVideo=videoDao.findAllByContNo(contNo);
		logger.info("lsVideo {}",lsVideo);
		LSCont lsCont=contDao.findByContNo(contNo);
		logger.info("lsCont {}",lsCont);
		List<LSPicture>  lsPictures=pictureDao.findByContNo(contNo);
		logger.info("lsPicture {}",lsPictures.size());
		LSContState lsContState=contStateDao.findByContNo(contNo);
		logger.info("lsContState {}",lsContState);
		List<LSFile> lsFiles=fileDao.findByContNo(contNo);
		logger.info("lsFiles {}",lsFiles);
		List<LSProductInfo> lsProductInfos=productInfoDao.findByContNo(contNo);
		logger.info("lsProductInfos {}",lsProductInfos.size());

		Transdata td = new Transdata();
		Transhead th = new Transhead();
		TransbodyReq82006 body = new TransbodyReq82006();
		th.setTRANSCODE("82006");
		th.setBUSINESSNO(contNo);
		th.setCOMPANY("24001");
		td.setTranshead(th);
		TransbodyReq82006.VIDEO video = new TransbodyReq82006.VIDEO();
		video.DOCCODE = lsCont.getBusiNum();
		video.TYPE = String.valueOf(lsCont.getOperType());
		video.HOSTNAME = "COS";
		video.BUSINESSNO = lsCont.getContNo();
		// Null or empty source values are written as empty strings here and below, because XStream
		// leaves null fields out of the output; the empty string keeps the element present but
		// empty.
		if(lsCont.getOrginContNo()!=null&&!lsCont.getOrginContNo().isEmpty()){
			video.BEFOREBUSINESSNO=lsCont.getOrginContNo();
		}else{
			video.BEFOREBUSINESSNO="";
		}
		video.POLAPPLYDATE = lsCont.getMakeDate()+" "+lsCont.getMakeTime();
		if(lsVideo!=null){
			video.SUBTYPE ="";
			// Start and end timestamps join the date and time formatters with a space, giving the
			// form yyyy-MM-dd HH:mm:ss.
			video.STARTSCANDATE =sdfDate.format(lsVideo.getBeginDate())+" "+sdfTime.format(lsVideo.getBeginDate());
			video.ENDSCANDATE = sdfDate.format(lsVideo.getEndDate())+" "+sdfTime.format(lsVideo.getEndDate());
			video.RECDATE =sdfDate.format(lsVideo.getBeginDate());
			video.RECTIME = sdfTime.format(lsVideo.getBeginDate());
			if(lsVideo.getStorageType()!=null&&!lsVideo.getStorageType().isEmpty()){
				video.BUSSTYPE=lsVideo.getStorageType();
			}else{
				video.BUSSTYPE="";
			}
		}else {
			video.SUBTYPE ="";
			video.STARTSCANDATE ="";
			video.ENDSCANDATE ="";
			video.RECDATE ="";
			video.RECTIME = "";
			video.BUSSTYPE="";

		}
		video.CHANNEL = "1";
		video.NUMPRODUCTS = String.valueOf(lsProductInfos.size());

		// The agent is looked up by the contract's agent code and supplies AGENTNAME and COMCODE.
		LSUser lsUser=userDao.findByAgentCode(lsCont.getAgentCode());
		video.AGENTID = lsCont.getAgentCode();
		video.AGENTNAME = lsUser.getUserName();
		video.REPEATPERSON = "";
		video.REPEATPERSONCODE = "";
		if(lsCont.getBankCode()==null){
			video.BANKCODE = "";
		}else {
			video.BANKCODE = lsCont.getBankCode();
		}
		video.COMPANY = "24001";
		video.RISKTYPE = "";
		video.RISKTYPECODE = lsCont.getProductCode();
		video.APPNTNO = lsAppnt.getAppId();
		video.APPNTNAME = lsAppnt.getName();
		video.APPNTIDNO = "";
		video.APPNTIDIMG = "";
		video.APPNTBIRTHDAY = lsAppnt.getBirthday();
		video.APPNTADRESS = "";
		video.APPNTSEX = lsAppnt.getSex();
		// A missing or empty age is computed from the birthday and set on the loaded applicant;
		// this method does not save it.
		if(lsAppnt.getAge()==null||lsAppnt.getAge().equals("")){
			lsAppnt.setAge(AgeUtil.calAgeFromBirthday(lsAppnt.getBirthday()));
		}
		video.APPNTAGE = lsAppnt.getAge().toString();
		video.APPNTIDTYPE= "";
		video.APPNTRISKGRADE = lsAppnt.getRiskLevels();
		// The flags are stored as "true"/"false" (savePolicy, CRMS): "false" maps to "0", any other
		// value to "1". The same rule applies to IsFirst and IsOndo.
		if(lsCont.getIsEld().equals("false")){
			video.ISADVANCEDAGE = "0";
		}else {
			video.ISADVANCEDAGE = "1";//1为高龄，0为否
		}
		if(lsCont.getIsFirst().equals("false")){
			video.ISFIRSTBUY= "0";
		}else {
			video.ISFIRSTBUY = "1";//0为否
		}
		if(lsCont.getIsOndo().equals("false")){
			video.ISFIXEDPERSON= "0";
		}else {
			video.ISFIXEDPERSON = "1";//0为否
		}
		if(lsCont.getContent()!=null&&!lsCont.getContent().isEmpty()){
			video.REMARKS =lsCont.getContent();
		} else {
			video.REMARKS = "";
		}
		if(lsUser.getOrgCode()!=null&&!lsUser.getOrgCode().isEmpty()){
			video.COMCODE = lsUser.getOrgCode();
		}else{
			video.COMCODE = "";
		}
		// Unlike BANKCODE, these take the raw bank and office codes, so a null value there leaves
		// the element out of the XML.
		video.FINANCEDCOMCODE = lsCont.getBankCode();//银代
		video.FINANCEDCODE = lsCont.getOfficeCode();//银代网点
		video.UPLOADDATE = lsCont.getModifyDate();
		video.UPLOADTIME = lsCont.getModifyTime();
		video.RESOURCE = "";
		video.INSURDENAME = "";
		video.INSUREDIDTYPE = "";
		video.INSUREDIDIMG = "";
		video.INSUREDIDNO = "";
		video.INSUREDBIRTHDAY = "";
		video.INSUREDADRESS = "";
		video.INSUREDSEX = "";
		video.INSUREDAGE = "";
		video.BANKNETWORK = lsCont.getBankCode();
		video.PROPERSON = "";
		video.DATATYPE = "";
		video.STATUS = "";
		video.QCCONCLUSION = "";
		video.OPERATION = "";

		TransbodyReq82006.PRODUCTS products = new TransbodyReq82006.PRODUCTS();
		// One PRODUCT is added per product row, in the order the DAO returns them.
		if(lsProductInfos!=null&&lsProductInfos.size()!=0){
			for(LSProductInfo lsProductInfo : lsProductInfos){
				TransbodyReq82006.PRODUCT product = new TransbodyReq82006.PRODUCT();
				product.BUSINESSTYPECODE = lsProductInfo.getBusinessTypeCode();
				product.BUSINESSTYPENAME = lsProductInfo.getBusinessTypeName();
				product.INVESTMENT = lsProductInfo.getAmount();
				product.PRODUCTCODE = lsProductInfo.getProductCode();
				product.PRODUCTNAME = lsProductInfo.getProductName();
				product.PRODUCTTYPECODE = lsProductInfo.getProductTypeCode();
				product.PRODUCTTYPENAME = lsProductInfo.getProductTypeName();
				product.COMPANYNAME = lsProductInfo.getCompanyName();
				product.PRODUCTRISKLEVELS = lsProductInfo.getProductRiskLevels();
				products.PRODUCT.add(product);
			}
		}

		TransbodyReq82006.PAGES pages = new TransbodyReq82006.PAGES();
		// The video becomes page type 0 only when a video row exists and the contract state's
		// video state is F. When present, it is always the first page.
		if(lsVideo!=null&&lsContState.getVideoState().equals("F")){
			TransbodyReq82006.PAGE page = new TransbodyReq82006.PAGE();
			page.FILETYPE = "0";
			page.PAGENAME = lsVideo.getVideoName();
			page.PAGESUFFIX = lsVideo.getVideoType();
			if(lsVideo.getVideoUrl()!=null&&!lsVideo.getVideoUrl().equals("")){
				page.URL = lsVideo.getVideoUrl();
			}else{
				page.URL ="";
			}
			page.RECORDER = "";
			page.IMGTIMEPOINT = "";
			page.DESCRIBEID = "";
			page.RECDATE = sdfDate.format(lsVideo.getBeginDate());
			page.RECTIME = sdfTime.format(lsVideo.getBeginDate());
			page.RECDURATION = lsVideo.getTimeLength();
			page.FILESIZE = lsVideo.getFileSize();
			pages.PAGE.add(page);
			pagecount++;
		}

		// Pages are grouped by type: screenshots (type 1), then uploads (type 3), then files (type
		// 2). RECORDER restarts at 1 in each group. For example, one video, two screenshots, one
		// upload and three files give RECORDERs 1,2 then 1 then 1,2,3, and a page count of 7.
		if(lsPictures!=null&&lsPictures.size()!=0){
			int i =1;
			for(LSPicture lsPicture : lsPictures){
				// Only pictures whose BusiType is exactly ScreenShoot are handled in this loop;
				// every other type is skipped here.
				if(lsPicture.getBusiType().equals("ScreenShoot")){
					TransbodyReq82006.PAGE page1 = new TransbodyReq82006.PAGE();
					page1.FILETYPE = "1";
					page1.PAGENAME = lsPicture.getPicName();
					page1.PAGESUFFIX = lsPicture.getPicType();
					if(lsPicture.getUrl()!=null&&!lsPicture.getUrl().equals("")){
						page1.URL = lsPicture.getUrl();
					}else{
						page1.URL ="";
					}
					page1.RECORDER = i+"";
					page1.IMGTIMEPOINT = lsPicture.getTimeNode();
					// The talk row whose quality code equals the picture's PkId supplies the
					// DESCRIBEID, so each screenshot needs such a row.
					LSTalk lsTalk=talkDao.findByQualityCode(lsPicture.getPkId());
					page1.DESCRIBEID = lsTalk.getPointCode();
					page1.POINTID = lsPicture.getPkId();
					page1.DESCRIBETEXT = lsPicture.getReplaceQualityZn();
					page1.RECDATE = "";
					page1.RECTIME = "";
					page1.RECDURATION = "";
					page1.FILESIZE = "";
					pages.PAGE.add(page1);
					pagecount++;
					i++;
				}
			}
		}
		if(lsPictures!=null&&lsPictures.size()!=0){
			int i =1;
			for(LSPicture lsPicture : lsPictures){
				// A second pass over the same list picks out BusiType upload, so uploads follow
				// all screenshots whatever their order in the list.
				if(lsPicture.getBusiType().equals("upload")){
					TransbodyReq82006.PAGE page1 = new TransbodyReq82006.PAGE();
					page1.FILETYPE = "3";
					page1.PAGENAME = lsPicture.getPicName();
					page1.PAGESUFFIX = lsPicture.getPicType();
					if(lsPicture.getUrl()!=null&&!lsPicture.getUrl().equals("")){
						page1.URL = lsPicture.getUrl();
					}else{
						page1.URL ="";
					}
					page1.RECORDER = i+"";
					page1.IMGTIMEPOINT = "";
					page1.DESCRIBEID = "";
					page1.RECDATE = lsPicture.getMakeDate();
					page1.RECTIME = lsPicture.getMakeTime();
					page1.RECDURATION = "";
					page1.FILESIZE = lsPicture.getFileSize();
					pages.PAGE.add(page1);
					i++;
					pagecount++;
				}
			}

		}

		// Every file row becomes a type 2 page; no type filter is applied.
		if(lsFiles!=null&&lsFiles.size()!=0){
			int i =1;
			for(LSFile lsFile : lsFiles){
				TransbodyReq82006.PAGE page1 = new TransbodyReq82006.PAGE();
				page1.FILETYPE = "2";
				page1.PAGENAME = lsFile.getFileName();
				page1.PAGESUFFIX = lsFile.getFileType();
				if(lsFile.getUrl()!=null&&!lsFile.getUrl().equals("")){
					page1.URL = lsFile.getUrl();
				}else{
					page1.URL ="";
				}
				page1.RECORDER = i+"";
				page1.IMGTIMEPOINT = "";
				page1.DESCRIBEID = "";
				page1.RECDATE = lsFile.getMakeDate();
				page1.RECTIME = lsFile.getMakeTime();
				page1.RECDURATION = "";
				page1.FILESIZE = lsFile.getFileSize();
				pages.PAGE.add(page1);
				i++;
				pagecount++;
			}

		}
		// Set only after all groups are added, so the count matches the pages actually added.
		pages.PAGECOUNT = String.valueOf(pagecount);
		video.NUMPAGES = String.valueOf(pagecount);
		video.setPRODUCTS(products);
		video.setPAGES(pages);
		body.setVIDEO(video);
		td.setTransbody(body);
		XStream xstream = new XStream();
		// Passing null drops the class attribute that XStream would otherwise write where a
		// field's runtime type differs from its declared type.
		xstream.aliasSystemAttribute(null, "class");//不显示class属性
		xstream.alias("TRANSDATA", Transdata.class);
		// Maps the Transbody-typed field to a TRANSBODY element while the actual object is a
		// TransbodyReq82006.
		xstream.alias("TRANSBODY", Transbody.class, TransbodyReq82006.class);
		xstream.alias("VIDEO", TransbodyReq82006.VIDEO.class);
		xstream.alias("PAGES", TransbodyReq82006.PAGES.class);
		xstream.alias("PAGE", TransbodyReq82006.PAGE.class);
		xstream.alias("PRODUCTS", TransbodyReq82006.PRODUCTS.class);
		xstream.alias("PRODUCT", TransbodyReq82006.PRODUCT.class);
		// Implicit collections write each PRODUCT and PAGE directly inside PRODUCTS and PAGES,
		// without an extra element for the list field.
		xstream.addImplicitCollection(TransbodyReq82006.PRODUCTS.class,"PRODUCT");
		xstream.addImplicitCollection(TransbodyReq82006.PAGES.class,"PAGE");
		return xstream.toXML(td);
	}
}
