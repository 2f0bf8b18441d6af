/*
 * deleteAll empties every LSUploadTimeOut row and takes no key; save stores one row at a time.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSUploadTimeOut;

public interface UploadTimeOutDao {
    /**
     * 删除所有的超时录音录像数据
     */
    void deleteAll();

    /**
     * 保存超时录音录像数据
     * @param lsUploadTimeOut
     */
    void save(LSUploadTimeOut lsUploadTimeOut);
}
