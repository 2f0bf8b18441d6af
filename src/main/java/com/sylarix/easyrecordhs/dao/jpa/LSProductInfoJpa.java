/*
 * Derived queries that read and delete LSProductInfo rows by contract number, or fetch one row by
 * contract and product code.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSProductInfo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

public interface LSProductInfoJpa extends JpaRepository<LSProductInfo,String> {

    /**
     * Returns null when no row matches and throws if the pair matches more than one row.
     */
    LSProductInfo findByContNoAndProductCode(String contNo, String productCode);

    List<LSProductInfo> findByContNo(String contNo);

    /**
     * Removes every product info row of the contract inside one transaction.
     */
    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
}
