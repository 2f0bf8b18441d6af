package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSContState;

import java.util.List;

/**
 * getContStateByA and getContStateByC take the current time and a timeout, both in milliseconds,
 * and return the rows whose videoTime is older than the timeout.
 */
public interface ContStateDao {

	/**
	 * 保存保单状态信息
	 * @param contState
	 */
	void saveContState(LSContState contState);

	/**
	 * 根据保单号查询保单状态信息
	 * @param contNo
	 * @return
	 */
	LSContState findByContNo(String contNo);

	/**
	 * 根据保单号删除状态信息
	 * @param contNo
	 */
	void deleteContState(String contNo);

	/**
	 * 根据保单状态查询
	 * @param currentMillis
	 * @param timeoutMillis
	 * @return
	 */
	List<LSContState> getContStateByA(Long currentMillis,Long timeoutMillis);
	
	/**
	 * 根据保单状态查询
	 * @param currentMillis
	 * @param timeoutMillis
	 * @return
	 */
	List<LSContState> getContStateByC(Long currentMillis,Long timeoutMillis);

}
