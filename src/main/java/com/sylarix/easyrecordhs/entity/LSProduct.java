/*
 * Maps the LSPRODUCT table as a JPA entity with the implicit no-argument constructor and plain
 * accessors. The surrogate id is the key, while productCode is the business code that callers
 * search on. The mapping puts no unique constraint on productCode, so keeping one row per code is
 * up to the caller. LSProductBak's copy constructor reads every getter here, so a column added to
 * this class is backed up only if it is also copied there.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A product pushed in by request 82001, keyed by a UUID id and looked up by productCode.
 */
@Entity
@Table(name = "LSPRODUCT")
public class LSProduct {

	/**
	 * Surrogate key set by the caller. No generator is declared, so it must be filled in before
	 * persisting.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * 'Y' released, 'N' withdrawn.
	 */
	@Column(name = "TYPE")
	private String type;

	@Column(name = "BUSINESSTYPECODE")
	private String businessTypeCode;

	@Column(name = "BUSINESSTYPENAME")
	private String businessTypeName;

	@Column(name = "PRODUCTTYPECODE")
	private String productTypeCode;

	@Column(name = "PRODUCTTYPENAME")
	private String productTypeName;

	/**
	 * Lookup code, separate from the id. This mapping does not stop two rows from having the same
	 * code.
	 */
	@Column(name = "PRODUCTCODE")
	private String productCode;

	@Column(name = "PRODUCTNAME")
	private String productName;

	/**
	 * Risk level code, named by the LDCODE rows of codeType 'riskType'.
	 */
	@Column(name = "PRODUCTRISKLEVELS")
	private String productRiskLevels;

	@Column(name = "PRODUCTTERM")
	private String productTerm;

	@Column(name = "COMPANYNAME")
	private String companyName;

	/**
	 * Both limits are kept as text. Callers comparing them with a count or an age must parse them
	 * first, because as strings "9" sorts after "10".
	 */
	@Column(name = "GREATNUMBERLIMIT")
	private String greatNumberLimit;

	@Column(name = "OLDAGELIMIT")
	private String oldAgeLimit;

	/**
	 * LSProductBak copies these make stamps unchanged, so the original creation time survives in
	 * every backup.
	 */
	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

	public String getBusinessTypeName() {
		return businessTypeName;
	}

	public void setBusinessTypeName(String businessTypeName) {
		this.businessTypeName = businessTypeName;
	}

	public String getProductTypeCode() {
		return productTypeCode;
	}

	public void setProductTypeCode(String productTypeCode) {
		this.productTypeCode = productTypeCode;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductRiskLevels() {
		return productRiskLevels;
	}

	public void setProductRiskLevels(String productRiskLevels) {
		this.productRiskLevels = productRiskLevels;
	}

	public String getProductTerm() {
		return productTerm;
	}

	public void setProductTerm(String productTerm) {
		this.productTerm = productTerm;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getGreatNumberLimit() {
		return greatNumberLimit;
	}

	public void setGreatNumberLimit(String greatNumberLimit) {
		this.greatNumberLimit = greatNumberLimit;
	}

	public String getOldAgeLimit() {
		return oldAgeLimit;
	}

	public void setOldAgeLimit(String oldAgeLimit) {
		this.oldAgeLimit = oldAgeLimit;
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
