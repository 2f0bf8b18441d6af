/*
 * Saves LSRoleBak rows through LSRoleBakJpa and finds one by role code plus menu code. The lookup
 * is a Top query, so it yields the first match or null.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.RoleBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSRoleBakJpa;
import com.sylarix.easyrecordhs.entity.LSRoleBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleBakDaoImpl implements RoleBakDao {

    @Autowired
    private LSRoleBakJpa roleBakJpa;

    public void saveRoleBak(LSRoleBak lsRoleBak) {
        roleBakJpa.saveAndFlush(lsRoleBak);
    }

    public LSRoleBak findByRoleCodeAndMenuCode(String roleCode, String menuCode) {
        return roleBakJpa.findTopByRoleCodeAndMenuCode(roleCode,menuCode);
    }
}
