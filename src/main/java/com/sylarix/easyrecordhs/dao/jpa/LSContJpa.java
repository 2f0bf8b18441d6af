/*
 * Reads and counts contract records, mostly by the interactive status code and by bank, office or
 * agent code. It also selects contracts by their screenshot and video states through joins with
 * LSContState and LSVideo, and runs native queries on how long ago a contract was made.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSCont;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSContJpa extends JpaRepository<LSCont, String>{

    /**
     * lastOne is passed as a char and matched against the lastOne column.
     */
    LSCont findByBusiNumAndLastOne(String  busiNum,char  lastOne);
    LSCont findByContNo(String contNo);


    /**
     * Each Object[] holds seventeen values in select order, from appId to officeCode. The left
     * joins can give more than one row per contract, for example when it has several videos.
     */
    @Query("select a.appId,a.name,a.sex,a.birthday,a.age," +
            "a.riskLevels,c.isEld,c.isFirst,c.isOndo,c.agentCode," +
            "u.userName,a.appntNo,c.interactive,v.url,v.videoUrl,c.busiNum,c.officeCode" +
            " from LSCont c left join LSAppnt a on c.contNo = a.contNo" +
            " left join LSUser u" +
            " on c.agentCode = u.agentCode" +
            " left join LSVideo v" +
            " on v.contNo = c.contNo" +
            " where c.contNo= ?1")
    List<Object[]> findContNo(String contNo);
    /**
     * Contracts with status C, screenShotState N and a non-null zipUrl.
     */
    @Query("select c from LSCont c left join LSContState t on c.contNo = t.contNo where c.interactive = 'C' and t.screenShotState = 'N' and c.zipUrl is not null")
    List<LSCont> getContByScreenState();
    /**
     * Contracts with status C, screenShotState F, videoState N and a video URL; each Object[]
     * holds contNo and then videoUrl.
     */
    @Query("select c.contNo,v.videoUrl from LSCont c left join LSContState t on c.contNo = t.contNo left join LSVideo v on " +
            "t.contNo = v.contNo where c.interactive = 'C' and t.screenShotState = 'F' and t.videoState = 'N' and v.videoUrl is not null")
    List<Object[]> getContAndUrl();
    /**
     * Contracts with status C, videoState B and screenShotState F.
     */
    @Query("select c from LSCont c left join LSContState t on c.contNo = t.contNo " +
            "where c.interactive = 'C' and t.videoState = 'B' and t.screenShotState = 'F'")
    List<LSCont> getContByVideoState();

    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);

    List<LSCont> findAllByInteractive(String interactive);
    /**
     * Returns a count, not entities: the contracts in status U or D for the given bank, office and
     * agent together.
     */
    @Query("select count(c.contNo)  from  LSCont c where c.bankCode=?1 and c.officeCode=?2 and c.agentCode=?3 and c.interactive in('U','D')")
    Long findByBankCodeAndOfficeCodeAndAgentCode(String  bankCode,String officeCode,String  agentCode);

    /**
     * Counts U or D contracts for an agent code alone.
     */
    @Query("select count(c.contNo) from LSCont c where c.agentCode = ?1 and c.interactive in('U','D')")
    Long findByAgentCode(String  agentCode);

    @Query("select count(c.contNo) from LSCont c where c.bankCode = ?1 and c.interactive in('U','D')")
    Long findByBankCode(String bankCode);

    /**
     * Lists the distinct office codes of a bank that have U or D contracts.
     */
    @Query("select distinct c.officeCode from LSCont c where c.bankCode = ?1 and c.interactive in('U','D')")
    List findOfficeByBankCode(String  bankCode);

    @Query("select count(c.contNo) from LSCont c where c.officeCode = ?1 and c.interactive in('U','D')")
    Long findByOfficeCode(String officeCode);
    /**
     * Native query: makedate is parsed from yyyy-mm-dd text, and status U rows more than three
     * days old are returned as Object[] of make date, busiNum, bankCode and officeCode.
     */
    @Query(value = "select c.makeDate,c.busiNum,c.bankCode,c.officeCode " +
            " from LSCont c " +
            "  where c.interactive='U' and (CURRENT_DATE - to_date(c.makedate,'yyyy-mm-dd'))>3 ",nativeQuery = true)
    List findUploadTimeOutInfo();
    /**
     * Uses the same age test with a 30-day limit for the given status, and returns only contract
     * numbers.
     */
    @Query(value = "select c.contNo from LSCont c "+
            " where c.interactive=?1 " +
            " and (CURRENT_DATE - to_date(c.makedate,'yyyy-mm-dd'))>30",nativeQuery = true)
    List findByInteractiveAndTimeOut(String interactive);
}
