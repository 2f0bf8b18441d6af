/*
 * Writes LSProductTalkBak rows through LSProductTalkBakJpa, one saveAndFlush per call, so each
 * insert or update reaches the database before the method returns. Nothing is read back here.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductTalkBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSProductTalkBakJpa;
import com.sylarix.easyrecordhs.entity.LSProductTalkBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductTalkDaoBakImpl implements ProductTalkBakDao {

    @Autowired
    private LSProductTalkBakJpa lsProductTalkBakJpa;


    public void saveLSProductTalkBak(LSProductTalkBak lsProductTalkBak) {
        lsProductTalkBakJpa.saveAndFlush(lsProductTalkBak);
    }
}
