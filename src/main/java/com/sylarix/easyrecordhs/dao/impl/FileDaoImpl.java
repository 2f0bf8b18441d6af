/*
 * Saves LSFile rows, giving each one a random UUID fileNo when none is set, and lists the files
 * stored for a contract number.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.FileDao;
import com.sylarix.easyrecordhs.dao.jpa.LSFileJpa;
import com.sylarix.easyrecordhs.entity.LSFile;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * FileDao的实现类
 */
@Component
public class FileDaoImpl implements FileDao {

    @Autowired
    private LSFileJpa lsFileJpa;

    @Override
    public void saveFile(LSFile lsFile){
        // Both null and "" count as empty under StringUtils.isEmpty, and an existing fileNo is
        // left unchanged.
        if(StringUtils.isEmpty(lsFile.getFileNo())){
            lsFile.setFileNo(UUID.randomUUID().toString());
        }
        lsFileJpa.saveAndFlush(lsFile);
    }

    @Override
    public List<LSFile> findByContNo(String contNo) {
        return lsFileJpa.findLSFileByContNo(contNo);
    }
}
