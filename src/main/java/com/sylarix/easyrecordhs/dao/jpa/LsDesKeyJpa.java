/*
 * Looks up the LsDesKey row of a contract number.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LsDesKey;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * findByContNo is explicit JPQL that returns null when no key exists and throws if several rows
 * share the contract.
 */
public interface LsDesKeyJpa extends JpaRepository<LsDesKey,String> {

    /**
     * 根据保单号查询密钥
     * @param contno
     * @return
     */
    @Query("select d from LsDesKey d where contNo = ?1")
    LsDesKey findByContNo(String contno);

}
