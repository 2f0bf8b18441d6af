/*
 * Reads and deletes LSTalkRunTime step rows by business number, optionally filtered by operator.
 * getQuaTalkRuntime returns Object[] rows of {talkPointCode, pkId, orderNum} sorted by orderNum.
 * Because pkId is in the select, distinct drops only exact duplicates, so a point code appears
 * once per matching row.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSTalkRunTime;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSTalkRunTimeJpa extends JpaRepository<LSTalkRunTime,String> {

    /**
     * 根据业务号查询操作步骤流程
     * @param busiNum
     * @return
     */
    List<LSTalkRunTime> findByBusiNumAndOperator(String busiNum,String operator);

    /**
     * 根据业务号查询操作步骤流程
     * @param busiNum
     * @return
     */
    List<LSTalkRunTime> findByBusiNum(String busiNum);

    /**
     * 根据保单号获取质检点列表
     * @param contNo
     * @return
     */
    @Query("select distinct tr.talkPointCode,tr.pkId,tr.orderNum from LSTalkRunTime tr where tr.busiNum = ?1 order by tr.orderNum")
    List<Object[]> getQuaTalkRuntime(String contNo);

    /**
     * Derived delete that loads each row with the business number and removes it within one
     * transaction.
     */
    @Modifying
    @Transactional
    void deleteAllByBusiNum(String busiNum);
}
