package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSMonitor;

import java.util.Date;
import java.util.List;

/**
 * Most updates address a monitor row by officeCode and bankName.
 * updateNetworkNameByOfficeCodeAndBankCode uses bankCode instead, so that row is found by a
 * different key from the rest. The heart flag is a char in both the update and findByHeartStatus.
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
	LSMonitor finByOfficeCodeAndBankname(String officeCode, String bankName);

	/**
	 * @Description: 根据机构代码修改监控服务心跳状态
	 */
	void updateMonitorHeartByOfficeCodeAndBankname(String officeCode, String bankName, char heart);
	
	/**
	 * @Description: 根据机构代码修改录像用途
	 */
	void updateDevUsageByOfficecodeAndBankname(String officeCode, String bankName, String devUsage);
	
	/**
	 * @Description: 根据机构代码修改录像的最后修改时间
	 */
	void updateModifiedTimeByOfficecodeAndBankname(String officeCode, String bankName, Date modifiedTime);
	
	/**
	 * @Description: 根据机构代码修改服务状态
	 */
	void updateDevStatusByOfficeCodeAndBankname(String officeCode, String bankName,String devStatus);
	
	/**
	 * @Description: 根据机构代码修改视频在线状态
	 */
	void updateVideoStatusByOfficeCodeAndBankname(String officeCode, String bankName, String videoStatus);
	
	/**
	 * @Description: 根据机构代码修改麦克风状态
	 */
	void updatemicrophoneStatusByOfficeCodeAndBankname(String officeCode, String bankName, String microphoneStatus);
	
	/**
	 * @Description: 根据heart查询
	 */
	List<LSMonitor> findByHeartStatus(char heartStatus);
      
    /**
     * @Description: 根据机构代码修改视音频文件状态
     */
	void updateVideofileStatusByOfficeCodeAndBankname(String officeCode, String bankName, String videofileStatus);
	
	/**
	 * @Description: 根据机构代码修改上传文件状态
	 */
	void updateUploadfileStatusByOfficeCodeAndBankname(String officeCode, String bankName, String uploadfileStatus);
	
	/**
	 * @Description: 根据机构代码和银行名称修改IP地址
	 */
	void updateIpByOfficecodeAndBankname(String officeCode, String bankName, String ip);
	
	/**
	 * @Description: 根据机构代码和银行代码修改网点名称
	 */
	void updateNetworkNameByOfficeCodeAndBankCode(String officeCode, String bankCode, String networkName);

}
