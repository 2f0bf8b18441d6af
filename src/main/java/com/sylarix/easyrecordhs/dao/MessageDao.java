package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSMessage;

import java.util.List;

/**
 * findByContNo returns a list, but getByContNo returns a single message for the same contract
 * number. getByContNo therefore fits only where a contract holds one message.
 */
public interface MessageDao {
    /**
     * 根据id获取message消息
     * @param id
     * @return
     */
    LSMessage getMessage(String id);

    /**
     * 保存消息
     * @param message
     */
    void save(LSMessage message);

    /**
     * 根据ContNo查询消息
     * @param contNo
     * @return
     */
    List<LSMessage> findByContNo(String contNo);
    
    /**
     * 根据ContNo查询唯一消息
     * @param contNo
     * @return
     */
    LSMessage getByContNo(String contNo);

    /**
     * 删除消息
     * @param message
     */
    void del(LSMessage message);

    /**
     * 查询所有消息
     * @return
     */
    List<LSMessage> findMessage();
    
    /**
     * 根据用户代码查询消息
     * @return
     */
    List<LSMessage> findByUserNoOrderByMakeDateDescAndMakeTimeDesc(String userNo);
    
    /**
     * 根据用户代码查询信息数量
     * @return
     */
    Long countByUserNo(String userNo);
    
    /**
     * 根据合同号删除消息
     * @param contNo
     */
    void deleteAllByContNo(String contNo);
}
