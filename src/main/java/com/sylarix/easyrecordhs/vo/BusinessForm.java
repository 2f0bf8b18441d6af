/*
 * Carries one business type as a code and its display name. It is Serializable but does not
 * implement Vo, so it has no validate method and its fields may stay null.
 */
package com.sylarix.easyrecordhs.vo;

import java.io.Serializable;

/**
 * 业务字典vo
 */
public class BusinessForm implements Serializable {

    //业务类型
    private String businessTypeCode;
    //业务类型名称
    private String businessTypeName;

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    @Override
    public String toString() {
        // Both fields are printed quoted, and a null field appears as null.
        return "BusinessForm{" +
                "businessTypeCode='" + businessTypeCode + '\'' +
                ", businessTypeName='" + businessTypeName + '\'' +
                '}';
    }
}
