package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSTalkRunTime;

import java.util.List;

/**
 * Run logs are grouped by business number: lookups return lists and deleteAllByBusiNum clears the
 * whole group. deleteTalkRunTime removes a single entity.
 */
public interface TalkRunTimeDao {

    /**
     * 保存运行日志
     * @param lsTalkRunTime
     */
    void saveTalkRunTime(LSTalkRunTime lsTalkRunTime);

    /**
     * 根据业务流水号和操作码查询运行日志
     * @param busiNum
     * @param operatorCode
     * @return
     */
    List<LSTalkRunTime> findByBusiNumAndOperator(String busiNum, String operatorCode);

    /**
     * 删除运行日志
     * @param lsTalkRunTime
     */
    void deleteTalkRunTime(LSTalkRunTime lsTalkRunTime);

    /**
     * 根据业务流水号查询运行日志
     * @param busiNum
     * @return
     */
    List<LSTalkRunTime> findByBusiNum(String busiNum);

    /**
     * 根据业务流水号删除运行日志
     * @param busiNum
     */
    void deleteAllByBusiNum(String busiNum);
}
