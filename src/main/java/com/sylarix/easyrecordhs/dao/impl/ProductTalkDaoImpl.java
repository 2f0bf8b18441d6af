/*
 * Looks up, saves and deletes product talk rows (LSProductTalk) through LSProductTalkJpa, by
 * descRibeId, risk code and quality point code. Single-row lookups mix Top queries, which return
 * the first match, with plain ones. Rows are deleted either by id or by entity.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.ProductTalkDao;
import com.sylarix.easyrecordhs.dao.jpa.LSProductTalkJpa;
import com.sylarix.easyrecordhs.entity.LSProductTalk;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductTalkDaoImpl implements ProductTalkDao {

    @Autowired
    private LSProductTalkJpa lsProductTalkJpa;

    public LSProductTalk findLSProductTalkByDescRibeIdAndRiskCodeAndQcPointCode(String descRibeId, String riskCode, String qcPointCode) {
        return lsProductTalkJpa.findLSProductTalkByDescRibeIdAndRiskCodeAndQcPointCode(descRibeId,riskCode,qcPointCode);
    }

    public LSProductTalk findLSProductTalkByDescRibeId(String descRibeId) {
        // This matches on descRibeId only. The Top query yields the first matching row, or null
        // when none match.
        return lsProductTalkJpa.findTopByDescRibeId(descRibeId);
    }

    public LSProductTalk findByDescRibeIdAndRiskCode(String descRibeId, String riskCode) {
        return lsProductTalkJpa.findTopByDescRibeIdAndRiskCode(descRibeId,riskCode);
    }

    public LSProductTalk findLSProductTalkByRiskCode(String riskCode) {
        // Unlike findByRiskCode below, this returns a single row for the risk code, not a list.
        return lsProductTalkJpa.findLSProductTalkByRiskCode(riskCode);
    }

    public LSProductTalk findLSProductTalkByQcPointCode(String qcPointCode) {
        return lsProductTalkJpa.findLSProductTalkByQcPointCode(qcPointCode);
    }

    public List<LSProductTalk> findAll() {
        return lsProductTalkJpa.findAll();
    }

    /**
     * This deletes by id. delLsProductTalk below deletes by passing the entity instead, and the
     * two method names differ only in letter case.
     */
    public void delLSProductTalk(String id){
        lsProductTalkJpa.deleteById(id);
    }

    public List<LSProductTalk> findByRiskCode(String riskCode){
        return lsProductTalkJpa.findByRiskCode(riskCode);
    }

    public void saveLSProductTalk(LSProductTalk lsProductTalk){
        lsProductTalkJpa.saveAndFlush(lsProductTalk);
    }

   public void delLsProductTalk(LSProductTalk lsProductTalk){
        lsProductTalkJpa.delete(lsProductTalk);
   }

}
