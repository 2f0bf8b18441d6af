/*
 * Manages LSRole rows through LSRoleJpa; each row carries both role fields and menu fields.
 * Lookups by role code or role name alone return a list of rows. Lookups that add a menu code or
 * menu name return only the first matching row.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.RoleDao;
import com.sylarix.easyrecordhs.dao.jpa.LSRoleJpa;
import com.sylarix.easyrecordhs.entity.LSRole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleDaoImpl implements RoleDao {

    @Autowired
    private LSRoleJpa roleJpa;

    public void saveRole(LSRole lsRole) {
        roleJpa.saveAndFlush(lsRole);
    }

    public List<LSRole> findByRoleCode(String roleCode) {
        return roleJpa.findByRoleCode(roleCode);
    }

    public LSRole findByRoleCodeAndMenuCode(String roleCode, String menuCode){
        return roleJpa.findTopByRoleCodeAndMenuCode(roleCode,menuCode);
    }

    /**
     * Each call deletes one row. To clear a role, delete each row returned by findByRoleCode or
     * findByRoleName.
     */
    public void delLSRole(LSRole lsRole){roleJpa.delete(lsRole);}

    public List<LSRole> findByRoleName(String roleName){
        return roleJpa.findByRoleName(roleName);
    }
    public LSRole findByRoleNameAndMenuCode(String roleName,String menuCode){
        return roleJpa.findTopByRoleNameAndMenuCode(roleName,menuCode);
    }

    public LSRole findByRoleNameAndMenuName(String roleName,String menuName){
        return roleJpa.findTopByRoleNameAndMenuName(roleName,menuName);
    }
}
