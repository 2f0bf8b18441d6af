/*
 * Repository for LSTalkRunTimeBak that offers only the inherited JpaRepository CRUD methods.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSTalkRunTimeBak;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSTalkRunTimeBakJpa extends JpaRepository<LSTalkRunTimeBak,String> {
}
