/*
 * A JPA entity that records one uploaded error log file per row. It holds who sent the file
 * (client IP, office, network, user), the file name, the directory the file was stored in, and
 * when. Unlike the other entities, its key is generated on insert, and its time is a
 * java.util.Date rather than text.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An error log file a client uploaded over the socket. Callers set no id, so Hibernate gives each
 * row a UUID.
 */
@Entity
@Table(name = "LSERRORLOG")
public class LSErrorLog {

	/**
	 * On persist, Hibernate's uuid2 strategy fills a null id with a random UUID string in the
	 * 8-4-4-4-12 hex form. That string is 36 characters, so the ID column must hold at least that
	 * many.
	 */
	@Id
	@GeneratedValue(generator = "uuid2")
	@GenericGenerator(name = "uuid2", strategy = "uuid2")
	@Column(name = "ID")
	private String id;

	@Column(name = "CLIENTIP")
	private String clientIP;

	@Column(name = "OFFICECODE")
	private String officeCode;

	@Column(name = "NETWORKNAME")
	private String networkName;

	@Column(name = "USERNAME")
	private String userName;

	@Column(name = "FILENAME")
	private String fileName;

	@Column(name = "SAVEDIR")
	private String saveDir;

	/**
	 * Set by callers; the entity fills in no timestamp itself.
	 */
	@Column(name = "MODIFYTIME")
	private Date modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
