/*
 * Carries one product's descriptive fields, all as strings, from a stored LSProduct to the page.
 * The copy constructor fills every field, and the getters and setters expose the fields as bean
 * properties.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.easyrecordhs.entity.LSProduct;

import java.io.Serializable;

/**
 * 产品列表项：按业务类型（及风险等级）查询产品时返回的每一条。
 * The chosen productCode is what the page sends back (findProductById, and the contract's
 * productCode list). Values are copied as stored, all as text.
 */
public class ProductForm implements Serializable {

    /**
     * Fixed, so the Java serialized form stays compatible as long as this value is unchanged.
     */
    private static final long serialVersionUID = -3064585393621853076L;

    //业务类型代码
    private String businessTypeCode;
    //业务类型名称
    private String businessTypeName;
    //产品类型代码
    private String productTypeCode;
    //产品类型名称
    private String productTypeName;
    //产品代码
    private String productCode;
    //产品名称
    private String productName;
    //产品风险等级
    private String productRiskLevels;
    //产品期限
    private String productTerm;
    //公司名称
    private String companyName;
    //投保数量限制
    private String greatNumberLimit;
    //投保年龄限制
    private String oldAgeLimit;

    /**
     * Leaves every field null, to be filled in through the setters.
     */
    public ProductForm() {
    }

    /**
     * lsProduct must not be null.
     */
    public ProductForm(LSProduct lsProduct) {
        // Copies the same eleven properties, field by field, that toString prints, so a new
        // product field needs a line in both places; a null lsProduct throws NullPointerException
        // on this first call.
        this.businessTypeCode = lsProduct.getBusinessTypeCode();
        this.businessTypeName = lsProduct.getBusinessTypeName();
        this.productTypeCode = lsProduct.getProductTypeCode();
        this.productTypeName = lsProduct.getProductTypeName();
        this.productCode = lsProduct.getProductCode();
        this.productName = lsProduct.getProductName();
        this.productRiskLevels = lsProduct.getProductRiskLevels();
        this.productTerm = lsProduct.getProductTerm();
        this.companyName = lsProduct.getCompanyName();
        this.greatNumberLimit = lsProduct.getGreatNumberLimit();
        this.oldAgeLimit = lsProduct.getOldAgeLimit();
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

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes, so a missing value and the text "null"
        // look the same here.
        return "ProductForm{" +
                "businessTypeCode='" + businessTypeCode + '\'' +
                ", businessTypeName='" + businessTypeName + '\'' +
                ", productTypeCode='" + productTypeCode + '\'' +
                ", productTypeName='" + productTypeName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", productRiskLevels='" + productRiskLevels + '\'' +
                ", productTerm='" + productTerm + '\'' +
                ", companyName='" + companyName + '\'' +
                ", greatNumberLimit='" + greatNumberLimit + '\'' +
                ", oldAgeLimit='" + oldAgeLimit + '\'' +
                '}';
    }
}
