/*
 * A JPA entity for LSCONT, one object per contract row, with text columns for dates, codes and
 * flags. Three fields together express the re-recording chain: busiNum groups the rows,
 * orginContNo points back to the row that was replaced, and lastOne with operType mark which row
 * is current and how it arose. Nothing here enforces those rules. Whoever writes a re-recording
 * must set the old row's lastOne to 'N' and fill in the new row's fields.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per recorded contract, keyed by CONTNO (ContDaoImpl.saveCont gives a blank contNo a
 * UUID). A re-recording gets a new row with the same busiNum; only the newest has lastOne 'Y'.
 */
@Entity
@Table(name = "LSCONT")
public class LSCont {

	/**
	 * The primary key is assigned by the application, not generated, so it must be set before the
	 * row is persisted.
	 */
	@Id
	@Column(name = "CONTNO")
	private String contNo;

	/**
	 * Business number shown to users: bankCode-officeCode-timestamp.
	 */
	@Column(name = "BUSINUM")
	private String busiNum;

	@Column(name = "AGENTCODE")
	private String agentCode;

	/**
	 * Bank code, name and short name are stored on the contract row itself rather than joined from
	 * elsewhere.
	 */
	@Column(name = "BANKCODE")
	private String bankCode;

	@Column(name = "BANKNAME")
	private String bankName;

	@Column(name = "BANKSHORTNAME")
	private String bankShortName;

	@Column(name = "OFFICECODE")
	private String officeCode;

	/**
	 * Product codes of the contract, joined with commas.
	 */
	@Column(name = "PRODUCTCODE")
	private String productCode;

	/**
	 * State of the contract; the names are the LDCODE rows of codeType 'interactive'.
	 */
	@Column(name = "INTERACTIVE")
	private String interactive;

	/**
	 * 'Y' for the newest contract of a busiNum, 'N' once it was recorded again.
	 */
	@Column(name = "LASTONE")
	private char lastOne;

	/**
	 * 'A' new contract, 'R' recorded again.
	 */
	@Column(name = "OPERTYPE")
	private char operType;

	/**
	 * The contract this one replaces, when recorded again.
	 */
	@Column(name = "ORGINCONTNO")
	private String orginContNo;

	@Column(name = "TYPE")
	private String type;

	@Column(name = "SYSTEM")
	private String system;

	/**
	 * These flags are held as String, unlike lastOne and operType, so they can be null.
	 */
	@Column(name = "ISELD")
	private String isEld;

	@Column(name = "ISFIRST")
	private String isFirst;

	@Column(name = "ISONDO")
	private String isOndo;

	@Column(name = "CONTENT")
	private String content;

	/**
	 * Zip location of the contract. LSContTime has its own zipUrl column, and nothing here keeps
	 * the two in step.
	 */
	@Column(name = "ZIPURL")
	private String zipUrl;

	/**
	 * 'yyyy-MM-dd' text: native SQL parses it with to_date(makedate,'yyyy-mm-dd').
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	/**
	 * Kept as text beside makeDate. Comparing it as text follows time order only if every writer
	 * uses one fixed-width format.
	 */
	@Column(name = "MAKETIME")
	private String makeTime;

	/**
	 * The modification stamps are text written by callers; the entity does not update them on
	 * save.
	 */
	@Column(name = "MODIFYDATE")
	private String modifyDate;

	@Column(name = "MODIFYTIME")
	private String modifyTime;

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

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankShortName() {
		return bankShortName;
	}

	public void setBankShortName(String bankShortName) {
		this.bankShortName = bankShortName;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getInteractive() {
		return interactive;
	}

	public void setInteractive(String interactive) {
		this.interactive = interactive;
	}

	/**
	 * A primitive char starts as the zero character, not 'Y' or 'N', so callers must set lastOne
	 * before saving a new contract.
	 */
	public char getLastOne() {
		return lastOne;
	}

	public void setLastOne(char lastOne) {
		this.lastOne = lastOne;
	}

	/**
	 * Has the same zero-character default as lastOne, so 'A' or 'R' must be set explicitly.
	 */
	public char getOperType() {
		return operType;
	}

	public void setOperType(char operType) {
		this.operType = operType;
	}

	/**
	 * Null on a new contract. On a re-recording, it holds the contNo of the row whose lastOne is
	 * set to 'N'.
	 */
	public String getOrginContNo() {
		return orginContNo;
	}

	public void setOrginContNo(String orginContNo) {
		this.orginContNo = orginContNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getIsEld() {
		return isEld;
	}

	public void setIsEld(String isEld) {
		this.isEld = isEld;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public String getIsOndo() {
		return isOndo;
	}

	public void setIsOndo(String isOndo) {
		this.isOndo = isOndo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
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
