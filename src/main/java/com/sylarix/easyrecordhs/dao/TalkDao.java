package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSTalk;

import java.util.List;

/**
 * A talk row is named by pointCode and qualityCode together. findByQualityCode and findByPointCode
 * each return one row, and delLSTalk deletes by pointCode alone. isEld and isOndo are passed as
 * Strings.
 */
public interface TalkDao {
    /**
     * 查询全部LSTalk
     * @return 全部LSTalk
     */
    List<LSTalk> findAll();

    /**
     * 根据PointCode和QualityCode查询talk表
     * @param pointCode
     * @param qualityCode
     * @return
     */
    LSTalk findByPointCodeAndQualityCode(String pointCode, String qualityCode);

    /**
     * 保存LSTalk
     * @param lsTalk
     */
    void saveLSTalk(LSTalk lsTalk);

    /**
     * 根据PointCode删除LsTalk
     * @param pointCode
     */
    void delLSTalk(String pointCode);

    /**
     * 根据合规点代码查询
     * @param qualityCode
     * @return
     */
    LSTalk findByQualityCode(String qualityCode);

    /**
     * 根据合规项代码查询
     * @param pointCode
     * @return
     */
    LSTalk findByPointCode(String pointCode);

    /**
     * 根据产品类型查询合规项代码
     * @param productType
     * @return
     */
    List<LSTalk> findByProductType(String productType);

    /**
     * 查询谈话项信息
     * @param isEld
     * @param isOndo
     * @param code
     * @return
     */
    LSTalk findByIsEldAndIsOndoAndCode(String isEld, String isOndo, String code);
}
