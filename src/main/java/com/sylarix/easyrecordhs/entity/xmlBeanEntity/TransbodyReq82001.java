/*
 * Holds the body of a product registration message, which XStream reads and writes under the root
 * element TRANSBODY. The body carries a single PRODUCTMANAGEMENT record with twelve string fields.
 * These describe one product: its operation type, its business and product type codes and names,
 * its code, name, risk level and term, the company name, and two purchase limits. Each body
 * instance therefore describes one product. Values such as the risk level, term and limits stay as
 * text, and this class does no parsing or range checks.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  82001--接收产品新增信息
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq82001  implements Transbody, Serializable{

    private static final long serialVersionUID = 3891782081411722450L;


    public static class PRODUCTMANAGEMENTS{

        /**
         * The list is created at construction, so code that builds a PRODUCTMANAGEMENTS object can
         * add entries straight away without a null check.
         */
        public List<PRODUCTMANAGEMENT>PRODUCTMANAGEMENT=new ArrayList<PRODUCTMANAGEMENT>();

    }
    public static class PRODUCTMANAGEMENT{
        private String TYPE;//操作类型
        private String BUSINESSTYPECODE;//业务类型代码
        private String BUSINESSTYPENAME;//业务类型名称
        private String PRODUCTTYPECODE;//产品类型代码
        private String PRODUCTTYPENAME;//产品类型名称
        private String PRODUCTCODE;//产品代码
        private String PRODUCTNAME;//产品名称
        private String PRODUCTRISKLEVELS;//产品风险等级
        private String PRODUCTTERM;//产品期限
        private String COMPANYNAME;//公司名称
        /**
         * Both limits are strings, so a value such as "5" must be parsed by the caller before any
         * numeric comparison. An empty element yields an empty string, and an absent one leaves
         * the field null; neither becomes zero.
         */
        private String GREATNUMBERLIMIT;//投保数量限制
        private String OLDAGELIMIT;//投保年龄限制
        /**
         * XStream reads and writes the fields directly, so the order and presence of these
         * accessors affect only Java callers, not the XML.
         */
        public String getOLDAGELIMIT() {
            return OLDAGELIMIT;
        }
        public void setOLDAGELIMIT(String OLDAGELIMIT) {
            this.OLDAGELIMIT = OLDAGELIMIT;
        }
        public String getTYPE() {
            return TYPE;
        }
        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
        public String getBUSINESSTYPECODE() {
            return BUSINESSTYPECODE;
        }
        public void setBUSINESSTYPECODE(String BUSINESSTYPECODE) {
            this.BUSINESSTYPECODE = BUSINESSTYPECODE;
        }
        public String getBUSINESSTYPENAME() {
            return BUSINESSTYPENAME;
        }
        public void setBUSINESSTYPENAME(String BUSINESSTYPENAME) {
            this.BUSINESSTYPENAME = BUSINESSTYPENAME;
        }
        public String getPRODUCTTYPECODE() {
            return PRODUCTTYPECODE;
        }
        public void setPRODUCTTYPECODE(String PRODUCTTYPECODE) {
            this.PRODUCTTYPECODE = PRODUCTTYPECODE;
        }
        public String getPRODUCTTYPENAME() {
            return PRODUCTTYPENAME;
        }
        public void setPRODUCTTYPENAME(String PRODUCTTYPENAME) {
            this.PRODUCTTYPENAME = PRODUCTTYPENAME;
        }
        public String getPRODUCTCODE() {
            return PRODUCTCODE;
        }
        public void setPRODUCTCODE(String PRODUCTCODE) {
            this.PRODUCTCODE = PRODUCTCODE;
        }
        public String getPRODUCTNAME() {
            return PRODUCTNAME;
        }
        public void setPRODUCTNAME(String PRODUCTNAME) {
            this.PRODUCTNAME = PRODUCTNAME;
        }
        public String getPRODUCTRISKLEVELS() {
            return PRODUCTRISKLEVELS;
        }
        public void setPRODUCTRISKLEVELS(String PRODUCTRISKLEVELS) {
            this.PRODUCTRISKLEVELS = PRODUCTRISKLEVELS;
        }
        public String getPRODUCTTERM() {
            return PRODUCTTERM;
        }
        public void setPRODUCTTERM(String PRODUCTTERM) {
            this.PRODUCTTERM = PRODUCTTERM;
        }
        public String getCOMPANYNAME() {
            return COMPANYNAME;
        }
        public void setCOMPANYNAME(String COMPANYNAME) {
            this.COMPANYNAME = COMPANYNAME;
        }
        public String getGREATNUMBERLIMIT() {
            return GREATNUMBERLIMIT;
        }
        public void setGREATNUMBERLIMIT(String GREATNUMBERLIMIT) {
            this.GREATNUMBERLIMIT = GREATNUMBERLIMIT;
        }

    }


    /**
     * This is a single record rather than a list, so each body holds exactly one product. The
     * field name gives the child element name under TRANSBODY.
     */
    private PRODUCTMANAGEMENT PRODUCTMANAGEMENT;

    public PRODUCTMANAGEMENT getPRODUCTMANAGEMENT() {
        return PRODUCTMANAGEMENT;
    }

    public void setPRODUCTMANAGEMENT(PRODUCTMANAGEMENT PRODUCTMANAGEMENT) {
        this.PRODUCTMANAGEMENT = PRODUCTMANAGEMENT;
    }

}
