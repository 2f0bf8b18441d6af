/*
 * Spring Data repository for LSMessage rows. Every query is derived from the method name, so
 * renaming a method or an entity field changes or breaks the generated query.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSMessage;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.transaction.annotation.Transactional;

/**
 * Messages are keyed by messageNo. A contract can hold several, so findTopByContNo returns just
 * one of them.
 */
public interface LSMessageJpa extends JpaRepository<LSMessage, String> {

    LSMessage findByMessageNo(String messageNo);

    List<LSMessage> findByContNo(String contNo);

    /**
     * Returns null when the contract has no message. When there are several, the row returned
     * depends on the database, because no ordering is given.
     */
    LSMessage findTopByContNo(String contNo);

    /**
     * Newest first: makeDate descending, then makeTime descending.
     */
    List<LSMessage> findByUserNoOrderByMakeDateDescMakeTimeDesc(String userNo);

    Long countByUserNo(String userNo);

    /**
     * Spring Data runs a derived delete by loading the matching entities and removing each one,
     * which is why a write transaction is declared here.
     */
    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
}
