/*
 * Maps the lsproductinfo table with one row per id, describing a product attached to a contNo. The
 * row holds business and product type codes and names, product code and name, risk level, term,
 * company, amount, limits, currency and make/modify stamps, all as strings. A row is built in one
 * of two ways. The empty constructor serves the persistence provider and callers that fill fields
 * through setters. The LSProduct constructor copies only the descriptive product fields and leaves
 * keys, amount, currency and stamps for the caller to set before saving.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "lsproductinfo")
public class LSProductInfo {

  /**
   * id is the key and has no generator, while contNo is an ordinary column. Several rows may
   * therefore share one contNo as long as their ids differ.
   */
  @Id
  @Column(name = "ID")
  private String id;

  @Column(name = "CONTNO")
  private String contNo;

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

//  产品风险等级
  @Column(name = "PRODUCTRISKLEVELS")
  private String productRiskLevels;
  
//  保险周期
  @Column(name = "PRODUCTTERM")
  private String productTerm;

  @Column(name = "COMPANYNAME")
  private String companyName;

  /**
   * amount is stored as text, so any arithmetic needs parsing by the caller. An empty or
   * non-numeric string is kept exactly as given.
   */
  @Column(name = "AMOUNT")
  private String amount;

  /**
   * greatNumberLimit is a string as well, so comparing it numerically requires the caller to parse
   * it first.
   */
  @Column(name = "GREATNUMBERLIMIT")
  private String greatNumberLimit;

  /**
   * The make and modify stamps are separate date and time strings. Neither constructor fills them,
   * so they are set only through setters.
   */
  @Column(name = "MAKEDATE")
  private String makeDate;

  @Column(name = "MAKETIME")
  private String makeTime;

  @Column(name = "MODIFYDATE")
  private String modifyDate;

  @Column(name = "MODIFYTIME")
  private String modifyTime;
  
//  保单投保人的老年人告知年龄 
  @Column(name = "OLDAGELIMIT")
  private String oldAgeLimit;

//  险种境内外币种
  @Column(name = "CURRENCYTYPE")
  private String currencyType;
  
  /**
   * The no-argument constructor is used by the persistence provider when loading rows, and every
   * field starts null.
   */
  public LSProductInfo() {
  }

  public String getId() {
    return id;
  }

  public String getContNo() {
    return contNo;
  }

  public String getType() {
    return type;
  }

  public String getBusinessTypeCode() {
    return businessTypeCode;
  }

  public String getBusinessTypeName() {
    return businessTypeName;
  }

  public String getProductTypeCode() {
    return productTypeCode;
  }

  public String getProductTypeName() {
    return productTypeName;
  }

  public String getProductCode() {
    return productCode;
  }

  public String getProductName() {
    return productName;
  }

  public String getProductRiskLevels() {
	return productRiskLevels;
  }

  public String getProductTerm() {
	return productTerm;
  }

  public String getCompanyName() {
    return companyName;
  }

  public String getAmount() {
    return amount;
  }

  public String getGreatNumberLimit() {
    return greatNumberLimit;
  }

  public String getMakeDate() {
    return makeDate;
  }

  public String getMakeTime() {
    return makeTime;
  }

  public String getModifyDate() {
    return modifyDate;
  }

  public String getModifyTime() {
    return modifyTime;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setContNo(final String contNo) {
    this.contNo = contNo;
  }

  public void setType(final String type) {
    this.type = type;
  }

  public void setBusinessTypeCode(final String businessTypeCode) {
    this.businessTypeCode = businessTypeCode;
  }

  public void setBusinessTypeName(final String businessTypeName) {
    this.businessTypeName = businessTypeName;
  }

  public void setProductTypeCode(final String productTypeCode) {
    this.productTypeCode = productTypeCode;
  }

  public void setProductTypeName(final String productTypeName) {
    this.productTypeName = productTypeName;
  }

  public void setProductCode(final String productCode) {
    this.productCode = productCode;
  }

  public void setProductName(final String productName) {
    this.productName = productName;
  }

  public void setProductRiskLevels(final String productRiskLevels) {
	this.productRiskLevels = productRiskLevels;
  }

  public void setProductTerm(final String productTerm) {
	this.productTerm = productTerm;
  }

  public void setCompanyName(final String companyName) {
    this.companyName = companyName;
  }

  public void setAmount(final String amount) {
    this.amount = amount;
  }

  public void setGreatNumberLimit(final String greatNumberLimit) {
    this.greatNumberLimit = greatNumberLimit;
  }

  public void setMakeDate(final String makeDate) {
    this.makeDate = makeDate;
  }

  public void setMakeTime(final String makeTime) {
    this.makeTime = makeTime;
  }

  public void setModifyDate(final String modifyDate) {
    this.modifyDate = modifyDate;
  }

  public void setModifyTime(final String modifyTime) {
    this.modifyTime = modifyTime;
  }
  
  public String getOldAgeLimit() {
	return oldAgeLimit;
  }

  public void setOldAgeLimit(final String oldAgeLimit) {
    this.oldAgeLimit = oldAgeLimit;
  }
  
  public String getCurrencyType() {
	return currencyType;
  }

  public void setCurrencyType(final String currencyType) {
    this.currencyType = currencyType;
  }

  @Override
  public String toString() {
    return "LSProductInfo{" +
        "id='" + id + '\'' +
        ", contNo='" + contNo + '\'' +
        ", type='" + type + '\'' +
        ", businessTypeCode='" + businessTypeCode + '\'' +
        ", businessTypeName='" + businessTypeName + '\'' +
        ", productTypeCode='" + productTypeCode + '\'' +
        ", productTypeName='" + productTypeName + '\'' +
        ", productCode='" + productCode + '\'' +
        ", productName='" + productName + '\'' +
		", productRiskLevels='" + productRiskLevels + '\'' +
        ", productTerm='" + productTerm + '\'' +
        ", companyName='" + companyName + '\'' +
        ", amount='" + amount + '\'' +
        ", greatNumberLimit='" + greatNumberLimit + '\'' +
        ", makeDate='" + makeDate + '\'' +
        ", makeTime='" + makeTime + '\'' +
        ", modifyDate='" + modifyDate + '\'' +
        ", modifyTime='" + modifyTime + '\'' +
        ", oldAgeLimit='" + oldAgeLimit + '\'' +
        ", currencyType='" + currencyType + '\'' +
        '}';
  }


  /**
   * Copies twelve descriptive fields from the given LSProduct. id, contNo, amount, currencyType
   * and the four make/modify fields are not copied and stay null, so the caller must set at least
   * id before saving. A null lsProduct fails with NullPointerException on the first getter call.
   * The copied values are String references, so later setter calls on lsProduct do not change this
   * row.
   */
  public LSProductInfo(LSProduct lsProduct) {
	  this.type = lsProduct.getType();
	  this.businessTypeCode = lsProduct.getBusinessTypeCode();
	  this.businessTypeName = lsProduct.getBusinessTypeName();
	  this.productTypeCode = lsProduct.getProductTypeCode();
	  this.productTypeName = lsProduct.getProductTypeName();
	  this.productCode = lsProduct.getProductCode();
	  this.productName = lsProduct.getProductName();
	  this.productRiskLevels = lsProduct.getProductRiskLevels();
	  this.productTerm = lsProduct.getProductTerm();
	  this.companyName = lsProduct.getCompanyName();
	  
	  // amount is skipped among these copies, so a product-derived row has no amount until
	  // setAmount is called.
	  this.greatNumberLimit = lsProduct.getGreatNumberLimit();
	  this.oldAgeLimit = lsProduct.getOldAgeLimit();
  }
}
