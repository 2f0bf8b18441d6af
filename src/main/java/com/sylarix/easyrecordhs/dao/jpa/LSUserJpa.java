/*
 * Finds a single LSUser by agent code or by user name, alongside the inherited CRUD methods.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSUser;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * findByUsername is JPQL on userName and throws if two users share the name. findTopByAgentCode
 * returns the first match or null.
 */
public interface LSUserJpa extends JpaRepository<LSUser, String> {

    /**
     * 根据代理人编码查询代理人
     * @param agentCode 代理人编码
     * @return
     */
    LSUser findTopByAgentCode(String agentCode);

    /**
     * 根据用户名查找用户
     * @param username
     * @return
     */
    @Query("select d from LSUser d where userName = ?1")
    LSUser findByUsername(String username);
}
