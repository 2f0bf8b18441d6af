package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSIp;

import java.util.List;

/**
 * The update methods name an LSIp row by officeCode and bankCode together. findByOfficeCode uses
 * officeCode alone and returns one row, so that lookup relies on office codes being unique across
 * banks.
 */
public interface IpDao {
    /**
     * 根据IpAddress查询LSIp
     * @param ipAddress
     * @return
     */
    LSIp findByIp(String ipAddress);

    /**
     * 保存IP表
     * @param lsIp
     */
    void saveIP(LSIp lsIp);

    /**
     * 根据officeCode查询LSIp
     * @param officeCode
     * @return
     */
    LSIp findByOfficeCode(String officeCode);
    
    /**
     * @Description: 查询全量数据
     */
	List<LSIp> findAll();
    /**
     * @Description: 根据机构代码和银行代码修改IP地址
     */
	void updateIpAddrByOfficecodeAndBankCode(String ipAddress, String officeCode, String bankCode);
	
	/**
	 * @Description: 根据机构代码和银行代码修改银行简称和局域网地址
	 */
	void updateBankShortNameAndLocalNetPointByOfficecodeAndBankCode(String bankShortName, String localNetPoint, String officeCode, String bankCode);
	
	/**
	 * @Description: 根据机构代码和银行代码查询数据
	 */
	LSIp findByOfficeCodeAndBankCode(String officeCode, String bankCode);

	/**
	 * @Description: 根据机构代码和银行代码修改银行名称
	 */
	void updateBankNameByOfficeCodeAndBankCode(String bankName, String officeCode, String bankCode);
}
