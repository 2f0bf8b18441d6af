/*
 * Write-only access to LSProductBak: one save method and no lookups.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSProductBak;

public interface ProductBakDao {
    /**
     * 保存备份表信息
     */
    void saveLSProductBak(LSProductBak lsProductBak);

}
