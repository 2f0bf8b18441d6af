package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSRole;

import java.util.List;

/**
 * A role is a set of rows, one per menu. findByRoleCode returns a list, and a single LSRole is
 * named by a role code or name plus a menu code or menu name.
 */
public interface RoleDao {
    /**
     * 保存权限表
     * @param lsRole
     */
    void saveRole(LSRole lsRole);

    /**
     * 根据roleCode查询LSRole
     * @param roleCode
     * @return
     */
    List<LSRole> findByRoleCode(String roleCode);
    
    /**
     * 通过roleCode和menucode查询
     *
     */
    LSRole findByRoleCodeAndMenuCode(String roleCode, String menuCode);
     
    /**
     * 删除权限
     * @param lsRole
     */
    void delLSRole(LSRole lsRole);
    
    /**
     * 根据roleName查询角色
     * @param roleName
     */
    List<LSRole> findByRoleName(String roleName);
    
    /**
     * 根据roleName和Menucode查询角色
     * @param roleName
     * @param menuCode
     */
    LSRole findByRoleNameAndMenuCode(String roleName, String menuCode);
    
    /**
     * @Description: 根据roleName和Menuname查询角色
     * @param
     * @return
     */
    LSRole findByRoleNameAndMenuName(String roleName, String menuName);
}
