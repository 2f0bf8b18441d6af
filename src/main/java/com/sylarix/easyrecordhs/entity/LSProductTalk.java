/*
 * Maps the LSPRODUCTTALK table with one row per id. Each row links a company and comCode, a
 * describe id, and a risk code, name and type to a qcPoint code, qcPoint text, qctrick text, an
 * order number and make stamps. All values are stored as strings and set through plain setters,
 * and toString reports every field.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LSPRODUCTTALK")
public class LSProductTalk {
	
	@Id
	@Column(name="ID")
    private String id;
	
	@Column(name="COMPANY")
    private String comPany;
	
	@Column(name="COMCODE")
    private String comCode;
	
	@Column(name="DESCRIBEID")
    private String descRibeId;
	
	@Column(name="RISKCODE")
    private String riskCode;
	
	@Column(name="QCPOINTCODE")
    private String qcPointCode;
	
	@Column(name="RISKNAME")
    private String riskName;
	
	@Column(name="RISKTYPE")
    private String riskType;
	
	@Column(name="QCPOINT")
    private String qcPoint;
	
	@Column(name="QCTRICK")
    private String qctrick;
	
	/**
	 * orderNO is text, so a database sort on it compares characters. For example, '10' orders
	 * before '2' unless values are padded to equal width.
	 */
	@Column(name="ORDERNO")
    private String orderNO;
	
	@Column(name="MAKEDATE")
    private String makeDate;
	
	@Column(name="MAKETIME")
    private String makeTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getQcPointCode() {
		return qcPointCode;
	}

	public void setQcPointCode(String qcPointCode) {
		this.qcPointCode = qcPointCode;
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

	@Override
	public String toString() {
		// Fields are printed in getter order rather than declaration order, so riskName and
		// riskType appear before qcPointCode.
		return "LSProductTalk{" +
				"id='" + id + '\'' +
				", comPany='" + comPany + '\'' +
				", comCode='" + comCode + '\'' +
				", descRibeId='" + descRibeId + '\'' +
				", riskCode='" + riskCode + '\'' +
				", riskName='" + riskName + '\'' +
				", riskType='" + riskType + '\'' +
				", qcPointCode='" + qcPointCode + '\'' +
				", qcPoint='" + qcPoint + '\'' +
				", qctrick='" + qctrick + '\'' +
				", orderNO='" + orderNO + '\'' +
				", makeDate='" + makeDate + '\'' +
				", makeTime='" + makeTime + '\'' +
				'}';
	}
}
