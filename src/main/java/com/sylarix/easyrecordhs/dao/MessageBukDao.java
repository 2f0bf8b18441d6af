/*
 * Write-only access to LSMessageBuk: one save method and no queries.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSMessageBuk;

public interface MessageBukDao {
    /**
     * 保存备份表信息
     */
    void saveLSMessageBuk(LSMessageBuk lsMessageBuk);

}
