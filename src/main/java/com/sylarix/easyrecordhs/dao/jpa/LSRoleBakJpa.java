/*
 * Looks up one LSRoleBak by role code and menu code, alongside the inherited CRUD methods.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSRoleBak;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSRoleBakJpa extends JpaRepository<LSRoleBak,String> {

    /**
     * Top returns the first matching row or null. With no sort, the database decides which row
     * comes first.
     */
    LSRoleBak findTopByRoleCodeAndMenuCode(String roleCode,String menuCode);
}
