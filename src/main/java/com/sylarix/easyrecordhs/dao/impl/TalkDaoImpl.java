/*
 * Reads and maintains talk rows (LSTalk) through LSTalkJpa, by point code, quality code, product
 * type and the isEld and isondo flags. Every single-row lookup is a Top query, so duplicate rows
 * yield the first match rather than several.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.TalkDao;
import com.sylarix.easyrecordhs.dao.jpa.LSTalkJpa;
import com.sylarix.easyrecordhs.dao.jpa.LSTalkRunTimeJpa;
import com.sylarix.easyrecordhs.entity.LSTalk;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TalkDaoImpl implements TalkDao {

    @Autowired
    private LSTalkJpa lsTalkJpa;

    @Autowired
    private LSTalkRunTimeJpa lsTalkRunTimeJpa;

   public List<LSTalk> findAll()
   {
      return  lsTalkJpa.findAll();
   }

    public LSTalk findByPointCodeAndQualityCode(String pointCode, String qualityCode) {
        // The first match or null comes back.
        return lsTalkJpa.findTopByPointCodeAndAndQualityCode(pointCode,qualityCode);
    }


    public void saveLSTalk(LSTalk lsTalk) {
        lsTalkJpa.saveAndFlush(lsTalk);
    }

    public void delLSTalk(String id){
        lsTalkJpa.deleteById(id);
    }


    public LSTalk findByQualityCode(String qualityCode) {
        // When several talk rows share the quality code, only the first comes back.
        // findByIsEldAndIsOndoAndCode narrows the match by the two flags as well.
        return lsTalkJpa.findTopByQualityCode(qualityCode);
    }


    public LSTalk findByPointCode(String pointCode) {
        return lsTalkJpa.findTopByPointCode(pointCode);
    }

    /**
     * This returns every row of the product type as a list, which is empty when none match.
     */
    public List<LSTalk> findByProductType(String productType){
        return lsTalkJpa.findByProductType(productType);
    }

    /**
     * 按 isEld、isondo 和质检点编码查询一条话术
     * @return 话术信息
     */
    public LSTalk findByIsEldAndIsOndoAndCode(String isEld,String isOndo,String qualityCode){
        return lsTalkJpa.findTopByIseldAndIsondoAndQualityCode(isEld,isOndo,qualityCode);
    }




}
