/*
 * Maps LSVIDEO, one stored video of a contract, as a JPA entity. It holds where the file lives on
 * the client and on the server, its size and length, and its creation and change stamps. Only
 * beginDate and endDate are real Date values; every other date, time, size and length is text.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The video of a contract, keyed by a UUID videoNo (VideoDaoImpl.saveVideo fills a blank one).
 */
@Entity
@Table(name = "LSVIDEO")
public class LSVideo {

	/**
	 * No generator is declared here, so a writer must supply the key before persisting.
	 */
	@Id
	@Column(name = "VIDEONO")
	private String videoNo;

	/**
	 * contNo and clientContNo are separate columns, and nothing here keeps them in step.
	 */
	@Column(name = "CONTNO")
	private String contNo;

	@Column(name = "CLIENTCONTNO")
	private String clientContNo;

	@Column(name = "AGENTCODE")
	private String agentCode;

	@Column(name = "VIDEONAME")
	private String videoName;

	@Column(name = "VIDEOTYPE")
	private String videoType;

	/**
	 * Path of the video on the client PC.
	 */
	@Column(name = "URL")
	private String url;

	/**
	 * Path of the decrypted or transcoded video on the server.
	 */
	@Column(name = "VIDEOURL")
	private String videoUrl;

	/**
	 * fileSize and timeLength are text, so they must be parsed before any arithmetic, and a blank
	 * or non-numeric value fails that parse.
	 */
	@Column(name = "FILESIZE")
	private String fileSize;

	@Column(name = "TIMELENGTH")
	private String timeLength;

	@Column(name = "STORAGETYPE")
	private String storageType;

	@Column(name = "ISCOPY")
	private String isCopy;

	/**
	 * java.util.Date columns, unlike the text dates below, keep date and time together in one
	 * value.
	 */
	@Column(name = "BEGINDATE")
	private Date beginDate;

	@Column(name = "ENDDATE")
	private Date endDate;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	/**
	 * Nothing in this class updates the modify stamp automatically; a writer that changes the row
	 * must set both parts itself.
	 */
	@Column(name = "MODIFYDATE")
	private String modifyDate;

	@Column(name = "MODIFYTIME")
	private String modifyTime;

	public String getVideoNo() {
		return videoNo;
	}

	public void setVideoNo(String videoNo) {
		this.videoNo = videoNo;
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

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public String getStorageType() {
		return storageType;
	}

	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}

	public String getIsCopy() {
		return isCopy;
	}

	public void setIsCopy(String isCopy) {
		this.isCopy = isCopy;
	}

	/**
	 * Returns the stored mutable Date itself, so a caller that changes it also changes this
	 * entity.
	 */
	public Date getBeginDate() {
		return beginDate;
	}

	/**
	 * Keeps the caller's Date reference, so a later change to that object also shows up here.
	 */
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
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
