package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.LSProductTalk;

import java.util.List;
import java.util.Map;

/** 
* @ClassName: ProductTalkService.java
* @Description: ProductTalkService 产品话术接口
*/
public interface ProductTalkService {
	/**
	 * @Title: getByRiskCode
	 * @Description: 根据险种编码和渠道选择话术（核保、承保、理赔）
	 * @param riskCodeArr
	 * @param map
	 * @return
	 **/
	public List<LSProductTalk> getByRiskCode(String [] riskCodeArr, Map map);
}
