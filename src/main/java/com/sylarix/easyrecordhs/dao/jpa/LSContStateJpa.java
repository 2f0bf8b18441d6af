/*
 * Reads and deletes per-contract processing state, and finds states held in video state A or C for
 * longer than a timeout.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSContState;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSContStateJpa extends JpaRepository<LSContState, String>{
    LSContState findByContNo(String contNo);

    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
    /**
     * Both arguments are in milliseconds: currentMillis 100000 with timeoutMillis 60000 selects
     * rows whose videoTime is below 40000.
     */
    @Query("select s from LSContState s where s.videoState = 'A' and (?1 - s.videoTime) > ?2")
    List<LSContState> getContStateByA(Long currentMillis, Long timeoutMillis);

    /**
     * Same time test as above, for video state C.
     */
    @Query("select s from LSContState s where s.videoState = 'C' and (?1 - s.videoTime) > ?2")
    List<LSContState> getContStateByC(Long currentMillis, Long timeoutMillis);
}
