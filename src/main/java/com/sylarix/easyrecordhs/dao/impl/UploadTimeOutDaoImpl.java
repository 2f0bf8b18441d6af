/*
 * Clears and writes upload time-out rows through LSUploadTimeOutJpa.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.UploadTimeOutDao;
import com.sylarix.easyrecordhs.dao.jpa.LSUploadTimeOutJpa;
import com.sylarix.easyrecordhs.entity.LSUploadTimeOut;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UploadTimeOutDaoImpl implements UploadTimeOutDao {

    @Autowired
    private LSUploadTimeOutJpa lsUploadTimeOutJpa;

    public void deleteAll() {
        // This removes every row the repository holds, with no filter.
        lsUploadTimeOutJpa.deleteAll();
    }

    public void save(LSUploadTimeOut lsUploadTimeOut) {
        // This uses save, not saveAndFlush, so no flush is forced before the method returns.
        lsUploadTimeOutJpa.save(lsUploadTimeOut);
    }
}
