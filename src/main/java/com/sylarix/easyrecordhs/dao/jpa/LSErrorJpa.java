/*
 * Repository for LSError rows, with lookup by contract number and a native purge of old rows.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSError;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSErrorJpa extends JpaRepository<LSError, String> {

	/**
	 * Deletes rows whose makedatetime is more than 30 days before the current date, using the
	 * database's date subtraction.
	 */
	@Transactional
	@Modifying
	@Query(value = "delete from lserror   where (CURRENT_DATE-makedatetime)>30",nativeQuery = true)
	void deleteByDay();
	LSError findByContNo(String contNo);
}
