/*
 * Derived and JPQL lookups over LSProduct by business type code, type flag, product code and risk
 * level.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSProduct;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface LSProductJpa extends JpaRepository<LSProduct,String> {

    /**
     * 跟险种代码查询险种
     * @param bussinessTypeCode
     * @param type
     * @return
     */
    List<LSProduct> findByBusinessTypeCodeAndType(String bussinessTypeCode,String type);

    /**
     * 跟险种代码查询险种
     * @param productCode
     * @return
     */
    LSProduct findTopByProductCode(String productCode);



    /**
     * Risk level is compared as a String, so text ordering applies and '2' falls after '10'.
     */
    List<LSProduct> findByBusinessTypeCodeAndTypeAndProductRiskLevelsLessThanEqual(String productBusinessCode,String type,String productRiskLevel);

    List<LSProduct>  findByType(String type);

    /**
     * Each row is an Object[] of {businessTypeCode, businessTypeName}. Distinct removes repeated
     * pairs, and only products with type 'Y' contribute.
     */
    @Query("select distinct p.businessTypeCode,p.businessTypeName from LSProduct p where p.type = 'Y'")
    List<Object[]> findAllBusinessType();
}
