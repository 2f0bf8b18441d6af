package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.LSProductTalk;
import com.sylarix.easyrecordhs.entity.LSTalk;

import java.util.List;
import java.util.Map;

/** 
* @ClassName: TalkService.java
* @Description: TalkService 话术接口
*/
public interface TalkService {
	/**
	 * @Title: replaceTalks
	 * @Description: talks产品话术赋值替换 缺失值处理（替换符号和空值处理）
	 * @param talks
	 * @param map
	 * @return
	 **/
	public List<LSProductTalk> replaceTalks(List<LSProductTalk> talks, Map map);
	/**
	 * @Title: getByProductCode
	 * @Description: 根据产品编码和渠道获取对应话术(出单展厅接口)
	 * @param isEld
	 * @param isondo
	 * @param productTalkList
	 * @return
	 **/
	public List<LSTalk> getByProductCode(String isEld, String isondo, List<LSProductTalk> productTalkList);
}
