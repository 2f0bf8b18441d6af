/*
 * Holds the body of a message carrying one customer's recommended risk result, as a tree that
 * XStream reads and writes under the root element TRANSBODY. The body owns a CUSTOMERINFOS
 * wrapper, which holds exactly one CUSTOMERINFO record made of string fields. The record repeats
 * the 80002 customer fields and adds risk and first-investment fields. Every value stays raw text,
 * and nothing here parses, trims or checks it.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *  80001--接收客户推荐风险等级结果
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq80001  implements Transbody, Serializable {

    /**
     * The UID is fixed so that Java serialization of this class stays compatible across rebuilds
     * as long as its fields are unchanged.
     */
    private static final long serialVersionUID = -4292883497422023165L;
    public static class CUSTOMERINFOS{

        public CUSTOMERINFO CUSTOMERINFO;
        public CUSTOMERINFO getCUSTOMERINFO() {
            return CUSTOMERINFO;
        }
        public void setCUSTOMERINFO(CUSTOMERINFO CUSTOMERINFO) {
            this.CUSTOMERINFO = CUSTOMERINFO;
        }
    }
    /**
     * XStream's default mapping reads and writes fields directly, so these field names become the
     * child element names and the getters and setters serve only Java callers. Renaming a field
     * changes the XML it matches.
     */
    public static class CUSTOMERINFO{

        private String CUSTNO;
        private String CUSTNAME;
        private String GENDER;
        private String DOB;
        private String IPADDR;
        private String STAFFNO;
        /**
         * RPQRISK, RISKDESC and FSTINV are the fields this record has beyond the 80002 customer
         * record. All three are kept as unparsed strings, so any comparison of risk levels must be
         * done by the caller.
         */
        private String RPQRISK;
        private String RISKDESC;
        private String FSTINV;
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
        public String getRPQRISK() {
            return RPQRISK;
        }
        public void setRPQRISK(String RPQRISK) {
            this.RPQRISK = RPQRISK;
        }
        public String getRISKDESC() {
            return RISKDESC;
        }
        public void setRISKDESC(String RISKDESC) {
            this.RISKDESC = RISKDESC;
        }
        public String getFSTINV() {
            return FSTINV;
        }
        public void setFSTINV(String FSTINV) {
            this.FSTINV = FSTINV;
        }

    }
    private CUSTOMERINFOS CUSTOMERINFOS;

    public CUSTOMERINFOS getCUSTOMERINFOS() {
        return CUSTOMERINFOS;
    }

    public void setCUSTOMERINFOS(CUSTOMERINFOS CUSTOMERINFOS) {
        this.CUSTOMERINFOS = CUSTOMERINFOS;
    }

}
