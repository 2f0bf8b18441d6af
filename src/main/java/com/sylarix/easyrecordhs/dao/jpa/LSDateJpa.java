/*
 * Repository for LSDate entities; findAllByDateClass returns every row with the given dateClass.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSDate;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSDateJpa extends JpaRepository<LSDate, String>{
    List<LSDate> findAllByDateClass(String dateClass);
}
