/*
 * Maps the lsLoginLog table with one row per login, keyed by id. Each row holds the agent, office
 * and bank codes and the login and logout moments. Dates and times are all kept as separate
 * strings, so their format is whatever the writer supplies. The class is a mutable holder filled
 * through setters.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "lsLoginLog")
public class LSLoginLog {

  /**
   * No generator is declared, so each record needs its id assigned before it is saved. An id that
   * is already in the table names that existing row.
   */
  @Id
  @Column(name="ID")
  private String id;

  @Column(name="AGENTCODE")
  private String agentCode;

  @Column(name="OFFICECODE")
  private String officeCode;

  @Column(name="BANKCODE")
  private String bankCode;

  /**
   * Date and time are split into two strings, and nothing here checks their format. Comparing or
   * sorting them as text only gives time order if every writer uses one fixed-width layout.
   */
  @Column(name="LOGINDATE")
  private String loginDate;

  @Column(name="LOGINTIME")
  private String loginTime;

  /**
   * The logout fields are independent of the login fields and stay null until their setters are
   * called.
   */
  @Column(name="LOGINOUTDATE")
  private String loginOutDate;

  @Column(name="LOGINOUTTIME")
  private String loginOutTime;

  /**
   * The public no-argument constructor lets the persistence provider instantiate the entity when
   * loading rows. Every field starts null.
   */
  public LSLoginLog() {
  }
  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getAgentCode() {
    return agentCode;
  }

  public void setAgentCode(final String agentCode) {
    this.agentCode = agentCode;
  }

  public String getOfficeCode() {
    return officeCode;
  }

  public void setOfficeCode(final String officeCode) {
    this.officeCode = officeCode;
  }

  public String getBankCode() {
    return bankCode;
  }

  public void setBankCode(final String bankCode) {
    this.bankCode = bankCode;
  }

  public String getLoginDate() {
    return loginDate;
  }

  public void setLoginDate(final String loginDate) {
    this.loginDate = loginDate;
  }

  public String getLoginTime() {
    return loginTime;
  }

  public void setLoginTime(final String loginTime) {
    this.loginTime = loginTime;
  }

  public String getLoginOutDate() {
    return loginOutDate;
  }

  public void setLoginOutDate(final String loginOutDate) {
    this.loginOutDate = loginOutDate;
  }

  public String getLoginOutTime() {
    return loginOutTime;
  }

  public void setLoginOutTime(final String loginOutTime) {
    this.loginOutTime = loginOutTime;
  }

  @Override
  public String toString() {
    return "LSLoginLog{" +
        "id='" + id + '\'' +
        ", agentCode='" + agentCode + '\'' +
        ", officeCode='" + officeCode + '\'' +
        ", bankCode='" + bankCode + '\'' +
        ", loginDate='" + loginDate + '\'' +
        ", loginTime='" + loginTime + '\'' +
        ", loginOutDate='" + loginOutDate + '\'' +
        ", loginOutTime='" + loginOutTime + '\'' +
        '}';
  }
}
