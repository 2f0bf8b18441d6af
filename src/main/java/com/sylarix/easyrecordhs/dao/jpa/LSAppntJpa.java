/*
 * Reads applicant records by contract or applicant number, lists an agent's contracts with
 * applicant and user details, and deletes a contract's applicants.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSAppnt;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSAppntJpa extends JpaRepository<LSAppnt, String>{

    LSAppnt findByContNo(String contNo);
    LSAppnt findByAppntNo(String appntNo);
    /**
     * Each Object[] holds thirteen values in select order, from appId to contNo. The left joins
     * leave applicant or user columns null when there is no match. Newest rows come first, by make
     * date and then make time.
     */
    @Query("select a.appId,a.name,a.sex," +
            "a.birthday,a.riskLevels,c.agentCode," +
            "c.isFirst,c.busiNum,a.makeDate," +
            "a.makeTime,u.userName,a.age,c.contNo from LSCont c left  join LSAppnt a on c.contNo = a.contNo " +
            " left join LSUser u  on u.agentCode=c.agentCode" +
            " where c.agentCode=?1 order by a.makeDate desc,a.makeTime desc")
    List<Object[]> findByAgentCode(String agentCode);

    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);
}
