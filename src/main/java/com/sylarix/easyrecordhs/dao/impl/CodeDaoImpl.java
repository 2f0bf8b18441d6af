/*
 * Serves LDCode lookups by codeType and code through the LDCode repository, registered under the
 * bean name codeDao. Each method is one delegated call, except that the two single-result lookups
 * take the first list element.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.jpa.LDCodeJpa;
import com.sylarix.easyrecordhs.entity.LDCode;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("codeDao")
public class CodeDaoImpl implements CodeDao {

    @Autowired
    private LDCodeJpa ldCodeJpa;

    /**
     * Goes through the repository's getRiskList query rather than a derived finder.
     */
    @Override
    public List<LDCode> getRiskLevels(String codeType) {
        return ldCodeJpa.getRiskList(codeType);
    }

    @Override
    public List<LDCode> findBycodeType(String codeType) {
        return ldCodeJpa.findBycodeType(codeType);
    }

    @Override
    public void saveLDCode(LDCode ldCode) {
        ldCodeJpa.saveAndFlush(ldCode);
    }

    /**
     * Looks up by the pair of codeType and code, not by a single id.
     */
    @Override
    public LDCode findById(String codeType, String code) {
        return ldCodeJpa.findBycodeTypeAndCode(codeType, code);
    }

    @Override
    public void delCode(LDCode ldCode) {
        ldCodeJpa.delete(ldCode);
    }

    @Override
    public LDCode findOneByCodeType(String codeType) {
        // Throws IndexOutOfBoundsException when no code of this type exists, whereas findOneByCode
        // returns null on an empty list.
        return ldCodeJpa.findBycodeType(codeType).get(0);
    }

    /**
     * Looks up by code alone, ignoring codeType; the first match, or null.
     */
    @Override
    public LDCode findOneByCode(String code) {
        List<LDCode> codes = ldCodeJpa.findOneByCode(code);
        return codes.isEmpty() ? null : codes.get(0);
    }

    @Override
    public List<LDCode> getInteractive(String codeType) {
       return ldCodeJpa.getInteractive(codeType);
    }

    @Override
    public List<LDCode> findByCodeTypeAndOrder(String codeType) {
        return ldCodeJpa.findByCodeTypeAndOrder(codeType);
    }
}
