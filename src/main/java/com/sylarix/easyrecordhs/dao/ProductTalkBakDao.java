/*
 * Write-only access to LSProductTalkBak, offering a single save method.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSProductTalkBak;

public interface ProductTalkBakDao {
    /**
     * 保存备份表信息
     */
    void saveLSProductTalkBak(LSProductTalkBak lsProductTalkBak);

}
