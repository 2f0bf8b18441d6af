/*
 * A JPA entity for LSFILE: one attached file per row, tied to a contract by contNo and described
 * by name, type, size and URL, all as text. Several rows may share a contNo, because the link is
 * an ordinary column rather than the key.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A file attached to a contract, keyed by fileNo (FileDaoImpl.saveFile fills a blank one with a
 * UUID).
 */
@Entity
@Table(name = "LSFILE")
public class LSFile {

	/**
	 * Assigned, not generated, so the id must be present before the entity is persisted.
	 */
	@Id
	@Column(name = "FILENO")
	private String fileNo;

	@Column(name = "CONTNO")
	private String contNo;

	@Column(name = "FILENAME")
	private String fileName;

	@Column(name = "FILETYPE")
	private String fileType;

	/**
	 * Size is a String column, so ordering or summing sizes needs a conversion by the caller. In
	 * text order, 9 sorts after 10.
	 */
	@Column(name = "FILESIZE")
	private String fileSize;

	/**
	 * The file location as written by callers; the entity does not check that the file exists.
	 */
	@Column(name = "URL")
	private String url;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "MODIFYDATE")
	private String modifyDate;

	@Column(name = "MODIFYTIME")
	private String modifyTime;

	public String getFileNo() {
		return fileNo;
	}

	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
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

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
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
