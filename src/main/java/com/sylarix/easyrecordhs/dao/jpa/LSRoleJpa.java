/*
 * Derived queries over LSRole matched by role code or role name, optionally combined with a menu
 * code or menu name.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSRole;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LSRoleJpa extends JpaRepository<LSRole,String> {

    List<LSRole> findByRoleCode(String roleCode);

    /**
     * The Top finders return one row or null, with no sort, even when several rows match.
     */
    LSRole findTopByRoleCodeAndMenuCode(String roleCode,String menuCode);

    LSRole findTopByRoleNameAndMenuCode(String roleName,String menuCode);
    LSRole findTopByRoleNameAndMenuName(String roleName,String menuName);

    List<LSRole> findByRoleName(String roleName);
}
