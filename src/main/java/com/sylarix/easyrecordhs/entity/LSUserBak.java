/*
 * Maps LSUSERBAK, a snapshot of one LSUSER row plus the source id and the backup moment. The
 * copying constructor takes the whole snapshot in one call, while the no-argument constructor and
 * the setters serve JPA loading. Every copied value is an immutable String, so later changes to
 * the source object do not reach the backup. A column added to LSUser needs its field, mapping and
 * copy line here as well.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSUSER row taken before request 82002 overwrites it.
 */
@Entity
@Table(name = "LSUSERBAK")
public class LSUserBak {

	/**
	 * Assigned by the caller as a new key, separate from the copied user's id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSUSER row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

	/**
	 * Fields from here to makeTime mirror LSUser one for one.
	 */
	@Column(name = "AGENTCODE")
	private String agentCode;

	@Column(name = "USERNAME")
	private String userName;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "ORGCODE")
	private String orgCode;

	@Column(name = "ROLE")
	private String role;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	/**
	 * Backup stamp; makeDate and makeTime keep the source user's own creation moment.
	 */
	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * Required by JPA for loading, because the copying constructor replaces the implicit default
	 * one.
	 */
	public LSUserBak() {
	}

	/**
	 * Copies every column of lsUser under a new id and stamps the backup date and time.
	 */
	public LSUserBak(String id, LSUser lsUser, String bakDate, String bakTime) {
		// Copying one user twice gives two rows that share an originId but have different ids.
		this.id = id;
		// A null lsUser throws NullPointerException here, before any field is set.
		this.originId = lsUser.getId();
		this.agentCode = lsUser.getAgentCode();
		this.userName = lsUser.getUserName();
		this.status = lsUser.getStatus();
		this.orgCode = lsUser.getOrgCode();
		this.role = lsUser.getRole();
		this.makeDate = lsUser.getMakeDate();
		this.makeTime = lsUser.getMakeTime();
		// Stored as given; no format is checked.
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

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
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
