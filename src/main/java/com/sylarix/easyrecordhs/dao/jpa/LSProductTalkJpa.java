package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSProductTalk;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Arguments bind by position to the properties in the method name, not by parameter name. The Top
 * lookups use no sort order.
 */
public interface LSProductTalkJpa extends JpaRepository<LSProductTalk,String> {

    /**
     * 根据质检点类型、险种代码、质检点代码查询险种准入
     * @param descRibeId
     * @param riskCode
     * @return
     */
    LSProductTalk findLSProductTalkByDescRibeIdAndRiskCodeAndQcPointCode(String descRibeId, String riskCode, String qcPointCode);

    /**
     * 根据产品适当性查询到险种代码
     * @param descRibeId
     * @return
     */
    LSProductTalk findTopByDescRibeId(String descRibeId);

    /**
     * 根据险种代码查询风险等级与销售类型
     * @param riskCode
     * @return
     */
    LSProductTalk findLSProductTalkByRiskCode(String riskCode);

    /**
     * 根据质检点代码查询产品话术险种准入
     * @param pointCode
     * @return
     */
    LSProductTalk findLSProductTalkByQcPointCode(String pointCode);

    /**
     * 提供风险揭示书问题项目编号查询问题话术
     * @param projectCode
     * @return
     */
    List<LSProductTalk> findByRiskCode(String projectCode);

    /**
     * 通过项目编号和产品代码查询回访话术
     * @param projectCode
     * @return
     */
    LSProductTalk findTopByDescRibeIdAndRiskCode(String projectCode,String productCode);
}
