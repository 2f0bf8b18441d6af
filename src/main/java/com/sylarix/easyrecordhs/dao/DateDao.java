/*
 * Reads the LSDate records that share a given dateClass value.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSDate;

import java.util.List;

/**
 * 自由时间类型DAO层
 *
 */
public interface DateDao {

	List<LSDate> findByDateClass(String dateClass);

}
