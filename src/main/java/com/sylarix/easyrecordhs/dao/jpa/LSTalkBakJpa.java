/*
 * Repository for LSTalkBak that adds one single-result lookup by point code.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSTalkBak;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * findByPointCode returns null when no row has the code and throws if more than one does.
 */
public interface LSTalkBakJpa extends JpaRepository<LSTalkBak,String> {

    /**
     * 根据质检code查询操作步骤流程
     * @param qcCode
     * @return
     */
    LSTalkBak findByPointCode(String qcCode);


}
