package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSProduct;

import java.util.List;

/**
 * Products are keyed by productCode: find and delete take it alone. findAllBusinessType returns
 * untyped Object arrays, so callers read columns by position. levels is passed as a String.
 */
public interface ProductDao {
    /**
     * 查询所有的LSProduct
     * @return 所有的LSProduct
     */
    List<LSProduct> findAll();

    /**
     * 根据ProductCode查询LSProduct
     * @param productCode
     * @return
     */
    LSProduct findByProductCode(String productCode);

    /**
     * 保存LSProduct
     * @param lsProduct
     */
    void saveLSProduct(LSProduct lsProduct);

    /**
     * 根据ProductCode删除LSProduct
     * @param productCode
     */
    void delLSProduct(String productCode);

    /**
     *根据BusinessCode查询LSProduct
     * @param businessCode
     * @return
     */
    List<LSProduct> findByBusinessCode(String businessCode);

    /**
     * 根据BusinessCode和Levels查询LSProduct
     * @param businessCode
     * @param levels
     * @return
     */
    List<LSProduct> findByBusiCodeAndLevels(String businessCode, String levels);
    
    /**
     * 根据险种类型查询LSProduct
     * @param productType
     * @return
     */
    List<LSProduct> findByType(String productType);

    /**
     * 查询所有业务类型
     * @return
     */
    List<Object[]> findAllBusinessType();

}
