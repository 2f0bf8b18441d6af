/*
 * A JPA entity for LSCONTTIME. It uses CONTNO as its key, the same key as LSCont, so each contract
 * has at most one timing row. Every timestamp is stored as text, so the entity neither parses nor
 * orders them. Computing durations or comparing times is left to callers.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Start and end times of the steps of one contract, as text.
 */
@Entity
@Table(name = "LSCONTTIME")
public class LSContTime {

	/**
	 * Holds the same value as LSCont.contNo and is set by hand. There is no generator and no
	 * mapped relation, so the timing row must be saved with the contract's key.
	 */
	@Id
	@Column(name = "CONTNO")
	private String contNo;

	/**
	 * Begin and end times come in pairs for each step (contract, screenshot, zip). Each field is
	 * written independently, so one can be set while its partner is still null.
	 */
	@Column(name = "CONTBEGINTIME")
	private String contBeginTime;

	@Column(name = "CONTENDTIME")
	private String contEndTime;

	@Column(name = "SCREENSHOTBEGINTIME")
	private String screenShotBeginTime;

	@Column(name = "SCREENSHOTENDTIME")
	private String screenShotEndTime;

	@Column(name = "ZIPBEGINTIME")
	private String zipBeginTime;

	@Column(name = "ZIPENDTIME")
	private String zipEndTime;

	/**
	 * Path of the decrypted mp4.
	 */
	@Column(name = "ZIPURL")
	private String zipUrl;

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getContBeginTime() {
		return contBeginTime;
	}

	public void setContBeginTime(String contBeginTime) {
		this.contBeginTime = contBeginTime;
	}

	public String getContEndTime() {
		return contEndTime;
	}

	public void setContEndTime(String contEndTime) {
		this.contEndTime = contEndTime;
	}

	public String getScreenShotBeginTime() {
		return screenShotBeginTime;
	}

	public void setScreenShotBeginTime(String screenShotBeginTime) {
		this.screenShotBeginTime = screenShotBeginTime;
	}

	public String getScreenShotEndTime() {
		return screenShotEndTime;
	}

	public void setScreenShotEndTime(String screenShotEndTime) {
		this.screenShotEndTime = screenShotEndTime;
	}

	public String getZipBeginTime() {
		return zipBeginTime;
	}

	public void setZipBeginTime(String zipBeginTime) {
		this.zipBeginTime = zipBeginTime;
	}

	public String getZipEndTime() {
		return zipEndTime;
	}

	public void setZipEndTime(String zipEndTime) {
		this.zipEndTime = zipEndTime;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}
}
