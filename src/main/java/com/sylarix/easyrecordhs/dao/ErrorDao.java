/*
 * Saves LSError records, deletes old ones, and fetches one LSError by contNo.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSError;

public interface ErrorDao {

	void saveError(LSError lsError);

	//删除超过一个月的差错信息
	void deleteByMoreThanAmonth();

	LSError findByContNo(String contNo);
}
