/*
 * Holds a contract request: a serial number, agent code and name, three flags held as strings,
 * product codes as an array, and office and bank codes. validate checks the agent code, the three
 * flags and that at least one product code is present. It collects every failure before building
 * the result: "OK" on success, or the messages in check order on failure. busiNum, agentName,
 * officeCode and bankCode are not checked, so they may be null after a successful validate.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.util.StringUtils;

public class ContForm implements Vo {

    //流水号
    private String busiNum;
    //员工编号
    private String agentCode;
    //员工姓名
    private String agentName;
    //是否高龄
    private String isEld;
    //是否首次购买
    private String isFirst;
    //是否引入流程
    private String isOndo;
    //产品编码
    private String[] productCode;
    //营销部门
    private String officeCode;
    //银行代码
    private String bankCode;

    public String getBusiNum() {
        return busiNum;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getIsEld() {
        return isEld;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public String getIsOndo() {
        return isOndo;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this form.
     */
    public String[] getProductCode() {
        return productCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBusiNum(String busiNum) {
        this.busiNum = busiNum;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setIsEld(String isEld) {
        this.isEld = isEld;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setIsOndo(String isOndo) {
        this.isOndo = isOndo;
    }

    /**
     * Keeps the caller's array reference as given; later changes to that array show through here.
     */
    public void setProductCode(String[] productCode) {
        this.productCode = productCode;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    public ServiceResult<String, String[]> validate() {
        List<String> msg = new ArrayList<>();
        if (StringUtils.isEmpty(getAgentCode())) {
            msg.add("请输入员工编号");
        }
        if (StringUtils.isEmpty(getIsEld())) {
            msg.add("请输入是否高龄");
        }
        if (StringUtils.isEmpty(getIsFirst())) {
            msg.add("请输入是否首次购买");
        }
        if (StringUtils.isEmpty(getIsOndo())) {
            msg.add("请输入是否引入流程");
        }
        // Both null and a zero-length array fail. An array such as {""} or {null} passes, because
        // its elements are not inspected.
        if (productCode == null || productCode.length < 1) {
            msg.add("请输入产品编号");
        }
        // The builder is only needed once the messages are gathered; its success type is String
        // and its failure type is String[].
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);
        if (msg.size() == 0) {
            return builder.createSuccessResult("OK");
        } else {
            String[] returnMsg = new String[msg.size()];
            returnMsg = msg.toArray(returnMsg);
            return builder.createFailResult(returnMsg);
        }
    }

    @Override
    public String toString() {
        return "ContForm{" +
                "busiNum='" + busiNum + '\'' +
                ", agentCode='" + agentCode + '\'' +
                ", agentName='" + agentName + '\'' +
                ", isEld='" + isEld + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", isOndo='" + isOndo + '\'' +
                ", productCode=" + Arrays.toString(productCode) +
                ", officeCode='" + officeCode + '\'' +
                ", bankCode='" + bankCode + '\'' +
                '}';
    }
}
