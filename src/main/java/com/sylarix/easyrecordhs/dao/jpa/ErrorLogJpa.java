/*
 * Spring Data repository for LSErrorLog entities keyed by a String id.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSErrorLog;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ErrorLogJpa extends JpaRepository<LSErrorLog, String>{
}
