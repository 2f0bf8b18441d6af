/*
 * A JPA entity that lets a socket upload of a contract's zip survive an interruption. Each row
 * records where the file goes, its expected MD5, how many bytes have arrived and whether the
 * upload completed. This class only carries those values; the resume and completion logic lives
 * with whoever reads and writes them.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Progress of the zip upload of a contract over the upload socket.
 */
@Entity
@Table(name = "LSFILELOG")
public class LSFileLog {

	/**
	 * There is no generator, so callers choose the id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	@Column(name = "CONTNO")
	private String contNo;

	@Column(name = "FILENAME")
	private String fileName;

	@Column(name = "SAVEDIR")
	private String saveDir;

	@Column(name = "MD5")
	private String md5;

	/**
	 * Bytes received so far; an interrupted upload resumes here.
	 */
	@Column(name = "BREAKPOSITION")
	private long breakPosition;

	/**
	 * 'Y' once the whole file arrived with the right MD5.
	 */
	@Column(name = "ISFINISH")
	private char isFinish;

	@Column(name = "START_TIME")
	private Date startTime;

	/**
	 * The column is a DATE: LSVideoJpa.getDEL counts whole days since it.
	 */
	@Column(name = "END_TIME")
	private Date endTime;

	/**
	 * Office, client IP and network point describe the sending client, as in LSIp and LSErrorLog.
	 */
	@Column(name = "OFFICECODE")
	private String officeCode;

	@Column(name = "CLIENTIP")
	private String clientIP;

	@Column(name = "LOCALNETPOINT")
	private String localNetPoint;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * A primitive long starts at 0, so a new row resumes from the first byte. For example, after
	 * 1048576 of 3145728 bytes have arrived, the next transfer starts at offset 1048576.
	 */
	public long getBreakPosition() {
		return breakPosition;
	}

	public void setBreakPosition(long breakPosition) {
		this.breakPosition = breakPosition;
	}

	/**
	 * A primitive char starts as the zero character, which is not 'Y', so a new row reads as
	 * unfinished until a caller sets it.
	 */
	public char getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(char isFinish) {
		this.isFinish = isFinish;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getLocalNetPoint() {
		return localNetPoint;
	}

	public void setLocalNetPoint(String localNetPoint) {
		this.localNetPoint = localNetPoint;
	}
}
