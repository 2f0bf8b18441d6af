/*
 * Persists LSProductInfo rows and reads them back by contNo. findByContNo returns every matching
 * row as a list, while the lookup that also takes productCode returns a single row. delByContNo
 * removes rows by that same contNo key.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSProductInfo;

import java.util.List;

public interface ProductInfoDao {
    /**
     * 保存LSProductInfo
     * @param lsProductInfo
     */
    void saveLSProductInfo(LSProductInfo lsProductInfo);

    /**
     * 根据保单号和险种代码查询LSProductInfo
     */
    LSProductInfo findByContNoAndProductCode(String contNo, String productCode);

    /**
     * 根据保单号查询LSProductInfo
     * @param contNo
     * @return
     */
    List<LSProductInfo> findByContNo(String contNo);

    /**
     * 删除LSProductInfo
     * @param contNo
     */
    void delByContNo(String contNo);
}
