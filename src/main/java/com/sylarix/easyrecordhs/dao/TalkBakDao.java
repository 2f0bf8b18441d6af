/*
 * Write-only access to LSTalkBak through a single save method.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSTalkBak;

public interface TalkBakDao {
    /**
     * 保存备份表信息
     */
    void saveTalkBak(LSTalkBak lsTalkBak);

}
