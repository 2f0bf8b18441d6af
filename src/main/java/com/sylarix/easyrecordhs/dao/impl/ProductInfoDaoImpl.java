/*
 * Persists and reads product info rows tied to a contract number through LSProductInfoJpa. Before
 * saving, a row without an id gets a fresh random UUID, so callers may pass new entities with no
 * id set.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.jpa.LSProductInfoJpa;
import com.sylarix.easyrecordhs.entity.LSProductInfo;

import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class ProductInfoDaoImpl implements ProductInfoDao {

    @Autowired
    private LSProductInfoJpa lsProductInfoJpa;

    public void saveLSProductInfo(LSProductInfo lsProductInfo) {
        // StringUtils.isEmpty is true for a null or empty id. The UUID is set on the caller's own
        // object, so that object carries the id afterwards, and saving it again updates the row
        // rather than adding another.
        if(StringUtils.isEmpty(lsProductInfo.getId())){
            lsProductInfo.setId(UUID.randomUUID().toString());
        }
        lsProductInfoJpa.saveAndFlush(lsProductInfo);
    }


    public LSProductInfo findByContNoAndProductCode(String contNo, String productCode) {
        return lsProductInfoJpa.findByContNoAndProductCode(contNo,productCode);
    }

    public List<LSProductInfo> findByContNo(String contNo){
        return lsProductInfoJpa.findByContNo(contNo);
    }

    public void delByContNo(String contNo){
        lsProductInfoJpa.deleteAllByContNo(contNo);
    }

}
