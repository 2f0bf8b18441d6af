package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.vo.BusinessForm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
* @ClassName: CodeService.java
* @Description: CodeService 公共代码查询、获取
*/
public interface CodeService {
	
	/**
	 * @Title: findCodeByCodeType 
	 * @Description: 根据前台回显根据codeType 公共代码查询
	 * @param codeType
	 * @return 公共代码
	 */
	public LDCode findCodeByCodeType(String codeType);
	/**
	 * @Title: getInteractive 
	 * @Description: 数据有效性和互动性存数
	 * @return
	 */
	public List<BusinessForm> getInteractive(String codeType);
	
	/**
	 * @Title: getRecordInfo
	 * @Description: 录制相关公共代码+公共参数
	 * @return
	 **/
	public Map getRecordInfo();
	/**
	 * 
	 * @Title: findByCodeType 
	 * @Description: 根据codeType获取公共代码
	 * @param codeType
	 * @return codearr
	 */
	public String[] findByCodeType(String codeType);
	
	/** 
	 * @Title: findByCode 
	 * @Description: 根据动态表获取对应业务代码名称 			
	 * @return 业务代码名称
	 */
	public String findByCode(String code);

	/**
	* @Title: getRiskLevel
	* @Description: 风险级别查询
	* @return  Map--risklevel险种风险 value--中 象征意义不大
	*/
	public List<HashMap> getRiskLevel();
}
