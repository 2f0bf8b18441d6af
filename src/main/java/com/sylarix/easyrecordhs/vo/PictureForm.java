/*
 * Carries a policy number, arrays of time nodes, script ids and quality scores, and a third-party
 * number, and validates them. An empty policy number ends validate at once with that single
 * message. Otherwise the time nodes and script ids must each be non-null and non-empty and the
 * third-party number non-empty. Any failures are then returned together. qualityZN is not
 * validated.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.util.StringUtils;

public class PictureForm implements Vo {

    //保单号
    private String contNo;
    //抽帧时间节点
    private String[] timeNode;
    //话术编号
    private String[] pkId;
    //第三方编号
    private String clientContNo;
    //质检分数
    private String[] qualityZN;

    public String getContNo() {
        return contNo;
    }

    public void setContNo(String contNo) {
        this.contNo = contNo;
    }

    public String[] getTimeNode() {
        return timeNode;
    }

    public void setTimeNode(String[] timeNode) {
        this.timeNode = timeNode;
    }

    public String[] getPkId() {
        return pkId;
    }

    public void setPkId(String[] pkId) {
        this.pkId = pkId;
    }

    public String getClientContNo() {
        return clientContNo;
    }

    public void setClientContNo(String clientContNo) {
        this.clientContNo = clientContNo;
    }

    public String[] getQualityZN() {
        return qualityZN;
    }

    public void setQualityZN(String[] qualityZN) {
        this.qualityZN = qualityZN;
    }

    @Override
    public ServiceResult<String, String[]> validate() {
        ServiceResult.Builder<String, String[]> builder = ServiceResult.build(String.class, String[].class);
        List<String> msg = new ArrayList<>();
        if (StringUtils.isEmpty(getContNo())) {
            // The early return skips the other checks. With contNo empty and pkId null, for
            // example, only the policy number message is returned.
            return builder.createFailResult(new String[]{"请输入保单号"});
        }
        // The array must exist and have at least one element; the element values are not checked.
        if (timeNode == null || timeNode.length < 1) {
            msg.add("请输入抽帧节点");
        }
        if (pkId == null || pkId.length < 1) {
            msg.add("请输入话术编号");
        }
        if (StringUtils.isEmpty(getClientContNo())) {
            msg.add("请输入编号");
        }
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
        return "PictureForm{" +
                "contNo='" + contNo + '\'' +
                ", timeNode=" + Arrays.toString(timeNode) +
                ", pkId=" + Arrays.toString(pkId) +
                ", clientContNo='" + clientContNo + '\'' +
                ", qualityZN=" + Arrays.toString(qualityZN) +
                '}';
    }
}
