/*
 * Stores and fetches picture records (LSPicture) by contract number, optionally narrowed by
 * business type, through LSPictureJpa. Saves are flushed at once.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.dao.jpa.LSPictureJpa;
import com.sylarix.easyrecordhs.entity.LSPicture;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PictureDaoImpl implements PictureDao {

    @Autowired
    private LSPictureJpa lsPictureJpa;

    public void savePicture(LSPicture lsPicture) {
        lsPictureJpa.saveAndFlush(lsPicture);
    }

    public List<LSPicture> findByContNoAndBusiType(String contNo, String busiType) {
        return lsPictureJpa.findByContNoAndBusiType(contNo,busiType);
    }

    public List<LSPicture> findByContNo(String contNo){
        return lsPictureJpa.findByContNo(contNo);
    }

    /**
     * This removes every picture row for the contract number, so a later findByContNo for it
     * returns an empty list.
     */
    public void deleteAllByContNo(String contNo){
        lsPictureJpa.deleteAllByContNo(contNo);
    }

}
