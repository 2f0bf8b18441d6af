/*
 * Saves LSFile records and returns every LSFile stored under one contNo as a list.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSFile;

import java.util.List;

public interface FileDao {
    /**
     * 保存文件编码信息
     */
    void saveFile(LSFile lsFile);

    /**
     * 根据保单号查询文件编码信息
     */
    List<LSFile> findByContNo(String contNo);
    

}
