package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSRoleBak;

/**
 * Backup rows are looked up by role code and menu code together.
 */
public interface RoleBakDao {
    /**
     * 保存RoleBak表
     * @param lsRoleBak
     */
    void saveRoleBak(LSRoleBak lsRoleBak);

    /**
     * 根据ROLECODE和MENUCODE查询LSROLEBAK
     * @param roleCode
     * @param menuCode
     * @return
     */
    LSRoleBak findByRoleCodeAndMenuCode(String roleCode, String menuCode);
}
