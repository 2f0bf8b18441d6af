/*
 * Persists LSErrorLog entries; the interface declares no query or delete.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSErrorLog;

public interface ErrorLogDao {
    /**
     * 保存LSError_Log表
     * @param lsErrorLog
     */
    void saveErrorLog(LSErrorLog lsErrorLog);
}
