/*
 * Reads code-table rows through CodeDao and reshapes them for callers. It offers single lookups by
 * code type or code, lists of interactive types and risk levels turned into code/name pairs, an
 * array of code names, and a map of recording paths plus numbered keys. Each method runs its own
 * queries and keeps no state between calls.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.services.CodeService;
import com.sylarix.easyrecordhs.vo.BusinessForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CodeServiceImpl implements CodeService {

    @Autowired
    private CodeDao codeDao;

    @Override
    public LDCode findCodeByCodeType(String codeType) {
        return codeDao.findOneByCodeType(codeType);
    }


    /**
     * 查询  客户展示 的 交互方式
     */
    @Override
    public List<BusinessForm> getInteractive(String codeType){
        // Each row's primary-key code becomes the business type code and its code name becomes the
        // display name, keeping the DAO's order.
        List<LDCode>  list = codeDao.getInteractive(codeType);
        List<BusinessForm> interactives = new ArrayList<>();
        for (LDCode ldc : list){
            BusinessForm bf = new BusinessForm();
            bf.setBusinessTypeCode(ldc.getLdCodePk().getCode());
            bf.setBusinessTypeName(ldc.getCodeName());
            interactives.add(bf);
        }
        return interactives;
    }

    @Override
    public Map getRecordInfo() {
        // Both rows must exist because their codes are read without a null check; the path values
        // come from the key's code field, not from codeName.
        LDCode ldCode = codeDao.findOneByCodeType("allDayRecordPath");
        LDCode video = codeDao.findOneByCodeType("video");
        Map map = new HashMap();
        map.put("allDayRecordPath", ldCode.getLdCodePk().getCode());
        map.put("videoPath", video.getLdCodePk().getCode());
        List<LDCode> keyList = codeDao.findByCodeTypeAndOrder("secretKey");
        // Keys are numbered from 1 in list order, so a three-row result gives key1, key2 and key3;
        // an empty result adds no key entries.
        for(int i = 1; i<= keyList.size(); i++ ) {
            map.put("key" + i, keyList.get(i-1).getLdCodePk().getCode());
        }
        return map;
    }

    @Override
    public String[] findByCodeType(String codeType) {
        List<LDCode> list = codeDao.findBycodeType(codeType);
        // A null list from the DAO gives null, while an empty list gives an empty array.
        if (list != null) {
            String[] result = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i).getCodeName();
            }
            return result;
        } else {

            return null;
        }
    }

    @Override
    public String findByCode(String code) {
        LDCode ldCode = codeDao.findOneByCode(code);
        if (ldCode != null) {
            return ldCode.getCodeName();
        } else {
            return null;
        }
    }

    @Override
    public List<HashMap> getRiskLevel(){
        List<LDCode> riskList = codeDao.getRiskLevels("riskType");
        List<HashMap> rislLists = new ArrayList<>();
        // A null result yields an empty list, so this method never returns null; each entry is a
        // map with code and codeName.
        if (riskList !=null){
            for (LDCode ldc : riskList){
                HashMap risk = new HashMap();
                risk.put("code",ldc.getLdCodePk().getCode());
                risk.put("codeName",ldc.getCodeName());
                rislLists.add(risk);
            }
        }

        return rislLists;
    }
}
