/*
 * A plain JPA entity for the LSAPPNT table. Every column is a field with a matching getter and
 * setter, and nothing here checks or converts values. Dates and times are kept as text in whatever
 * form callers write. Age is its own column and is not derived from birthday here.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The applicant of a contract, keyed by appntNo (AppntDaoImpl.saveAppnt fills a blank one with a
 * UUID).
 */
@Entity
@Table(name = "LSAPPNT")
public class LSAppnt {

	/**
	 * There is no generator, so two objects with the same appntNo refer to the same row.
	 */
	@Id
	@Column(name = "APPNTNO")
	private String appntNo;

	/**
	 * Links the applicant to its LSCont row. No JPA relation is declared, so the link exists only
	 * as a matching value.
	 */
	@Column(name = "CONTNO")
	private String contNo;

	/**
	 * Customer number.
	 */
	@Column(name = "APPID")
	private String appId;

	@Column(name = "NAME")
	private String name;

	/**
	 * '0' male, '1' female.
	 */
	@Column(name = "SEX")
	private String sex;

	@Column(name = "BIRTHDAY")
	private String birthday;

	/**
	 * Stored as given and not computed from birthday, so the two can disagree if a caller sets
	 * only one of them.
	 */
	@Column(name = "AGE")
	private Integer age;

	/**
	 * Customer risk level code, named by the LDCODE rows of codeType 'riskType'.
	 */
	@Column(name = "RISKLEVELS")
	private String riskLevels;

	@Column(name = "RISKDESC")
	private String riskDesc;

	/**
	 * The creation and modification stamps are text columns filled by callers; this class sets
	 * none of them.
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "MODIFYDATE")
	private String modifyDate;

	@Column(name = "MODIFYTIME")
	private String modifyTime;

	public String getAppntNo() {
		return appntNo;
	}

	public void setAppntNo(String appntNo) {
		this.appntNo = appntNo;
	}

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getRiskLevels() {
		return riskLevels;
	}

	public void setRiskLevels(String riskLevels) {
		this.riskLevels = riskLevels;
	}

	public String getRiskDesc() {
		return riskDesc;
	}

	public void setRiskDesc(String riskDesc) {
		this.riskDesc = riskDesc;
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

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
}
