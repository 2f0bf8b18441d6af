/*
 * Models the reply body sent back for a request: one TRANSRESULT element holding a return code and
 * a message. XStream writes it into the TRANSBODY slot of Transdata, using the field names as
 * element names. The toString methods exist only for logging.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *
 * 应答报文体：TRANSBODY/TRANSRESULT(RETURNCODE, MESSAGE)
 *
 */
@XStreamAlias("TRANSBODY")
public class TransbodyRes implements Transbody, Serializable {

    /**
     * Fixed serial ID: changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -7794285011622964127L;

    /**
     * 处理结果。RETURNCODE 000000 为成功，其余为失败（如 100027）。Field names are the element
     * names.
     */
    public static class Transresult implements Serializable {

        private static final long serialVersionUID = 2318877409617020114L;

        // 返回码
        public String RETURNCODE;
        // 返回信息
        public String MESSAGE;

        /**
         * Lets XStream and the setters fill the fields one by one.
         */
        public Transresult() {
        }

        /**
         * Lets a reply be built in one step, for example new Transresult("000000", msg) for
         * success.
         */
        public Transresult(String RETURNCODE, String MESSAGE) {
            this.RETURNCODE = RETURNCODE;
            this.MESSAGE = MESSAGE;
        }

        public String getRETURNCODE() {
            return RETURNCODE;
        }

        public void setRETURNCODE(String RETURNCODE) {
            this.RETURNCODE = RETURNCODE;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        /**
         * A null field prints as the quoted word null, so a code with no message prints as
         * MESSAGE='null'.
         */
        @Override
        public String toString() {
            return "Transresult{" +
                    "RETURNCODE='" + RETURNCODE + '\'' +
                    ", MESSAGE='" + MESSAGE + '\'' +
                    '}';
        }
    }

    /**
     * The field name is the element name written, so renaming it changes the XML.
     */
    private Transresult TRANSRESULT;

    public Transresult getTRANSRESULT() {
        return TRANSRESULT;
    }

    public void setTRANSRESULT(Transresult TRANSRESULT) {
        this.TRANSRESULT = TRANSRESULT;
    }

    /**
     * A missing result prints as TRANSRESULT=null, not as an empty Transresult.
     */
    @Override
    public String toString() {
        return "TransbodyRes{" +
                "TRANSRESULT=" + TRANSRESULT +
                '}';
    }
}
