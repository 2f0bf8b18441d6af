/*
 * Finds, saves and deletes LSFileLog rows through their repository, registered as fileLogDao, and
 * lists the logs whose isFinish flag equals a given char.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.FileLogDao;
import com.sylarix.easyrecordhs.dao.jpa.LSFileLogJpa;
import com.sylarix.easyrecordhs.entity.LSFileLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * FileLogDao的实现类
 */
@Component("fileLogDao")
public class FileLogDaoImpl implements FileLogDao {

    @Autowired
    private LSFileLogJpa fileLogJpa;

    @Override
    public LSFileLog findByContNo(String contNo) {
        return fileLogJpa.findByContNo(contNo);
    }

    @Override
    public void saveFileLog(LSFileLog lsFileLog) {
        fileLogJpa.saveAndFlush(lsFileLog);
    }

    @Override
    public void delFileLog(LSFileLog lsFileLog) {
        // Removes only the entity passed in, not every log of its contract.
        fileLogJpa.delete(lsFileLog);
    }

    /**
     * isFinish is a single char matched as given through findByisFinish.
     */
    @Override
    public List<LSFileLog> findByIsFinish(char isFinish) {
        return fileLogJpa.findByisFinish(isFinish);
    }
}
