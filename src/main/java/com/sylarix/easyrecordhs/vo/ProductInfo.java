/*
 * Holds a product lookup result: type name, code, risk level, company name, two age-limit values
 * and a display level name. The two-argument constructor copies the first six from an LSProduct
 * and builds the level name from the product's risk level and a supplied name. The no-argument
 * constructor with setters fills the same fields except levelName, which has no setter.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.easyrecordhs.entity.LSProduct;

import java.io.Serializable;

/**
 * 产品信息查询结果
 */
public class ProductInfo implements Serializable {

    //公司产品类型
    private String productTypeName;
    //公司产品编码
    private String productCode;
    //公司风险等级
    private String productTriskLevels;

    private String companyName;

    //担保高龄
    private String greatnumberlimit;

    //不担保高龄
    private String oldAgeLimit;

    /**
     * Set only by the two-argument constructor; on the no-argument path it stays null.
     */
    private String levelName;

    /**
     * Leaves every field null until its setter is called.
     */
    public ProductInfo() {
    }

    /**
     * lsProduct must be non-null, since its getters are called directly.
     */
    public ProductInfo(LSProduct lsProduct, String levelName) {
        this.productTypeName = lsProduct.getProductTypeName();
        this.productCode = lsProduct.getProductCode();
        this.productTriskLevels = lsProduct.getProductRiskLevels();
        this.companyName = lsProduct.getCompanyName();
        this.greatnumberlimit = lsProduct.getGreatNumberLimit();
        this.oldAgeLimit = lsProduct.getOldAgeLimit();
        // Joins the copied risk level and the given name with one space. "R3" and "Medium" give
        // "R3 Medium". A null on either side is printed as null, as in "null Medium".
        this.levelName = productTriskLevels + " " + levelName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getOldAgeLimit() {
        return oldAgeLimit;
    }

    public void setOldAgeLimit(String oldAgeLimit) {
        this.oldAgeLimit = oldAgeLimit;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductTriskLevels() {
        return productTriskLevels;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGreatnumberlimit() {
        return greatnumberlimit;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductTriskLevels(String productTriskLevels) {
        this.productTriskLevels = productTriskLevels;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGreatnumberlimit(String greatnumberlimit) {
        this.greatnumberlimit = greatnumberlimit;
    }

    @Override
    public String toString() {
        // levelName is not part of this text.
        return "ProductInfo{" +
                "oldAgeLimit='" + oldAgeLimit + '\'' +
                "productTypeName='" + productTypeName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", productTriskLevels='" + productTriskLevels + '\'' +
                ", companyName='" + companyName + '\'' +
                ", greatnumberlimit='" + greatnumberlimit + '\'' +
                '}';
    }
}
