/*
 * Maps LSUSER as a JPA entity with text columns only. The same object also serves as an in-memory
 * session value, which is why it is Serializable. LSUserBak copies every field of it, so a column
 * added here must also be added and copied there.
 */
package com.sylarix.easyrecordhs.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user pushed in by request 82002, keyed by a UUID id; agentCode is the sign-in name. The object
 * is kept in the HTTP session and as the Shiro principal, hence Serializable.
 */
@Entity
@Table(name = "LSUSER")
public class LSUser implements Serializable {

	/**
	 * No generator is declared, so the caller must set the id before persisting.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * No unique constraint is declared here, so two rows could share an agentCode unless the table
	 * or the writers prevent it.
	 */
	@Column(name = "AGENTCODE")
	private String agentCode;

	@Column(name = "USERNAME")
	private String userName;

	/**
	 * Status and role are free text; their values are not defined in this class.
	 */
	@Column(name = "STATUS")
	private String status;

	@Column(name = "ORGCODE")
	private String orgCode;

	@Column(name = "ROLE")
	private String role;

	/**
	 * Creation date and time are kept as separate strings with no format enforced.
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
}
