/*
 * Lists, finds, saves and deletes users (LSUser) through LSUserJpa, by agent code, user name or
 * id.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.UserDao;
import com.sylarix.easyrecordhs.dao.jpa.LSUserJpa;
import com.sylarix.easyrecordhs.entity.LSUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserDaoImpl implements UserDao {

    @Autowired
    private LSUserJpa userJpa;

    public List<LSUser> findAll() {
        return userJpa.findAll();
    }

    public LSUser findByAgentCode(String agentCode) {
        // The Top query returns the first user with this agent code, or null when there is none,
        // so callers must check for null.
        return userJpa.findTopByAgentCode(agentCode);
    }

    public void saveLSUser(LSUser lsUser) {
        userJpa.saveAndFlush(lsUser);
    }

    public void delLSUser(String id){
        userJpa.deleteById(id);
    }

    public LSUser findByUserName(String userName) {
        // The argument is matched against userName, and this lookup uses no Top query.
        return userJpa.findByUsername(userName);
    }
}
