package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSFileLog;

import java.util.List;

/**
 * isFinish is a single char flag. findByContNo returns one file log per contract, and deletion
 * takes the entity.
 */
public interface FileLogDao {
    /**
     * 根据保单号查询文件记录
     * @param contNo
     * @return
     */
    LSFileLog findByContNo(String contNo);

    /**
     * 保存fileLog表
     * @param lsFileLog
     */
    void saveFileLog(LSFileLog lsFileLog);

    /**
     * 删除fileLog表
     * @param fileLog
     */
    void delFileLog(LSFileLog fileLog);

    /**
     * 根据是否完成查询
     * @param isFinish
     */
    List<LSFileLog> findByIsFinish(char isFinish);
}
