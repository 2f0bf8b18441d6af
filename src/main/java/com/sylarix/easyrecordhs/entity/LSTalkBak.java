/*
 * Maps LSTALKBAK as a JPA entity that keeps a snapshot of one LSTALK row together with the time it
 * was copied. A caller loads the LSTalk, passes it to the four-argument constructor with a fresh
 * id and a backup stamp, and persists the result. The copy constructor and LSTalk must be kept in
 * step, so every column is preserved. JPA reads rows back through the empty constructor.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSTALK row taken before request 82005 overwrites it.
 */
@Entity
@Table(name = "LSTALKBAK")
public class LSTalkBak {

	/**
	 * Key of the backup row itself. Several backups of one talk point each need their own id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSTALK row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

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

	@Column(name = "QUALITYEN")
	private String qualityEn;

	@Column(name = "NOTE")
	private String note;

	@Column(name = "MP3PATH")
	private String mp3Path;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * Required by JPA, since the copy constructor suppresses the implicit no-argument one.
	 */
	public LSTalkBak() {
	}

	/**
	 * Copies every column of lsTalk under a new id and stamps the backup date and time.
	 */
	public LSTalkBak(String id, LSTalk lsTalk, String bakDate, String bakTime) {
		// lsTalk must not be null, or the getter call on the next line throws
		// NullPointerException.
		this.id = id;
		// The source's key is kept in originId, so every backup of one point can be found by that
		// value.
		this.originId = lsTalk.getId();
		this.pointCode = lsTalk.getPointCode();
		this.pointName = lsTalk.getPointName();
		this.productType = lsTalk.getProductType();
		this.iseld = lsTalk.getIseld();
		this.isondo = lsTalk.getIsondo();
		// The flags are copied as the same strings, so a '1' in the source stays '1' here and a
		// null stays null.
		this.isread = lsTalk.getIsread();
		this.qualityCode = lsTalk.getQualityCode();
		// The script text is copied as stored in the row, whatever replacement callers may make
		// later on the live object.
		this.qualityZn = lsTalk.getQualityZn();
		this.qualityEn = lsTalk.getQualityEn();
		this.note = lsTalk.getNote();
		this.mp3Path = lsTalk.getMp3Path();
		// The source's creation stamps are kept, while bakDate and bakTime below record when the
		// copy was made.
		this.makeDate = lsTalk.getMakeDate();
		this.makeTime = lsTalk.getMakeTime();
		// The stamp comes from the caller rather than a clock, so a batch of backups can share one
		// time.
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
