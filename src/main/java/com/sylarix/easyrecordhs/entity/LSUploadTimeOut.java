/*
 * Maps LSUPLOADTIMEOUT, a plain JPA entity with four text columns. The contract number is the key,
 * so the table holds at most one row per contract.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Contracts still waiting for upload three days after they were made, rebuilt every night. Callers
 * set no id, so busiNum is the key.
 */
@Entity
@Table(name = "LSUPLOADTIMEOUT")
public class LSUploadTimeOut {

	/**
	 * Saving a second object with the same busiNum addresses the same row rather than adding one.
	 */
	@Id
	@Column(name = "BUSINUM")
	private String busiNum;

	@Column(name = "BANKCODE")
	private String bankCode;

	@Column(name = "OFFICECODE")
	private String officeCode;

	/**
	 * Text, so no date format is checked here.
	 */
	@Column(name = "RECORDDATE")
	private String recordDate;

	public String getBusiNum() {
		return busiNum;
	}

	public void setBusiNum(String busiNum) {
		this.busiNum = busiNum;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}
}
