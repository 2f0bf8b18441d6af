/*
 * Repository for LSContTime keyed by String, with lookup and transactional delete by contract
 * number.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSContTime;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

public interface LSContTimeJpa extends JpaRepository<LSContTime, String> {
    LSContTime findByContNo(String contNo);

    /**
     * The delete joins the caller's transaction or starts its own when there is none.
     */
    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
}
