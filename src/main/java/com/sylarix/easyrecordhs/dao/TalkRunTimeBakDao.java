/*
 * Write-only access to LSTalkRunTimeBak, with one save method.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSTalkRunTimeBak;

public interface TalkRunTimeBakDao {
    /**
     * 保存备份表信息
     */
    void saveTalkRunTimeBak(LSTalkRunTimeBak lsTalkRunTimeBak);

}
