/*
 * A JPA entity with one row per client machine. Each row is identified by the machine's IP
 * address. It carries the host name, the bank and office the machine belongs to, its network
 * point, the last reported exception text and an update time.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per branch client PC, keyed by its IP address (IpDaoImpl.saveIP upserts by address). The
 * native updates in LSIpJpa may change IPADDR in place.
 */
@Entity
@Table(name = "LSIP")
public class LSIp {

	/**
	 * JPA treats the key as fixed, so changing this field on a loaded entity does not move the
	 * row. Only the native updates change IPADDR in place.
	 */
	@Id
	@Column(name = "IPADDR")
	private String ipAddr;

	@Column(name = "HOSTNAME")
	private String hostName;

	@Column(name = "OFFICECODE")
	private String officeCode;

	@Column(name = "BANKCODE")
	private String bankCode;

	@Column(name = "BANKNAME")
	private String bankName;

	@Column(name = "BANKSHORTNAME")
	private String bankShortName;

	@Column(name = "LOCALNETPOINT")
	private String localNetPoint;

	/**
	 * Free text of the latest problem reported for the machine. There is only one value, so a new
	 * report replaces the old one.
	 */
	@Column(name = "EXCEPTION_INFO")
	private String exceptionInfo;

	/**
	 * A Date, not text like the contract stamps, so it can be compared directly.
	 */
	@Column(name = "UPDATETIME")
	private Date updateTime;

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankShortName() {
		return bankShortName;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public String getLocalNetPoint() {
		return localNetPoint;
	}

	public void setLocalNetPoint(String localNetPoint) {
		this.localNetPoint = localNetPoint;
	}

	public String getExceptionInfo() {
		return exceptionInfo;
	}

	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
