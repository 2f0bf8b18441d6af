/*
 * Receives the recording client's policy requests: saving a new policy with its applicant, saving
 * the video and picture records for a policy, computing an age from a birthday, and handing a
 * policy over for submission. Nested JSON objects in each request body are turned into typed forms
 * by serialising them and parsing them back with fastjson, and each form's own validate() is run
 * before any service is called. For a new policy, savePolicy chains the product lookup, the policy
 * save, the product-script lookup and the script lookup, and returns the new policy number with
 * the script list.
 */
package com.sylarix.easyrecordhs.controller;

import com.alibaba.fastjson.JSONObject;
import com.sylarix.almond.commons.transmit.data.ServiceResult;
import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.entity.LSTalk;
import com.sylarix.easyrecordhs.services.CoreInteractive;
import com.sylarix.easyrecordhs.services.PolicyService;
import com.sylarix.easyrecordhs.services.ProductService;
import com.sylarix.easyrecordhs.services.ProductTalkService;
import com.sylarix.easyrecordhs.services.TalkService;
import com.sylarix.easyrecordhs.util.AgeUtil;
import com.sylarix.easyrecordhs.vo.AppntForm;
import com.sylarix.easyrecordhs.vo.ContForm;
import com.sylarix.easyrecordhs.vo.PictureForm;
import com.sylarix.easyrecordhs.vo.VideoForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.shiro.authz.annotation.RequiresAuthentication;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/policy")
public class PolicyController {

	/**
	 * Shared by all requests; the controller holds no other per-request state.
	 */
	private static final Logger logger = LoggerFactory.getLogger(PolicyController.class);

	@Autowired
	private PolicyService policyService;

	@Autowired
	private TalkService talkService;

	@Autowired
	private ProductService productService;

	@Autowired
	private ProductTalkService productTalkService;
	@Autowired
	CoreInteractive coreInteractive;

