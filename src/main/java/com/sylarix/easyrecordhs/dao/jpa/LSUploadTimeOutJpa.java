/*
 * Repository for LSUploadTimeOut that offers only the inherited JpaRepository CRUD methods.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSUploadTimeOut;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSUploadTimeOutJpa extends JpaRepository<LSUploadTimeOut,String> {
}
