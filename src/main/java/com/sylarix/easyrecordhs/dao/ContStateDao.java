package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSContState;

import java.util.List;

/**
 * getContStateByA and getContStateByC take a startId to endId range, so callers page through rows
 * by id.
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
	 * @param startId
	 * @param endId
	 * @return
	 */
	List<LSContState> getContStateByA(Long startId,Long endId);
	
	/**
	 * 根据保单状态查询
	 * @param startId
	 * @param endId
	 * @return
	 */
	List<LSContState> getContStateByC(Long startId,Long endId);

}
