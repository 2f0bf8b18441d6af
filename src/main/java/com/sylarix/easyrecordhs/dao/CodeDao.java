package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LDCode;

import java.util.List;

/**
 * An LDCode row is named by the pair codeType and code, as findById shows. findOneByCodeType and
 * findOneByCode return a single row, so callers rely on that one value picking out one row.
 */
public interface CodeDao {
    /**
     * 根据CodeType查询LDCode
     * @param codeType
     * @return
     */
    List<LDCode> findBycodeType(String codeType);
    
    /**
     * 保存LDCode
     * @param ldCode
     */
    void saveLDCode(LDCode ldCode);

    /**
     * 根据CodeType和Code查询LDCode
     * @param codeType
     * @param code
     * @return
     */
    LDCode findById(String codeType, String code);
    
    /**
     * 删除LDCode
     * @param code
     */
    void delCode(LDCode code);
    
    /**
     * 根据CodeType查询LDCode
     * @param codeType
     * @return
     */
    LDCode findOneByCodeType(String codeType);
    
    /**
     * 根据Code查询LDCode
     * @param code
     * @return
     */
    LDCode findOneByCode(String code);
    
    /**
     * 查询交互性
     * @return
     */

	List<LDCode> getInteractive(String codeType);
    
    /**
     * 根据CodeTypes排序查询
     * @param codeType
     * @return
     */
	List<LDCode> findByCodeTypeAndOrder(String codeType);
	
	/**
	 * @Description: 获取风险等级选项
	 */
	List<LDCode> getRiskLevels(String codeType);
}
