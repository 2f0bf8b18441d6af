package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSLoginLog;

import java.util.List;

/**
 * loginDate is matched as a String, so callers must format it the same way it was stored.
 */
public interface LoginLogDao {

	/**
	 * 保存登录日志
	 */
	void save(LSLoginLog lsLoginLog);

	/**
	 * 根据id查询
	 */
	LSLoginLog findById(String id);

	/**
	 * 根据登录日期、银行代码、机构代码查询登录信息
	 * @param bankCode
	 * @param officeCode
	 * @param loginDate
	 * @return
	 */
	List<LSLoginLog> findByBankCodeAndOfficeCodeAndLoginDate(String bankCode,String officeCode,String loginDate);

}
