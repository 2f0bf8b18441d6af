/*
 * Repository for LSFile; a contract can have several files, which come back as a list.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSFile;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSFileJpa extends JpaRepository<LSFile,String>
{
    List<LSFile> findLSFileByContNo(String contNo);
}
