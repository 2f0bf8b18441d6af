package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSContTime;

/**
 * Recording times are saved, read and deleted by one contract number each.
 */
public interface ContTimeDao {

	/**
	 * 保存录制时间信息
	 * @param contTime
	 */
	void saveContTime(LSContTime contTime);

	/**
	 * 根据保单号查询录制时间信息
	 * @param contNo
	 * @return
	 */
	LSContTime findByContNo(String contNo);

	/**
	 * 根据保单号删除录制时间信息
	 * @param contNo
	 */
	void deleteContTime(String contNo);

}
