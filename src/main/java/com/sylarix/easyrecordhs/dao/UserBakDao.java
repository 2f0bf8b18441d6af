/*
 * Write-only access to LSUserBak through a single save method.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSUserBak;

public interface UserBakDao {
    /**
     * 保存UserBak信息
     * @param lsUserBak
     */
    void saveUserBak(LSUserBak lsUserBak);
}
