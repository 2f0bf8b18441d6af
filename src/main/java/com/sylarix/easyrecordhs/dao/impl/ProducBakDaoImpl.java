/*
 * Writes LSProductBak rows through LSProductBakJpa, one saveAndFlush per call, so each row reaches
 * the database before the method returns. It offers no reads.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductBakDao;
import com.sylarix.easyrecordhs.dao.jpa.LSProductBakJpa;
import com.sylarix.easyrecordhs.entity.LSProductBak;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProducBakDaoImpl implements ProductBakDao {

    @Autowired
    private LSProductBakJpa lsProductBakJpa;
    public void saveLSProductBak(LSProductBak lsProductBak) {
        lsProductBakJpa.saveAndFlush(lsProductBak);
    }
}
