/*
 * Single-result lookups of LSProductTalkBak by descRibeId, risk code and qcPointCode, alone or
 * combined.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSProductTalkBak;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * None of these finders uses Top, so each returns null on no match and throws if several rows
 * match.
 */
public interface LSProductTalkBakJpa extends JpaRepository<LSProductTalkBak,String> {

    /**
     * 根据质检点类型、险种代码、质检点代码查询险种准入
     * @param descRibeId
     * @param riskCode
     * @return
     */
    LSProductTalkBak findLSProductTalkBakByDescRibeIdAndRiskCodeAndQcPointCode(String descRibeId, String riskCode, String qcPointCode);

    /**
     * Matches on descRibeId alone, unlike the three-key lookup above.
     */
    LSProductTalkBak findLSProductTalkBakByDescRibeId(String descRibeId);

    /**
     * 根据险种代码查询险种准入
     * @param riskCode
     * @return
     */
    LSProductTalkBak findLSProductTalkBakByRiskCode(String riskCode);

    /**
     * 根据质检点代码查询产品话术险种准入
     * @param pointCode
     * @return
     */
    LSProductTalkBak findLSProductTalkBakByQcPointCode(String pointCode);

}
