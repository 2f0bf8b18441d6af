package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSCont;

import java.util.List;
import java.util.Map;

/**
 * findByBusiNumAndLastOne takes a char flag to pick the latest row for a business number, so
 * several contract rows may share one busiNum. The count finders return Long. findContNo,
 * findOfficeByBankCode and findUploadTimeOutInfo return untyped rows whose columns callers must
 * read by position.
 */
public interface ContDao {
    /**
     * 保存LSCont表
     */
    void saveCont(LSCont lsCont);

    /**
     * 根据BusiNum和最新标志查询LSCont
     */
    LSCont findByBusiNumAndLastOne(String busiNum, char lastOne);

    /**
     * 根据ContNo查询LSCont
     */
    LSCont findByContNo(String contNo);
    
    /**
     * 删除LSCont
     */
    void delCont(LSCont lsCont);
    
    /**
     * 根据ContNo查询LSCont
     */
    List<Object[]> findContNo(String contNo);
    
    /**
     * 根据录音录像状态查询LSCont
     */
    List<LSCont> getContByScreenState();
    
    /**
     * 查询LSCont中的ContNo和录音录像地址
     */
	Map getContNoAndUrl();

	/**
	 * 查询视频状态为下载中的保单
	 * @return
	 */
	List<LSCont> getContByVideoState();

	/**
	 * 清理历史表和存储路径
	 * @param contNo
     */
	void deleteCont(String contNo);

	/**
	 * 根据保单状态查询
	 * @param status
	 * @return
	 */
	List<LSCont> findByStatus(String status);
	
	/**
	 * 根据谈话交互性status查询
	 * @param interactive
	 * @return
	 */
	List<Object> findByInteractiveAndTimeout(String interactive);
	
	/**
	 * @Description: 根据bankCode和officeCode和 AgentCode分组查询
	 * @param
	 * @return
	 */
	Long findByBankCodeAndOfficeCodeAndAgentCode(String bankCode, String officeCode, String agentCode);
	
	/**
	 * @Description: 根据agentCode分组查询
	 * @param
	 * @return
	 */
	Long findByAgentCode(String agentCode);
	
	/**
	 * @Description: 根据bankCode分组查询
	 * @param
	 * @return
	 */
	Long findByBankCode(String bankCode);
	
    /**
     * @Description: 根据银行代码查询机构代码
     * @param
     * @return
     */
	List findOfficeByBankCode(String bankCode);
	
	/**
	 * @Description: 根据OfficeCode分组查询
	 * @param
	 * @return
	 */
	Long findByOffice(String office);
    
	/**
	 * @Description: 查询上传超时的相关数据
	 * @param
	 * @return
	 */
    List findUploadTimeOutInfo();
}
