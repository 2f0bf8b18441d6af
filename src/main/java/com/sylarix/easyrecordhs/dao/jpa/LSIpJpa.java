/*
 * Reads and updates LSIP rows, found by IP address or by an office and bank code pair. Each update
 * is native SQL marked @Modifying and @Transactional, so it runs in a transaction even when called
 * without one.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSIp;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSIpJpa extends JpaRepository<LSIp, String>{

	LSIp findByIpAddr(String ipAddr);
	LSIp findByOfficeCode(String officeCode);
	/**
	 * Placeholders bind by position: ?1 is the IP address in the where clause and ?2 the new
	 * exception text.
	 */
	@Query(value = "update LSIP set EXCEPTION_INFO=?2 where IPADDR=?1",nativeQuery = true)
	@Modifying
	@Transactional
	void updateExceInfoByIpAddr(String ipAddr,String exceptionInfo);
	@Modifying
	@Transactional
	@Query(value = "update LSIP set IPADDR=?1 where OFFICECODE=?2 and BANKCODE=?3",nativeQuery = true)
	void updateIpAddrByOfficecodeAndBankCode(String ipAddr, String officeCode, String bankCode);
	/**
	 * Arguments follow the placeholder order: short name, local net point, then office code and
	 * bank code.
	 */
	@Modifying
	@Transactional
	@Query(value = "update LSIP set bankShortName=?1,localNetPoint =?2 where OFFICECODE=?3 and BANKCODE=?4",nativeQuery = true)
	void updateBankShortNameAndLocalNetPointByOfficecodeAndBankCode(String bankShortName, String localNetPoint, String officeCode, String bankCode);

	@Modifying
	@Transactional
	@Query(value = "update LSIP set bankName=?1 where OFFICECODE=?2 and BANKCODE=?3",nativeQuery = true)
	void updateBankNameByOfficeCodeAndBankCode(String bankName, String officeCode, String bankCode);

	/**
	 * Top keeps only the first row when several share the same office and bank pair.
	 */
	LSIp findTopByOfficeCodeAndAndBankCode(String officeCode, String bankCode);
}
