package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSAppnt;

import java.util.Map;

/**
 * Applicant lookups by contract number and by applicant number each return one LSAppnt.
 * findByAgentCode returns an untyped Map, so callers must know its keys.
 */
public interface AppntDao {

    /**
     * 投保人信息保存更新
     * @param lsAppnt
     */
    void saveAppnt(LSAppnt lsAppnt);

    /**
     * 根据保单号查询投保人信息
     * @param contNo
     * @return
     */
    LSAppnt findByContNo(String contNo);

    /**
     * 根据投保人代码查询信息
     * @param appntNo
     * @return
     */
    LSAppnt findByAppntNo(String appntNo);
    
	/**
	 * 根据代理人代码查询信息
	 * @param agentCode
	 * @return
	 */
    Map findByAgentCode(String agentCode);

    /**
     * 根据保单号删除投保人
     * @param contNo
     */
    void deleteAppnt(String contNo);
}
