/*
 * Builds everything a recording screen shows for one policy serial number: applicant details, the
 * product list, ordered script lines and, in one mode, a notice message. getEchoInfo reads one
 * positional row from ContDao and turns its columns into an applicant map. It then reloads the
 * contract entity and picks the script source: per-contract runtime records when its interactive
 * flag is "L", otherwise product scripts filtered by the isEld and isOndo flags. Risk-level codes
 * are expanded through CodeDao for both the applicant and each product. updateAppnt and getEcho
 * each work on a single applicant record on their own.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.DesKeyDao;
import com.sylarix.easyrecordhs.dao.MessageDao;
import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.dao.TalkRunTimeDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSAppnt;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSMessage;
import com.sylarix.easyrecordhs.entity.LSProductInfo;
import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.entity.LSTalk;
import com.sylarix.easyrecordhs.entity.LSTalkRunTime;
import com.sylarix.easyrecordhs.entity.LsDesKey;
import com.sylarix.easyrecordhs.services.EchoService;
import com.sylarix.easyrecordhs.services.ProductTalkService;
import com.sylarix.easyrecordhs.services.TalkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class EchoServiceImpl implements EchoService {

	private Logger logger = LoggerFactory.getLogger(EchoServiceImpl.class);
	
	@Autowired
	private ContDao contDao;
	
	@Autowired
	private ProductInfoDao productInfoDao;
	
	@Autowired
	private TalkDao talkDao;
	
	@Autowired
	private AppntDao appntDao;
	
	@Autowired
	private MessageDao messageDao;
	
	@Autowired
	private ProductTalkService productTalkService;
	
	@Autowired
	private TalkService talkService;
	
	@Autowired
	private TalkRunTimeDao talkRunTimeDao;

	@Autowired
	private DesKeyDao desKeyDao;

	@Autowired
	private CodeDao codeDao;
	/**
	 *
	 * 1. 根据流水号查到根据投保人客户号查到客户信息
	 * 2. 根据投保人客户号查到产品信息
	 * 3. 根据产品编码查到话术，根据性别年龄查询具体话术
	 * 4. 查询投保须知
	 */
	@Override
	public RequestResult getEchoInfo(String contNo) {
		logger.info("find talk contNo {}",contNo);
		// Only the first row is used, and columns 0 to 16 are read by position below, so this
		// query's column order is what every lookup here depends on.
		List<Object[]> list = contDao.findContNo(contNo);
		logger.info("talk cont list info {}",list);
		RequestResult res = new RequestResult(true);
		if(list != null && list.size() >= 1){
			Object[] objs = list.get(0);
			HashMap result = new HashMap();
			HashMap map = new HashMap();
			map.put("appId", objs[0]);
			map.put("name", objs[1]);
			// Sex is trimmed of surrounding whitespace and stored as a string.
			map.put("sex", String.valueOf(objs[2]).trim());
			map.put("birthday", objs[3]);
			map.put("age", objs[4].toString());
			// A null code gives 无风险; a code found in CodeDao gives "code name", e.g. code X named
			// N gives "X N"; a code with no LDCode row keeps this 高度风险 default.
			String riskName = "高度风险";
			if(objs[5] == null){
				riskName = "无风险";
			}else {
				LDCode risk = codeDao.findOneByCode(objs[5].toString());
				if(risk != null){
					riskName = objs[5] + " " +risk.getCodeName();
				}
			}
			map.put("riskLevels", riskName);
			// Each of the three flags is put only when its column is non-null, and is true only
			// for the exact string "true". A missing key therefore means a null column, while
			// false means any other value.
			if(objs[6] != null){
				boolean isEld= objs[6].equals("true");
				map.put("isEld",isEld);
			}
			if(objs[7] !=null){
				boolean isFirst = objs[7].equals("true");
				map.put("isFirst",isFirst);
			}
			if(objs[8] != null) {
				boolean isOndo = objs[8].equals("true");
				map.put("isOndo", isOndo);
			}
			map.put("agentCode",objs[9]);
			map.put("username",objs[10]);
			map.put("appntNo",objs[11]);
			// Column 12 sets the mode for the URL: for "L" the URL comes from column 14. Otherwise
			// column 13 is used and key1 is added, which expects a DesKeyDao row to exist for this
			// contract.
			String interactive=objs[12].toString();
			result.put("interactive",interactive);
			if("L".equals(interactive)){
				result.put("url",objs[14]);
			}else{
				LsDesKey lsDesKey = desKeyDao.getByContNo(contNo);
				result.put("url",objs[13]);
				result.put("key1",lsDesKey.getKey1());
			}
			List<LSProductInfo> productInfos = productInfoDao.findByContNo(contNo);
			LSCont lsCont = contDao.findByContNo(contNo);
			List<LSTalk> talks=null;
			LSMessage lsMessage = null;
			// Product codes are a comma-separated list. Its order drives product ordering in the
			// non-L branch, and the array is also passed to the script lookup.
			String[] productCode = lsCont.getProductCode().split(",");
			// The branch is chosen from the reloaded entity's flag, not from column 12 used above.
			if(lsCont.getInteractive().equals("L")){
				talks=new ArrayList<>();
                String busiNum = lsCont.getBusiNum();
                List<LSTalkRunTime> runTimes = talkRunTimeDao.findByBusiNum(busiNum);
                // Sorting by parsed integer puts "10" after "9", where a string sort would not.
                // Every orderNum must parse as an integer or the call fails.
                Collections.sort(runTimes, new Comparator<LSTalkRunTime>() {
                    @Override
                    public int compare(LSTalkRunTime o1, LSTalkRunTime o2) {
                        return Integer.parseInt(o1.getOrderNum()) - Integer.parseInt(o2.getOrderNum());
                    }
                });
                for (LSTalkRunTime talkRunTime : runTimes) {
                    // Each runtime's pkId is used as the quality code to find a template script,
                    // and its text is replaced by the runtime content. A copy is then added, so
                    // the list holds new LSTalk objects rather than the ones the DAO returned.
                    LSTalk lsTalk = talkDao.findByQualityCode(talkRunTime.getPkId());
                    lsTalk.setQualityZn(talkRunTime.getTaleConent());
                    LSTalk talk = new LSTalk();
                    BeanUtils.copyProperties(lsTalk, talk);
                    talks.add(talk);
                }
                lsMessage = messageDao.getByContNo(contNo);
			}
			else {
				String eld = "true".equals(lsCont.getIsEld())?"1":"0";
				String ondo = "true".equals(lsCont.getIsOndo())?"1":"0";
				// The applicant map built above is passed in; it carries sex and age alongside the
				// other applicant fields.
				List<LSProductTalk> ptalks=productTalkService.getByRiskCode(productCode,map);
				logger.info("talk list info {}",ptalks);
				talks = talkService.getByProductCode(eld,ondo,ptalks);
				// Only this branch reorders products. In "L" mode they stay in DAO order and the
				// risk codes are left unexpanded.
				productInfos = orderProductInfo(productCode,productInfos);
			}
			result.put("busiNum",objs[15]);
			result.put("appnt",map);
			result.put("productInfo",productInfos);
			result.put("talks",talks);
			// Stays null outside "L" mode.
			result.put("messages",lsMessage);
			result.put("officeCode",objs[16]);
			logger.info("talk result map {}",result.toString());
			res.setData(result);
			return res;
		}
		// A null or empty row list is the only path to this failure result.
		res.setSuccess(false);
		res.setMessage("流水号有误");
		return res;
	}
	
	 /**
      * 更新客户信息
      * */
	@Override
	@Transactional
	public RequestResult updateAppnt(String appntNo, String name, String sex, String appId) {
		RequestResult res = new RequestResult(true);
		// Checks run in order: a missing customer number, then any missing field, then an unknown
		// customer. Each returns a failure without touching the record.
		if(StringUtils.isEmpty(appntNo)){
			res.setSuccess(false);
			res.setMessage("没有客户编码");
			return res;
		}
		if(StringUtils.isEmpty(name) ||StringUtils.isEmpty(sex)||StringUtils.isEmpty(appId)){
			res.setSuccess(false);
			res.setMessage("客户信息不全");
			return res;
		}
		LSAppnt lsAppnt = appntDao.findByAppntNo(appntNo);
		if(lsAppnt == null){
			res.setSuccess(false);
			res.setMessage("客户不存在");
			return res;
		}
		lsAppnt.setName(name);
		lsAppnt.setSex(sex);
		lsAppnt.setAppId(appId);
		// Date and time are formatted from one instant, so the two modify fields always agree.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		lsAppnt.setModifyDate(sdf1.format(date));
		lsAppnt.setModifyTime(sdf2.format(date));
		appntDao.saveAppnt(lsAppnt);
		res.setMessage("修改成功");
		return res;
	}


	/**
	 * 获取echo中前端页面显示的个人信息
	 * @param agentCode
	 * @return
	 */
	@Override
	public Map getEcho(String agentCode) {
		// Returns the DAO's map unchanged, with no null or empty check.
		return appntDao.findByAgentCode(agentCode);
	}


	/**
	 * 排序LSProductInfo 根据本信息集合的顺序排序
	 * @param productInfos
	 */
	private List<LSProductInfo>  orderProductInfo(String[] productCode, List<LSProductInfo> productInfos) {
		// Builds the list in productCode order: codes [B, A] with infos [A, B] give [B, A]. Infos
		// whose code is not listed are dropped, and a code listed twice adds its matching infos
		// twice.
		List<LSProductInfo> newList = new ArrayList<>();
		for(String code:productCode){
			for(LSProductInfo lsProductInfo:productInfos){
				if(code.equals(lsProductInfo.getProductCode())){
					// Edits the info in place before adding it, so the caller's original objects
					// change too.
					ReplaceProductInfo(lsProductInfo);
					newList.add(lsProductInfo);
				}
			}
		}
		return newList;
	}

	/**
	 * 统一方法
	 * 针对通知书获取产品信息接口结兑换你 处理，查不到相关产品信息的 将中文信息处理成"无"
	 * @param lsProductInfo
	 */
	private void ReplaceProductInfo(LSProductInfo lsProductInfo) {
		// "RPQ" marks a product with no details, so all five shown fields become 无.
		if("RPQ".equals(lsProductInfo.getProductCode())){
			lsProductInfo.setProductTypeName("无");
			lsProductInfo.setProductCode("无");
			lsProductInfo.setProductRiskLevels("无");
			lsProductInfo.setCompanyName("无");
			lsProductInfo.setAmount("无");
		}else {
			// A null risk level is left as is. A known code becomes "code name", and an unknown
			// code becomes 高度风险.
			if (lsProductInfo.getProductRiskLevels() != null) {
				LDCode ldCode = codeDao.findOneByCode(lsProductInfo.getProductRiskLevels());
				if (ldCode != null) {
					lsProductInfo.setProductRiskLevels(lsProductInfo.getProductRiskLevels() + " " + ldCode.getCodeName());
				} else {
					lsProductInfo.setProductRiskLevels("高度风险");
				}
			}
		}
	}
	
}
