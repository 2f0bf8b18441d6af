/*
 * Maps the lsmonitor table and holds one status snapshot per office IP. Each snapshot has an
 * office code, bank net, host name, heart-timeout flag, device usage, several status strings, a
 * network name and a modification time. The class is a mutable holder: values are set through
 * setters and read back unchanged. toString lists all twelve fields.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "lsmonitor")
public class LSMonitor {

  @Column(name = "OFFICE_CODE")
  private String officeCode;

  @Column(name = "BANK_NET")
  private String bankNet;

  /**
   * officeIp is the primary key and has no generator, so there is one row per IP and the caller
   * must set it. Two records saved with the same IP map to the same row.
   */
  @Id
  @Column(name = "OFFICE_IP")
  private String officeIp;

  @Column(name = "HOSTNAME")
  private String hostName;

  /**
   * This is a primitive char, so a new instance holds the zero character. Unlike the String
   * fields, it cannot represent a missing value with null.
   */
  @Column(name = "HEART_TIMEOUT")
  private char heartTimeout;

  @Column(name = "DEV_USAGE")
  private String devUsage;

  @Column(name = "VIDEO_STATUS")
  private String videoStatus;

  @Column(name = "FILE_MONITOR")
  private String fileMonitor;

  /**
   * java.util.Date is mutable, and the getter returns the stored object itself. Changing the
   * returned Date therefore changes the entity's value.
   */
  @Column(name = "MODIFIED_TIME")
  private Date modifiedTime;

  @Column(name = "DEVSTATUS")
  private String devStatus;
  
  @Column(name = "MICROPHONESTATUS")
  private String microphoneStatus;
  
  @Column(name = "NETWORKNAME")
  private String networkName;

  public String getOfficeCode() {
    return officeCode;
  }

  public void setOfficeCode(final String officeCode) {
    this.officeCode = officeCode;
  }

  public String getBankNet() {
    return bankNet;
  }

  public void setBankNet(final String bankNet) {
    this.bankNet = bankNet;
  }

  public String getOfficeIp() {
    return officeIp;
  }

  public void setOfficeIp(final String officeIp) {
    this.officeIp = officeIp;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(final String hostName) {
    this.hostName = hostName;
  }

  public char getHeartTimeout() {
    return heartTimeout;
  }

  public void setHeartTimeout(final char heartTimeout) {
    this.heartTimeout = heartTimeout;
  }

  public String getDevUsage() {
    return devUsage;
  }

  public void setDevUsage(final String devUsage) {
    this.devUsage = devUsage;
  }

  public String getVideoStatus() {
    return videoStatus;
  }

  public void setVideoStatus(final String videoStatus) {
    this.videoStatus = videoStatus;
  }

  public String getFileMonitor() {
    return fileMonitor;
  }

  public void setFileMonitor(final String fileMonitor) {
    this.fileMonitor = fileMonitor;
  }

  public Date getModifiedTime() {
    return modifiedTime;
  }

  public void setModifiedTime(final Date modifiedTime) {
    this.modifiedTime = modifiedTime;
  }

  public String getDevStatus() {
	return devStatus;
  }

  public void setDevStatus(final String devStatus) {
    this.devStatus = devStatus;
  }

  public String getMicrophoneStatus() {
	return microphoneStatus;
  }

  public void setMicrophoneStatus(final String microphoneStatus) {
    this.microphoneStatus = microphoneStatus;
  }
  
  public String getNetworkName() {
		return networkName;
  }

  public void setNetworkName(final String networkName) {
    this.networkName = networkName;
  }

  
  @Override
  public String toString() {
    return "LSMonitor{" +
        "officeCode='" + officeCode + '\'' +
        ", bankNet='" + bankNet + '\'' +
        ", officeIp='" + officeIp + '\'' +
        ", hostName='" + hostName + '\'' +
        ", heartTimeout=" + heartTimeout +
        ", devUsage='" + devUsage + '\'' +
        ", videoStatus='" + videoStatus + '\'' +
        ", fileMonitor='" + fileMonitor + '\'' +
        ", modifiedTime=" + modifiedTime +
        ", devStatus='" + devStatus + '\'' +
        ", microphoneStatus='" + microphoneStatus + '\'' +
        ", networkName='" + networkName + '\'' +
        '}';
  }
}
