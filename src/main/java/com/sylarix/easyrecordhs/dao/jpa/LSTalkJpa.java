package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSTalk;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * Arguments bind by position. In findTopByPointCodeAndAndQualityCode, talkCode matches pointCode
 * and pointCode matches qualityCode. In the Iseld lookup, businessType matches Iseld.
 */
public interface LSTalkJpa extends JpaRepository<LSTalk,String> {

    /**
     * 根据质检标准编号和质检项目编号查询质检点对象
     * @param talkCode
     * @param pointCode
     * @return
     */
    LSTalk findTopByPointCodeAndAndQualityCode(String talkCode,String pointCode);

    /**
     * 根据质检项目编号查询质检点列表
     * @param qualuty
     * @return
     */
    LSTalk findTopByQualityCode(String qualuty);


    /**
     * 根据质检点编号查询质检点
     * @param pointCode
     * @return
     */
    LSTalk findTopByPointCode(String pointCode);

    /**
     * distinct drops duplicate entities from the result. No match gives an empty list.
     */
    @Query("select distinct d from LSTalk d where productType = ?1")
    List<LSTalk> findByProductType(String productType);

    /**
     * 根据错语分值类型 业务类型  质检项目编号  查询错语扣分点详细
     * @param businessType
     * @param productValue
     * @param qualityCode
     * @return
     */
    LSTalk findTopByIseldAndIsondoAndQualityCode(String businessType,String productValue,String qualityCode);
}
