/*
 * Reads and maintains products (LSProduct) through LSProductJpa, and deletes them by product code.
 * Both lookups by business type code fix the type to "Y", and one also caps the risk level.
 * findByType and findAllBusinessType pass their work straight through.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductDao;
import com.sylarix.easyrecordhs.dao.jpa.LSProductJpa;
import com.sylarix.easyrecordhs.entity.LSProduct;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductDaoImpl implements ProductDao {

    @Autowired
    private LSProductJpa lsProductJpa;


    public List<LSProduct> findAll() {
        return lsProductJpa.findAll();
    }

    public LSProduct findByProductCode(String productCode) {
        // This is a Top query: when several products share a code only the first comes back, and
        // null comes back when none match.
        return lsProductJpa.findTopByProductCode(productCode);
    }

    public void saveLSProduct(LSProduct lsProduct) {
        lsProductJpa.saveAndFlush(lsProduct);
    }

    public void delLSProduct(String productCode) {
        lsProductJpa.deleteById(productCode);
    }

    public List<LSProduct> findByBusinessCode(String businessTypeCode) {
        return lsProductJpa.findByBusinessTypeCodeAndType(businessTypeCode,"Y");
    }

    public List<LSProduct> findByBusiCodeAndLevels(String businessTypeCode, String productRiskLevels) {
        // Example: for bound "3", a product of this business type with type "Y" and level "2" is
        // included. One with type "N" is left out whatever its level.
        return lsProductJpa.findByBusinessTypeCodeAndTypeAndProductRiskLevelsLessThanEqual(businessTypeCode,"Y",productRiskLevels);
    }

    /**
     * 根据产品类型查找
     */
    public List<LSProduct> findByType(String type){
        return lsProductJpa.findByType(type);
    }

    /**
     * 查询所有业务类型
     */
    public List<Object[]> findAllBusinessType(){
        return lsProductJpa.findAllBusinessType();
    }

}
