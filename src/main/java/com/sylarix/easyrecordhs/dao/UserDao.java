package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSUser;

import java.util.List;

/**
 * Users are keyed by agentCode, which both find and delete use. findByUserName returns one user.
 */
public interface UserDao {

    /**
     * 查询所有的user
     * @return
     */
    List<LSUser> findAll();

    /**
     * 根据agentCode查询
     *
     */
    LSUser findByAgentCode(String agentCode);

    /**
     * 保存lsuser表
     * @param lsUser
     */
    void saveLSUser(LSUser lsUser);

    /**
     * 根据agentCode删除
     * @param agentCode
     */
    void delLSUser(String agentCode);

    /**
     * 根据userName查询
     * @param userName
     */
    LSUser findByUserName(String userName);
}
