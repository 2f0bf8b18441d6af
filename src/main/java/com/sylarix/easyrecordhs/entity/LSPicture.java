/*
 * Maps the LSPICTURE table as a JPA entity, one row per image attached to a contract, with only
 * field accessors and the implicit no-argument constructor that JPA needs. Every column is a
 * string, including the size, the time node and the make and modify stamps. Callers must parse
 * these values before doing any arithmetic or numeric ordering on them.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A screenshot ('ScreenShoot') or uploaded picture ('upload') of a contract, keyed by a UUID
 * picNo.
 */
@Entity
@Table(name = "LSPICTURE")
public class LSPicture {

	/**
	 * Primary key. No generator is declared, so the caller must set it before persisting.
	 */
	@Id
	@Column(name = "PICNO")
	private String picNo;

	@Column(name = "CONTNO")
	private String contNo;

	@Column(name = "CLIENTCONTNO")
	private String clientContNo;

	@Column(name = "BUSITYPE")
	private String busiType;

	@Column(name = "PICNAME")
	private String picName;

	@Column(name = "PICTYPE")
	private String picType;

	/**
	 * Held as text, so comparing two sizes directly compares strings: "900" sorts after "1000".
	 */
	@Column(name = "FILESIZE")
	private String fileSize;

	/**
	 * The location of the stored image, kept as an opaque string; the entity does not check it.
	 */
	@Column(name = "URL")
	private String url;

	/**
	 * Second of the video to take the screenshot at.
	 */
	@Column(name = "TIMENODE")
	private String timeNode;

	/**
	 * Quality point id; matches LSTALK.QUALITYCODE.
	 */
	@Column(name = "PKID")
	private String pkId;

	@Column(name = "REPLACEQUALITYZN")
	private String replaceQualityZn;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	/**
	 * The modify stamps are separate from the make stamps, so an update can record its own time
	 * without changing when the row was created.
	 */
	@Column(name = "MODIFYDATE")
	private String modifyDate;

	@Column(name = "MODIFYTIME")
	private String modifyTime;

	public String getPicNo() {
		return picNo;
	}

	public void setPicNo(String picNo) {
		this.picNo = picNo;
	}

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getClientContNo() {
		return clientContNo;
	}

	public void setClientContNo(String clientContNo) {
		this.clientContNo = clientContNo;
	}

	public String getBusiType() {
		return busiType;
	}

	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public String getPicName() {
		return picName;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTimeNode() {
		return timeNode;
	}

	public void setTimeNode(String timeNode) {
		this.timeNode = timeNode;
	}

	public String getPkId() {
		return pkId;
	}

	public void setPkId(String pkId) {
		this.pkId = pkId;
	}

	public String getReplaceQualityZn() {
		return replaceQualityZn;
	}

	public void setReplaceQualityZn(String replaceQualityZn) {
		this.replaceQualityZn = replaceQualityZn;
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
