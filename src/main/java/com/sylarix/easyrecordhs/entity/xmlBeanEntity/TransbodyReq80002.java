/*
 * Holds the body of a customer identity check request as an XStream tree with root element
 * TRANSBODY. The body owns one CUSTOMERINFOS wrapper, which owns one CUSTOMERINFO record. That
 * record has the same fields as the 80001 customer record, minus its risk and first-investment
 * fields, and every value is an unparsed string.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 80002--保险理财平台发送客户身份验证请求
 *
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq80002  implements Transbody, Serializable {


    private static final long serialVersionUID = -4307002801766590517L;
    /**
     * Adds one element level between TRANSBODY and CUSTOMERINFO. XStream leaves null fields out
     * when writing, so a body whose wrapper is null carries no customer data at all.
     */
    public static class CUSTOMERINFOS{

        public CUSTOMERINFO CUSTOMERINFO;
        public CUSTOMERINFO getCUSTOMERINFO() {
            return CUSTOMERINFO;
        }
        public void setCUSTOMERINFO(CUSTOMERINFO CUSTOMERINFO) {
            this.CUSTOMERINFO = CUSTOMERINFO;
        }
    }
    public static class CUSTOMERINFO{


        private String CUSTNO;
        private String CUSTNAME;
        private String GENDER;
        private String DOB;
        private String IPADDR;
        private String STAFFNO;

        public String getCUSTNO() {
            return CUSTNO;
        }

        public void setCUSTNO(String CUSTNO) {
            this.CUSTNO = CUSTNO;
        }

        public String getCUSTNAME() {
            return CUSTNAME;
        }

        public void setCUSTNAME(String CUSTNAME) {
            this.CUSTNAME = CUSTNAME;
        }

        public String getGENDER() {
            return GENDER;
        }

        public void setGENDER(String GENDER) {
            this.GENDER = GENDER;
        }

        public String getDOB() {
            return DOB;
        }

        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public String getIPADDR() {
            return IPADDR;
        }

        public void setIPADDR(String IPADDR) {
            this.IPADDR = IPADDR;
        }

        public String getSTAFFNO() {
            return STAFFNO;
        }

        public void setSTAFFNO(String STAFFNO) {
            this.STAFFNO = STAFFNO;
        }

    }
    /**
     * The field and its type share a name, which Java allows because types and variables are
     * looked up separately. XStream uses this field name as the element name under TRANSBODY.
     */
    private CUSTOMERINFOS CUSTOMERINFOS;

    public CUSTOMERINFOS getCUSTOMERINFOS() {
        return CUSTOMERINFOS;
    }

    public void setCUSTOMERINFOS(CUSTOMERINFOS CUSTOMERINFOS) {
        this.CUSTOMERINFOS = CUSTOMERINFOS;
    }



}
