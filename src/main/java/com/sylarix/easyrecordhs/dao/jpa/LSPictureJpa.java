/*
 * Spring Data derived queries for LSPicture rows by contract number, optionally narrowed by
 * business type.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSPicture;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

public interface LSPictureJpa extends JpaRepository<LSPicture,String> {

    List<LSPicture> findByContNoAndBusiType(String contNo,String busiType);

    List<LSPicture> findByContNo(String contNo);

    /**
     * Derived delete: it loads every picture of the contract and removes each one in a single
     * transaction, and deletes nothing when none match.
     */
    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
}
