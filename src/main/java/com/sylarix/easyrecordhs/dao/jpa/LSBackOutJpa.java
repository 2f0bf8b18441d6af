package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LsBackOut;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repository for LsBackOut keyed by String, with only the inherited CRUD methods.
 */
public interface LSBackOutJpa extends JpaRepository<LsBackOut, String>{
}
