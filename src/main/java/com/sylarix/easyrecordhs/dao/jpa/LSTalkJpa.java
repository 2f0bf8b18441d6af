package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSTalk;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * Derived finders bind their arguments by position, in the order the properties appear in the
 * method name.
 */
public interface LSTalkJpa extends JpaRepository<LSTalk,String> {

    /**
     * 根据质检标准编号和质检项目编号查询质检点对象
     * @param pointCode
     * @param qualityCode
     * @return
     */
    LSTalk findTopByPointCodeAndAndQualityCode(String pointCode,String qualityCode);

    /**
     * 根据质检项目编号查询质检点列表
     * @param qualityCode
     * @return
     */
    LSTalk findTopByQualityCode(String qualityCode);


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
     * @param iseld
     * @param isondo
     * @param qualityCode
     * @return
     */
    LSTalk findTopByIseldAndIsondoAndQualityCode(String iseld,String isondo,String qualityCode);
}
