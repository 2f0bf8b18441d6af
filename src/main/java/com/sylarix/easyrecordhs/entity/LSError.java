/*
 * Maps the LSERROR table, recording an error type, a message and a Date for a contNo. The class
 * has no toString, so logging an instance prints only the class name and hash code.
 */
package com.sylarix.easyrecordhs.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LSERROR")
public class LSError {
	/**
	 * contNo is the key, so the table holds at most one error row per contNo value, and the caller
	 * must assign it before saving.
	 */
	@Id
	@Column(name = "CONTNO")
	private String contNo;
	@Column(name = "ERRORTYPE")
	private String ERRORTYPE;
	
	@Column(name = "MAKEDATETIME")
	private Date makeDatetime;
	
	@Column(name = "ERRORMESSAGE")
	private String errorMessage;

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getERRORTYPE() {
		return ERRORTYPE;
	}

	public void setERRORTYPE(String ERRORTYPE) {
		this.ERRORTYPE = ERRORTYPE;
	}

	public Date getMakeDatetime() {
		return makeDatetime;
	}

	public void setMakeDatetime(Date makeDatetime) {
		this.makeDatetime = makeDatetime;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