	/**
	 * 保存视频和照片
	 */
	@RequestMapping(value = "/saveVideo", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	@RequiresAuthentication
	public RequestResult saveVideo(@RequestBody Map map) {

		// Expects the body keys "video", "picture" and "type"; video and picture are JSON objects
		// and type is a plain string passed through to the service.
		logger.info("saveVideo req Map {}", map);

		Map video = (Map) map.get("video");
		// Reserialising the sub-map and parsing it again is how the untyped map becomes a
		// VideoForm; the picture form is built the same way below.
		String videoStr = JSONObject.toJSONString(video);
		VideoForm videoForm = JSONObject.parseObject(videoStr, VideoForm.class);

		Map picture = (Map) map.get("picture");
		String type = (String) map.get("type");
		String pictureStr = JSONObject.toJSONString(picture);
		PictureForm pictureForm = JSONObject.parseObject(pictureStr, PictureForm.class);

		//需要判断视频是否为空
		logger.info("videoForm[{}]", videoForm);
		// Video is checked before picture, so when both are invalid only the video error is
		// reported.
		ServiceResult<String, String[]> videoRes = videoForm.validate();
		RequestResult res = new RequestResult(true);
		if (videoRes.isSuccess() == false) {
			res.setSuccess(false);
			// Only the first video message is returned, while a picture failure below returns
			// every message.
			res.setMessage(videoRes.getFailResult()[0]);
			logger.info("videoForm  validate error:{}", videoRes.getFailResult()[0]);
			return res;
		}
		logger.info("pictureForm[{}]", pictureForm);
		ServiceResult<String, String[]> pictureRes = pictureForm.validate();
		if (pictureRes.isSuccess() == false) {
			res.setSuccess(false);
			res.setMessages(pictureRes.getFailResult());
			logger.info("pictureForm  validate error:{}", (Object[]) pictureRes.getFailResult());
			return res;
		}

		// Reached only when both forms pass, and the service's result replaces the default success
		// result.
		res = policyService.saveVideoAndPicture(videoForm, pictureForm, type);
		logger.info("saveVideo res{}", res);
		return res;
	}

	@RequestMapping(value = "/savePolicy", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	public RequestResult savePolicy(@RequestBody Map map) {

		logger.info("save policy reqMap {}", map.toString());
		RequestResult res = new RequestResult(true);
		// StringUtils.isEmpty is true for null or an empty string, so a missing key and "" are
		// both rejected before any parsing.
		if (StringUtils.isEmpty(map.get("appnt")) || StringUtils.isEmpty(map.get("cont"))) {
			res.setSuccess(false);
			res.setMessages(new String[]{"参数不能为空"});
			return res;
		}
		Map appnt = (Map) map.get("appnt");
		String appntStr = JSONObject.toJSONString(appnt);
		AppntForm appntForm = JSONObject.parseObject(appntStr, AppntForm.class);
		logger.info("appntForm [{}]", appntForm);

		Map cont = (Map) map.get("cont");
		String contStr = JSONObject.toJSONString(cont);
		ContForm contForm = JSONObject.parseObject(contStr, ContForm.class);
		logger.info("contForm [{}]", contForm);

		// The applicant is validated before the contract, and the first form that fails decides
		// the messages returned.
		ServiceResult<String, String[]> appntRes = appntForm.validate();
		if (!appntRes.isSuccess()) {
			res.setSuccess(false);
			res.setMessages(appntRes.getFailResult());
			return res;
		}

		ServiceResult<String, String[]> contRes = contForm.validate();
		if (!contRes.isSuccess()) {
			res.setSuccess(false);
			res.setMessages(contRes.getFailResult());
			return res;
		}

		//添加投保单和客户
		RequestResult policy = null;
		try {
			String[] productCode = contForm.getProductCode();
			// The product lookup runs before the amount and currency checks, so it happens even
			// for requests those checks then reject.
			List<LSProduct> list = productService.findByProductCode(productCode);
			// "amount" and "currency" are read as lists of strings; a missing key or a value of
			// another type throws and ends in the catch below as "保存失败".
			ArrayList<String> amount = (ArrayList<String>) map.get("amount");
			//验证金额是否异常
			if (amount.contains(null) || amount.contains("")) {
				res.setSuccess(false);
				res.setMessage("金额异常");
				return res;
			}

			ArrayList<String> currencyType = (ArrayList<String>) map.get("currency");
			//验证货币类型是否异常
			if (currencyType.contains(null) || currencyType.contains("")) {
				res.setSuccess(false);
				res.setMessage("货币类型异常");
				return res;
			}

			logger.info("policyController  savePolicy");
			// The policy is saved before any script lookup; a failed save is returned unchanged,
			// with the service's own messages.
			policy = policyService.savePolicy(contForm, appntForm, list, amount, currencyType);
			if (policy.isSuccess() == false) {
				return policy;
			}

			//查询话术表
			HashMap<String, String> repMap = new HashMap<String, String>();
			// These values from the applicant and contract forms go with the product codes to
			// getByRiskCode.
			repMap.put("name", appntForm.getName());
			repMap.put("sex", appntForm.getSex());
			repMap.put("username", contForm.getAgentName());
			repMap.put("riskLevels", appntForm.getRiskLevels());
			repMap.put("age", appntForm.getAge());
			List<LSProductTalk> ptalks = productTalkService.getByRiskCode(productCode, repMap);
			logger.info("ptalks {}", ptalks);

			// Plain string equality, so only the exact text "true" gives "1"; "TRUE", "false" or
			// an empty string all give "0".
			String iseld = contForm.getIsEld().equals("true") ? "1" : "0";  //老年人
			String isondo = contForm.getIsOndo().equals("true") ? "1" : "0";
			List<LSTalk> talks = talkService.getByProductCode(iseld, isondo, ptalks);
			logger.info("talks{}", talks);
			Map pol = (Map) policy.getData();
			// Hashtable refuses null values, so a missing contNo in the saved policy data or a
			// null talks list throws here and ends in the catch.
			Hashtable table = new Hashtable();
			table.put("contNo", pol.get("contNo"));
			table.put("task", talks);
			res.setData(table);

			logger.info("save policy resMap {}", res);
		} catch (Exception e) {
			logger.info("保存失败{}", e);
			res.setSuccess(false);
			res.setMessage("保存失败");
			return res;
		}

		return res;
	}

	@RequestMapping("/getAgeByBirthday")
	public String getAgeByBirthday(@RequestParam("birthday") String birthday) {
		// The result is returned as plain text, not wrapped in a RequestResult like the other
		// endpoints.
		int age = AgeUtil.calAgeFromBirthday(birthday);
		return String.valueOf(age);
	}

	@RequestMapping(value = "/uploadFile", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
	public void uploadFile(@RequestBody Map map) {
		// contNo must be present in the body; the method returns nothing, so the caller gets an
		// empty response whatever submitCont does.
		String contNo = map.get("contNo").toString();
		logger.info("文件上传报文 {}", contNo);
		coreInteractive.submitCont(contNo);

	}
}
