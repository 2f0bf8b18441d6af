/*
 * Queries LSVideo rows by contract number and joins them with LSCont and related tables to list
 * video URLs for one office and bank. getVideo returns raw rows of {interactive, contNo, url}.
 * Because of the left join, contracts without a video still appear there with a null url.
 */
package com.sylarix.easyrecordhs.dao.jpa;

import com.sylarix.easyrecordhs.entity.LSVideo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

public interface LSVideoJpa extends JpaRepository<LSVideo,String> {

    /**
     * Despite the All prefix this returns one entity: null on no match, and an exception when
     * several videos share the contract.
     */
    LSVideo findAllByContNo(String contNo);

    @Modifying
    @Transactional
    void deleteAllByContNo(String contNo);

    /**
     * 查询机构和券商下交互状态为U或D的保单及其视频地址
     * @param officeCode
     * @param bankCode
     * @return
     */
    @Query("select c.interactive,c.contNo,v.url from LSCont c left join LSVideo v on c.contNo = v.contNo where c.officeCode = ?1  and c.bankCode = ?2 and (c.interactive = 'U' or c.interactive = 'D')")
    List   getVideo(String officeCode, String bankCode);

    /**
     * Native SQL rows of {contNo, url, ipAddr} for one office and bank. It selects finished files
     * ('Y') whose end time lies further back than ?1, on contracts not marked 'C' and with a URL.
     * The WHERE tests on v and c drop the rows that the left joins would leave null.
     */
    @Query(value = "select f.contNo,v.url,i.ipAddr from LSFileLog f left join LSVideo v on f.contNo = v.contNo left join LSCont c on v.contNo = c.contNo left join LSIp i on c.officeCode = i.officeCode where (CURRENT_DATE - f.end_time)>?1 and f.isFinish = 'Y' and c.interactive!='C' and v.url is not null and c.officeCode = ?2 and c.bankCode = ?3",nativeQuery = true)
    List getDEL(String effectiveDays, String officeCode, String bankCode);
}
