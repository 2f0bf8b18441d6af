/*
 * Maps LSBACKOUT as a JPA entity, where each row records the withdrawal of one contract. The
 * contract number is the key, so a contract can be recorded as withdrawn at most once.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A withdrawn contract, posted as JSON to /delCont.
 */
@Entity
@Table(name = "LSBACKOUT")
public class LsBackOut {

	/**
	 * Saving another object with the same contNO targets the same row.
	 */
	@Id
	@Column(name = "CONTNO")
	private String contNO;

	@Column(name = "AGENTCODE")
	private String agentCode;

	@Column(name = "ORGCODE")
	private String orgCode;

	/**
	 * 'yyyy-MM-dd HH:mm'.
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	public String getContNO() {
		return contNO;
	}

	public void setContNO(String contNO) {
		this.contNO = contNO;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(String makeDate) {
		this.makeDate = makeDate;
	}
}
