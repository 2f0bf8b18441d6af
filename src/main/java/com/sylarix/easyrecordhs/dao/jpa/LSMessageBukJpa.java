/*
 * Spring Data repository for LSMessageBuk entities keyed by String, with only the inherited
 * methods.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSMessageBuk;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSMessageBukJpa extends JpaRepository<LSMessageBuk, String>{
}
