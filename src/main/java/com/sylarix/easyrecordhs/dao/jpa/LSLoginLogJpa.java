/*
 * Repository for login logs, looked up by id or by bank code, office code and login date together;
 * loginDate is a String.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSLoginLog;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSLoginLogJpa extends JpaRepository<LSLoginLog, String> {
	 LSLoginLog findTopById(String id);
    List<LSLoginLog> findByBankCodeAndOfficeCodeAndLoginDate(String bankCode,String officeCode,String loginDate);
}
