/*
 * Maps one row of LSTALKRUNTIME as a JPA entity in which every column, including the order number,
 * dates and flag, is held as text. It only carries data through getters and setters.
 * LSTalkRunTimeBak copies every field of it one for one, so a column added here needs a matching
 * field and copy line there, or backups leave it null.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A script step sent back with quality-check feedback (request 82008) for one busiNum.
 */
@Entity
@Table(name = "LSTALKRUNTIME")
public class LSTalkRunTime {

	/**
	 * No generator is declared, so the caller must assign the id before persisting; two objects
	 * with the same id map to the same row.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * No unique constraint is declared on this column, so it does not identify a row by itself;
	 * only id does.
	 */
	@Column(name = "BUSINUM")
	private String busiNum;

	/**
	 * Agent code of the contract.
	 */
	@Column(name = "OPERATOR")
	private String operator;

	/**
	 * Position in the script; callers parse it as an int.
	 */
	@Column(name = "ORDERNUM")
	private String orderNum;

	/**
	 * Question id (DESCRIBEID); matches LSTALK.QUALITYCODE.
	 */
	@Column(name = "PKID")
	private String pkId;

	/**
	 * Risk fields, type, talkPointCode and step are kept exactly as received; nothing here checks
	 * or restricts their values.
	 */
	@Column(name = "RISKTYPE")
	private String riskType;

	@Column(name = "RISKNAME")
	private String riskName;

	@Column(name = "TYPE")
	private String type;

	@Column(name = "TALKPOINTCODE")
	private String talkPointCode;

	@Column(name = "STEP")
	private String step;

	/**
	 * Script text of the step.
	 */
	@Column(name = "TALECONENT")
	private String taleConent;

	/**
	 * Text with no format enforced here; compare it as a string only if every writer uses one
	 * fixed, zero-padded layout.
	 */
	@Column(name = "UPDATETIME")
	private String updateTime;

	/**
	 * Plain text; the allowed values are not defined in this class.
	 */
	@Column(name = "ISFLAG")
	private String isFlag;

	/**
	 * Date and time sit in two separate text columns, so ordering rows by creation needs both,
	 * date first and then time.
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBusiNum() {
		return busiNum;
	}

	public void setBusiNum(String busiNum) {
		this.busiNum = busiNum;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Returns the raw text, which may be null or non-numeric; parsing it as an int then fails with
	 * NumberFormatException.
	 */
	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getPkId() {
		return pkId;
	}

	public void setPkId(String pkId) {
		this.pkId = pkId;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTalkPointCode() {
		return talkPointCode;
	}

	public void setTalkPointCode(String talkPointCode) {
		this.talkPointCode = talkPointCode;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getTaleConent() {
		return taleConent;
	}

	public void setTaleConent(String taleConent) {
		this.taleConent = taleConent;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getIsFlag() {
		return isFlag;
	}

	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
	}

	public String getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(String makeDate) {
		this.makeDate = makeDate;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}
}
