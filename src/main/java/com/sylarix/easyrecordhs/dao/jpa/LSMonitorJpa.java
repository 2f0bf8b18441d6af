/*
 * Spring Data repository for LSMonitor rows that are matched by an office code and bank net pair.
 * Each update method overwrites one column for that pair, and the two selects read rows back by
 * heartbeat flag or by the pair. Every update is @Modifying and @Transactional. It runs as a bulk
 * statement that skips the persistence context and returns no row count, so entities already
 * loaded in a session keep their old values until they are read again.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSMonitor;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSMonitorJpa extends JpaRepository<LSMonitor,String> {
    /**
     * 根据机构编码和券商代码更新心跳状态
     * @param officeCode
     * @param bankNet
     * @param heartTimeOut
     */
    @Modifying
    @Transactional
    @Query(value = "update LSMonitor set HEART_TIMEOUT=?3 where OFFICE_CODE=?1 and BANK_NET=?2",nativeQuery = true)
    void updateMonitorHeartByCodeAndBankname(String officeCode,String bankNet,char heartTimeOut);

    /**
     * 通过机构编号和券商编号更新视频录制状态
     * @param officeCode
     * @param bankNet
     * @param devUsage
     */
    @Modifying
    @Transactional
    @Query("update LSMonitor set DEV_USAGE=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateDevUsageByOfficecodeAndBankname(String officeCode,String bankNet,String devUsage);

    /**
     * Parameters bind by position: ?1 is the office code, ?2 the bank net and ?3 the new value,
     * the pattern shared by the status updates below.
     */
    @Modifying
    @Transactional
    @Query("update LSMonitor set MODIFIED_TIME=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateModifiedTiemByOfficeCodeAndBankname(String officeCode, String bankNet, Date modifyTime);

    @Modifying
    @Transactional
    @Query("update LSMonitor set DEVSTATUS=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateDevStatusByOfficeCodeAndBankname(String officeCode, String bankNet,String devStatus);

    @Modifying
    @Transactional
    @Query("update LSMonitor set VIDEO_STATUS=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateVideoStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String videoStatus);

    @Modifying
    @Transactional
    @Query("update LSMonitor set MICROPHONESTATUS=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updatemicrophoneStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String microphoneStatus);

    /**
     * Native SQL returning every row whose HEART_TIMEOUT equals the given flag, or an empty list
     * when none match.
     */
    @Query(value = "select * from LSMonitor where HEART_TIMEOUT=?1",nativeQuery = true)
    List<LSMonitor> findByHeartStatus(char heartTimeOut);

    @Modifying
    @Transactional
    @Query("update LSMonitor set FILE_MONITOR=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateVideofileStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String fileMonitor);

    @Modifying
    @Transactional
    @Query("update LSMonitor set UPLOADFILE_STATUS=?3 where OFFICE_CODE=?1 and BANK_NET=?2")
    void updateUploadfileStatusByOfficeCodeAndBankname(String officeCode,String bankNet,String uploadFileStatus);

    /**
     * Single-entity native select: it returns null when no row matches the pair and throws when
     * more than one does.
     */
    @Query(value = "select * from LSMonitor where OFFICE_CODE=?1 AND BANK_NET=?2 ",nativeQuery = true)
    LSMonitor finByOfficeCodeAndBankname(String officeCode,String bankNet);

    /**
     * Argument order differs from the other updates: bank net is ?1 and office code ?2, so callers
     * must pass them in that order.
     */
    @Modifying
    @Transactional
    @Query("update LSMonitor set OFFICE_IP=?3 where BANK_NET=?1 and OFFICE_CODE=?2")
    void updateIpByOfficecodeAndBankname(String bankNet,String officeCode,String hostAddress);

    /**
     * Here the new value comes first: ?1 is the network name, ?2 the office code and ?3 the bank
     * code matched against BANK_NET.
     */
    @Modifying
    @Transactional
    @Query("update LSMonitor set networkName=?1 where OFFICE_CODE=?2 and BANK_NET=?3")
    void updateNetworkNameByOfficeCodeAndBankCode(String networkName,String officeCode,String bankCode);
}
