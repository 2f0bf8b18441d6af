/*
 * Maps LSTALKRUNTIMEBAK, a snapshot table that holds the same columns as LSTALKRUNTIME plus the
 * source row's id and the moment of the backup. The copying constructor builds a full snapshot
 * from a live LSTalkRunTime in one call, while the no-argument constructor and the setters serve
 * JPA when rows are loaded. The snapshot is independent of its source, because every copied value
 * is an immutable String. Any column added to LSTalkRunTime needs its field, mapping and copy line
 * here too.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSTALKRUNTIME row taken before request 82008 replaces it.
 */
@Entity
@Table(name = "LSTALKRUNTIMEBAK")
public class LSTalkRunTimeBak {

	/**
	 * Assigned by the caller; it is a new key for the backup row and is unrelated to the source
	 * id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSTALKRUNTIME row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

	/**
	 * Fields from here to makeTime mirror LSTalkRunTime column for column and are filled only by
	 * the copying constructor or the setters.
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

	@Column(name = "UPDATETIME")
	private String updateTime;

	@Column(name = "ISFLAG")
	private String isFlag;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	/**
	 * Backup stamp, distinct from makeDate and makeTime, which keep the source row's own creation
	 * moment.
	 */
	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * JPA needs a no-argument constructor to build entities when loading, and declaring the
	 * copying constructor removes the default one.
	 */
	public LSTalkRunTimeBak() {
	}

	/**
	 * Copies every column of lsTalkRunTime under a new id and stamps the backup date and time.
	 */
	public LSTalkRunTimeBak(String id, LSTalkRunTime lsTalkRunTime, String bakDate, String bakTime) {
		// Backing up the same source row twice gives two backup rows with different ids and the
		// same originId.
		this.id = id;
		// A null lsTalkRunTime throws NullPointerException here, before any field is set.
		this.originId = lsTalkRunTime.getId();
		this.busiNum = lsTalkRunTime.getBusiNum();
		this.operator = lsTalkRunTime.getOperator();
		this.orderNum = lsTalkRunTime.getOrderNum();
		this.pkId = lsTalkRunTime.getPkId();
		this.riskType = lsTalkRunTime.getRiskType();
		this.riskName = lsTalkRunTime.getRiskName();
		this.type = lsTalkRunTime.getType();
		this.talkPointCode = lsTalkRunTime.getTalkPointCode();
		this.step = lsTalkRunTime.getStep();
		this.taleConent = lsTalkRunTime.getTaleConent();
		// The source's updateTime is copied unchanged; the backup stamp goes only into bakDate and
		// bakTime.
		this.updateTime = lsTalkRunTime.getUpdateTime();
		this.isFlag = lsTalkRunTime.getIsFlag();
		this.makeDate = lsTalkRunTime.getMakeDate();
		this.makeTime = lsTalkRunTime.getMakeTime();
		// bakDate and bakTime are stored as given, with no format check, so the caller decides
		// their layout.
		this.bakDate = bakDate;
		this.bakTime = bakTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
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

	public String getBakDate() {
		return bakDate;
	}

	public void setBakDate(String bakDate) {
		this.bakDate = bakDate;
	}

	public String getBakTime() {
		return bakTime;
	}

	public void setBakTime(String bakTime) {
		this.bakTime = bakTime;
	}
}
