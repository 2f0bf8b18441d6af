/*
 * Binds the head of every message: a transaction code, a company code and a business number, all
 * kept as text. The transaction code tells which body class the TRANSBODY of the same message must
 * be read as.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *
 * 报文头 TRANSHEAD
 *
 * XStream reads and writes each field under the element of the same name, so keep the upper-case
 * names. An element that is not declared here makes fromXML fail, and an absent one leaves its
 * field null (null fields are left out when the head is written back).
 */
@XStreamAlias("TRANSHEAD")
public class Transhead implements Serializable {

    /**
     * Fixed so that serialized heads stay readable.
     */
    private static final long serialVersionUID = 4127761093318427406L;

    // 交易码，如 82001、80001
    private String TRANSCODE;
    // 公司代码，如 24001
    private String COMPANY;
    // 业务号（82006 推送时为保单号）
    private String BUSINESSNO;

    public String getTRANSCODE() {
        return TRANSCODE;
    }

    public void setTRANSCODE(String TRANSCODE) {
        this.TRANSCODE = TRANSCODE;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getBUSINESSNO() {
        return BUSINESSNO;
    }

    public void setBUSINESSNO(String BUSINESSNO) {
        this.BUSINESSNO = BUSINESSNO;
    }

    /**
     * A null field prints as 'null' in quotes, for example BUSINESSNO='null' when the element was
     * absent.
     */
    @Override
    public String toString() {
        return "Transhead{" +
                "TRANSCODE='" + TRANSCODE + '\'' +
                ", COMPANY='" + COMPANY + '\'' +
                ", BUSINESSNO='" + BUSINESSNO + '\'' +
                '}';
    }
}
