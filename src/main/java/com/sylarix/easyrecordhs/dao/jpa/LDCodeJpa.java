/*
 * Queries LDCode entries, whose id type is LDCode.LDCodePk, by code type and code, with several
 * ordering and filter variants.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LDCode;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface LDCodeJpa extends JpaRepository<LDCode, LDCode.LDCodePk>{

	@Query("select d from LDCode d where codeType = ?1")
	List<LDCode> findBycodeType(String codeType);

	/**
	 * Returns a single entity, so a type and code pair is expected to match at most one row.
	 */
	@Query("select d from LDCode d where codeType = ?1 and code = ?2")
	LDCode findBycodeTypeAndCode(String codeType, String code);

    /**
     * The same code may stand under several code types.
     */
    @Query("select d from LDCode d where CODE=?1")
    List<LDCode> findOneByCode(String code);

    /**
     * Limited to the same five status codes the video list query uses as its default filter.
     */
    @Query("select d from LDCode d where codeType = ?1 and code in('S','U','D','C','L')")
    List<LDCode> getInteractive(String codeType);
    /**
     * Returns a raw List ordered by atherSign within the given type.
     */
    @Query("select d from LDCode d where codeType= ?1  ORDER BY d.atherSign")
    List findByCodeTypeAndOrder(String codeType);

    /**
     * Results are ordered by code within the given type.
     */
    @Query("select d from LDCode  d where codeType=?1 order by  code")
    List<LDCode> getRiskList(String codeType);
}
