package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSMonitor;

import java.util.Date;
import java.util.List;

/**
 * Every update addresses a monitor row by officeCode and bankNet (the BANK_NET column, which holds
 * the branch's bank code; updateNetworkNameByOfficeCodeAndBankCode calls it bankCode). The heart
 * flag is a char in both the update and findByHeartStatus.
 * The other statuses are Strings, and the modified time is a java.util.Date.
 */
public interface MonitorDao {
	/**
	 * @Description: 轮询保存所有数据
	 */
	void saveLSMoniitor(LSMonitor lsMonitor);

	/**
	 * @Description: 查询全量数据信息
	 */
	List<LSMonitor> findAll();
	
	/**
	 * @Description: 根据机构代码和银行名称查询数据信息
	 */
	LSMonitor finByOfficeCodeAndBankname(String officeCode, String bankNet);

	/**
	 * @Description: 根据机构代码修改监控服务心跳状态
	 */
	void updateMonitorHeartByOfficeCodeAndBankname(String officeCode, String bankNet, char heart);
	
	/**
	 * @Description: 根据机构代码修改录像用途
	 */
	void updateDevUsageByOfficecodeAndBankname(String officeCode, String bankNet, String devUsage);
	
	/**
	 * @Description: 根据机构代码修改录像的最后修改时间
	 */
	void updateModifiedTimeByOfficecodeAndBankname(String officeCode, String bankNet, Date modifiedTime);
	
	/**
	 * @Description: 根据机构代码修改服务状态
	 */
	void updateDevStatusByOfficeCodeAndBankname(String officeCode, String bankNet,String devStatus);
	
	/**
	 * @Description: 根据机构代码修改视频在线状态
	 */
	void updateVideoStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String videoStatus);
	
	/**
	 * @Description: 根据机构代码修改麦克风状态
	 */
	void updatemicrophoneStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String microphoneStatus);
	
	/**
	 * @Description: 根据heart查询
	 */
	List<LSMonitor> findByHeartStatus(char heartStatus);
      
    /**
     * @Description: 根据机构代码修改视音频文件状态
     */
	void updateVideofileStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String videofileStatus);
	
	/**
	 * @Description: 根据机构代码修改上传文件状态
	 */
	void updateUploadfileStatusByOfficeCodeAndBankname(String officeCode, String bankNet, String uploadfileStatus);
	
	/**
	 * @Description: 根据机构代码和银行名称修改IP地址
	 */
	void updateIpByOfficecodeAndBankname(String bankNet, String officeCode, String ip);
	
	/**
	 * @Description: 根据机构代码和银行代码修改网点名称
	 */
	void updateNetworkNameByOfficeCodeAndBankCode(String networkName, String officeCode, String bankCode);

}
