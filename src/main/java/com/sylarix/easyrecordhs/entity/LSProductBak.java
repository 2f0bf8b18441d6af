/*
 * Maps LSPRODUCTBAK as a JPA entity whose rows each freeze one LSPRODUCT row together with the
 * time the copy was made. The four-argument constructor is the normal way to build one. It takes a
 * fresh id, the product as loaded and the caller's backup stamp, and it copies the product's key
 * into originId so the copy can be matched back to its source. Every field is an immutable string,
 * so the snapshot is unaffected by later setter calls on the product it came from.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSPRODUCT row taken before request 82001 overwrites it.
 */
@Entity
@Table(name = "LSPRODUCTBAK")
public class LSProductBak {

	/**
	 * Key of the backup row itself, distinct from originId. One product can therefore have many
	 * backups, as long as each gets its own id.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSPRODUCT row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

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

	@Column(name = "GREATNUMBERLIMIT")
	private String greatNumberLimit;

	@Column(name = "OLDAGELIMIT")
	private String oldAgeLimit;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * JPA needs a no-argument constructor to load rows. Declaring the copy constructor removes the
	 * implicit one, so this constructor must stay.
	 */
	public LSProductBak() {
	}

	/**
	 * Copies every column of lsProduct under a new id and stamps the backup date and time.
	 */
	public LSProductBak(String id, LSProduct lsProduct, String bakDate, String bakTime) {
		// lsProduct must not be null, or the getter call on the next line throws
		// NullPointerException.
		this.id = id;
		// Linking by the source's key rather than by productCode keeps the tie exact even when
		// several rows share a code.
		this.originId = lsProduct.getId();
		this.type = lsProduct.getType();
		this.businessTypeCode = lsProduct.getBusinessTypeCode();
		this.businessTypeName = lsProduct.getBusinessTypeName();
		this.productTypeCode = lsProduct.getProductTypeCode();
		this.productTypeName = lsProduct.getProductTypeName();
		// These fields mirror LSProduct one for one. A column added to LSProduct is lost from
		// backups unless it is also added here and copied in this constructor.
		this.productCode = lsProduct.getProductCode();
		this.productName = lsProduct.getProductName();
		this.productRiskLevels = lsProduct.getProductRiskLevels();
		this.productTerm = lsProduct.getProductTerm();
		this.companyName = lsProduct.getCompanyName();
		this.greatNumberLimit = lsProduct.getGreatNumberLimit();
		this.oldAgeLimit = lsProduct.getOldAgeLimit();
		// The source's make stamps are kept, so the backup shows when the product row was created.
		// bakDate and bakTime show when it was copied.
		this.makeDate = lsProduct.getMakeDate();
		this.makeTime = lsProduct.getMakeTime();
		// Taken from the caller, not read from a clock, so a batch of backups can share one stamp.
		this.bakDate = bakDate;
		this.bakTime = bakTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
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

	public String getBakDate() {
		return bakDate;
	}

	public void setBakDate(String bakDate) {
		this.bakDate = bakDate;
	}

	public String getBakTime() {
		return bakTime;
	}

	public void setBakTime(String bakTime) {
		this.bakTime = bakTime;
	}
}
