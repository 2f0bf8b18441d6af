/*
 * Maps LSPRODUCTTALKBAK as a JPA entity holding a snapshot of one LSPRODUCTTALK row and the moment
 * it was copied. Callers build one with the four-argument constructor from a loaded LSProductTalk
 * and then persist it. The empty constructor serves JPA when it reads rows back. Because the
 * fields are immutable strings, later changes to the source object do not reach the copy.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSPRODUCTTALK row taken before request 82007 deletes it.
 */
@Entity
@Table(name = "LSPRODUCTTALKBAK")
public class LSProductTalkBak {

	/**
	 * Own key of the backup row. Each backup of the same source needs a distinct value.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSPRODUCTTALK row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

	@Column(name = "COMPANY")
	private String comPany;

	@Column(name = "COMCODE")
	private String comCode;

	@Column(name = "DESCRIBEID")
	private String descRibeId;

	@Column(name = "RISKCODE")
	private String riskCode;

	@Column(name = "QCPOINTCODE")
	private String qcPointCode;

	@Column(name = "RISKNAME")
	private String riskName;

	@Column(name = "RISKTYPE")
	private String riskType;

	@Column(name = "QCPOINT")
	private String qcPoint;

	@Column(name = "QCTRICK")
	private String qctrick;

	/**
	 * Kept as a string, so ordering by it is lexical: "10" sorts before "9" unless the caller
	 * parses it.
	 */
	@Column(name = "ORDERNO")
	private String orderNO;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * Needed by JPA, because the copy constructor suppresses the implicit no-argument one.
	 */
	public LSProductTalkBak() {
	}

	/**
	 * Copies every column of lsProductTalk under a new id and stamps the backup date and time.
	 */
	public LSProductTalkBak(String id, LSProductTalk lsProductTalk, String bakDate, String bakTime) {
		// lsProductTalk must not be null, or the getter call on the next line throws
		// NullPointerException.
		this.id = id;
		// The source's key goes into originId, so the copy can be traced back to the LSPRODUCTTALK
		// row it came from.
		this.originId = lsProductTalk.getId();
		// Field names such as comPany, descRibeId and orderNO match the getters of LSProductTalk
		// exactly. Renaming either side breaks this copy at compile time.
		this.comPany = lsProductTalk.getComPany();
		this.comCode = lsProductTalk.getComCode();
		this.descRibeId = lsProductTalk.getDescRibeId();
		this.riskCode = lsProductTalk.getRiskCode();
		this.qcPointCode = lsProductTalk.getQcPointCode();
		this.riskName = lsProductTalk.getRiskName();
		this.riskType = lsProductTalk.getRiskType();
		this.qcPoint = lsProductTalk.getQcPoint();
		this.qctrick = lsProductTalk.getQctrick();
		this.orderNO = lsProductTalk.getOrderNO();
		// The source's creation stamps are copied through, while bakDate and bakTime below record
		// when the snapshot was taken.
		this.makeDate = lsProductTalk.getMakeDate();
		this.makeTime = lsProductTalk.getMakeTime();
		// The caller supplies the backup stamp, so a group of copies can share one time.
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

	public String getComPany() {
		return comPany;
	}

	public void setComPany(String comPany) {
		this.comPany = comPany;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getDescRibeId() {
		return descRibeId;
	}

	public void setDescRibeId(String descRibeId) {
		this.descRibeId = descRibeId;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getQcPointCode() {
		return qcPointCode;
	}

	public void setQcPointCode(String qcPointCode) {
		this.qcPointCode = qcPointCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	public String getRiskType() {
		return riskType;
	}

	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}

	public String getQcPoint() {
		return qcPoint;
	}

	public void setQcPoint(String qcPoint) {
		this.qcPoint = qcPoint;
	}

	public String getQctrick() {
		return qctrick;
	}

	public void setQctrick(String qctrick) {
		this.qctrick = qctrick;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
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
