/*
 * A JPA entity for LSMESSAGE: one feedback item addressed to an agent. Each item is tied to a
 * contract by both contNo and busiNum and has a title, body, remarks and the operator who raised
 * it. LSMessageJpa reads these rows by key, by contract and by agent. The agent query orders them
 * newest first by the makeDate and makeTime text columns.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A quality-check feedback item for a contract (request 82008), keyed by a UUID messageNo.
 */
@Entity
@Table(name = "LSMESSAGE")
public class LSMessage {

	@Id
	@Column(name = "MESSAGENO")
	private String messageNo;

	@Column(name = "CONTNO")
	private String contNo;

	/**
	 * Kept beside contNo so items can be found by business number; both are plain columns with no
	 * relation.
	 */
	@Column(name = "BUSINUM")
	private String busiNum;

	/**
	 * Agent code the message is for.
	 */
	@Column(name = "USERNO")
	private String userNo;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "MESSAGE")
	private String message;

	@Column(name = "REMARKS")
	private String remarks;

	@Column(name = "TYPE")
	private String type;

	/**
	 * Quality-check operator.
	 */
	@Column(name = "OCOPERTOR")
	private String ocopertor;

	/**
	 * The issue date as text. It is separate from makeDate, which is the stamp the agent list
	 * sorts by.
	 */
	@Column(name = "ISSUEDATE")
	private String issueDate;

	@Column(name = "SOURCE")
	private String source;

	/**
	 * 'N' when written.
	 */
	@Column(name = "STATE")
	private char state;

	/**
	 * LSMessageJpa sorts these columns as text, so the order is chronological only if both use
	 * fixed-width formats. For example, 10:00 sorts before 9:05 as text, while 09:05 sorts
	 * correctly.
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	public String getMessageNo() {
		return messageNo;
	}

	public void setMessageNo(String messageNo) {
		this.messageNo = messageNo;
	}

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getBusiNum() {
		return busiNum;
	}

	public void setBusiNum(String busiNum) {
		this.busiNum = busiNum;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOcopertor() {
		return ocopertor;
	}

	public void setOcopertor(String ocopertor) {
		this.ocopertor = ocopertor;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * A primitive char starts as the zero character, so a message saved without a call to setState
	 * holds no 'N'.
	 */
	public char getState() {
		return state;
	}

	public void setState(char state) {
		this.state = state;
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
