/*
 * Repository for LSFileLog, with one log looked up per contract and all logs found by their
 * isFinish flag.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSFileLog;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSFileLogJpa extends JpaRepository<LSFileLog,String>
{
    LSFileLog findByContNo(String contNo);
    List<LSFileLog> findByisFinish(char isFinish);
}
