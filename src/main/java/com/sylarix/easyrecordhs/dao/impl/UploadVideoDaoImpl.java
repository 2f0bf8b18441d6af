/*
 * Fetches video data for an office code and bank code by passing both straight to
 * LSVideoJpa.getVideo.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.UploadVideoDao;
import com.sylarix.easyrecordhs.dao.jpa.LSVideoJpa;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UploadVideoDaoImpl implements UploadVideoDao {

    @Autowired
    private LSVideoJpa lsVideoJpa;


    /**
     * The list is raw, so callers must cast its elements themselves.
     */
    public List getVideo(String officeCode, String bankCode) {
        return lsVideoJpa.getVideo(officeCode, bankCode);
    }
}
