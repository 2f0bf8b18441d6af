/*
 * Looks up, lists, saves and deletes LSProductTalk records by descRibeId, riskCode and
 * qcPointCode.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSProductTalk;

import java.util.List;

public interface ProductTalkDao {

    LSProductTalk findLSProductTalkByDescRibeIdAndRiskCodeAndQcPointCode(String
    descRibeId, String riskCode,
                                                                  String qcPointCode);


    LSProductTalk findLSProductTalkByDescRibeId(String descRibeId);

    LSProductTalk findByDescRibeIdAndRiskCode(String descRibeId, String riskCode);

    /**
     * Returns a single row, unlike findByRiskCode, which returns every match.
     */
    LSProductTalk findLSProductTalkByRiskCode(String riskCode);

    LSProductTalk findLSProductTalkByQcPointCode(String qcPointCode);

    List<LSProductTalk> findAll();

    /**
     * Deletes by key; delLsProductTalk instead takes the entity itself.
     */
    void delLSProductTalk(String descRibeId);

    List<LSProductTalk> findByRiskCode(String riskCode);

    void saveLSProductTalk(LSProductTalk lsProductTalk);

    void delLsProductTalk(LSProductTalk lsProductTalk);

}
