/*
 * Maps the LSTALK table as a JPA entity with plain accessors and the implicit no-argument
 * constructor. The flag columns hold strings in which '1' means set, so tests must compare text,
 * and a null flag counts as not set. LSTalkBak's copy constructor reads every getter here, so a
 * column added to this class is backed up only if it is also copied there.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A quality-check point of the talk script, pushed in by request 82005.
 */
@Entity
@Table(name = "LSTALK")
public class LSTalk {

	/**
	 * Surrogate key set by the caller. LSPicture's pkId is matched against qualityCode, not
	 * against this id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	@Column(name = "POINTCODE")
	private String pointCode;

	@Column(name = "POINTNAME")
	private String pointName;

	@Column(name = "PRODUCTTYPE")
	private String productType;

	/**
	 * '1' when the point is for elderly customers.
	 */
	@Column(name = "ISELD")
	private String iseld;

	/**
	 * '1' when the point is for double recording.
	 */
	@Column(name = "ISONDO")
	private String isondo;

	@Column(name = "ISREAD")
	private String isread;

	@Column(name = "QUALITYCODE")
	private String qualityCode;

	/**
	 * Script text; callers replace it with the product's or the run-time script.
	 */
	@Column(name = "QUALITYZN")
	private String qualityZn;

	/**
	 * Stored separately from qualityZn, so replacing one script text leaves the other unchanged.
	 */
	@Column(name = "QUALITYEN")
	private String qualityEn;

	@Column(name = "NOTE")
	private String note;

	/**
	 * The path is kept as an opaque string; the entity does not check that anything exists there.
	 */
	@Column(name = "MP3PATH")
	private String mp3Path;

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

	public String getPointCode() {
		return pointCode;
	}

	public void setPointCode(String pointCode) {
		this.pointCode = pointCode;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getIseld() {
		return iseld;
	}

	public void setIseld(String iseld) {
		this.iseld = iseld;
	}

	public String getIsondo() {
		return isondo;
	}

	public void setIsondo(String isondo) {
		this.isondo = isondo;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getQualityCode() {
		return qualityCode;
	}

	public void setQualityCode(String qualityCode) {
		this.qualityCode = qualityCode;
	}

	public String getQualityZn() {
		return qualityZn;
	}

	public void setQualityZn(String qualityZn) {
		this.qualityZn = qualityZn;
	}

	public String getQualityEn() {
		return qualityEn;
	}

	public void setQualityEn(String qualityEn) {
		this.qualityEn = qualityEn;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getMp3Path() {
		return mp3Path;
	}

	public void setMp3Path(String mp3Path) {
		this.mp3Path = mp3Path;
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
