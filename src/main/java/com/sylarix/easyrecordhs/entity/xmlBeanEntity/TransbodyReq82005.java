/*
 * Holds the body of a message carrying script information, read and written by XStream with the
 * root element TRANSBODY. The tree runs from the body to WORDS, then to a list of POINT entries.
 * Each POINT leads to one DESCRIPTION, and each DESCRIPTION to a list of QUALITY items; WORDS and
 * DESCRIPTION each keep a count string beside their list. A POINT holds a code, a name, a product
 * type and three flag strings, and each QUALITY holds a code, two text fields, a note and a path.
 * Nothing here fills the lists, parses the flags or checks the counts.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *
 * 82005
 * 接收话术信息
 *
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq82005  implements Transbody, Serializable {

    private static final long serialVersionUID = 98229037164596661L;

    public static class WORDS{
        /**
         * POINTCOUNT and DESCRIBECOUNT are text kept next to their lists, and no code here derives
         * them. A reader must not assume they equal the list sizes.
         */
        private String POINTCOUNT;
        private java.util.List<POINT> POINT;

        public String getPOINTCOUNT() {
            return POINTCOUNT;
        }
        public void setPOINTCOUNT(String POINTCOUNT) {
            this.POINTCOUNT = POINTCOUNT;
        }
        public java.util.List<POINT> getPOINT() {
            return POINT;
        }
        public void setPOINT(java.util.List<POINT> POINT) {
            this.POINT = POINT;
        }
    }
    public static class POINT{
        private String POINTCODE;
        private String POINTNAME;
        private String PRODUCTTYPE;
        /**
         * ISELD, ISREAD and ISONDO are plain strings, not booleans, so any text in the element is
         * kept exactly as it arrives. Callers decide which values count as set and must compare
         * them as strings.
         */
        private String ISELD;
        private String ISREAD;
        private String ISONDO;
        private DESCRIPTION DESCRIPTION;
        public String getPOINTCODE() {
            return POINTCODE;
        }
        public void setPOINTCODE(String POINTCODE) {
            this.POINTCODE = POINTCODE;
        }
        public String getPOINTNAME() {
            return POINTNAME;
        }
        public void setPOINTNAME(String POINTNAME) {
            this.POINTNAME = POINTNAME;
        }
        public String getPRODUCTTYPE() {
            return PRODUCTTYPE;
        }
        public void setPRODUCTTYPE(String PRODUCTTYPE) {
            this.PRODUCTTYPE = PRODUCTTYPE;
        }
        public String getISELD() {
            return ISELD;
        }
        public void setISELD(String ISELD) {
            this.ISELD = ISELD;
        }
        public String getISREAD() {
            return ISREAD;
        }
        public void setISREAD(String ISREAD) {
            this.ISREAD = ISREAD;
        }
        public String getISONDO() {
            return ISONDO;
        }
        public void setISONDO(String ISONDO) {
            this.ISONDO = ISONDO;
        }
        public DESCRIPTION getDESCRIPTION() {
            return DESCRIPTION;
        }
        public void setDESCRIPTION(DESCRIPTION DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }
    }
    public static class DESCRIPTION{
        private String DESCRIBECOUNT;
        private java.util.List<QUALITY> QUALITY;

        public String getDESCRIBECOUNT() {
            return DESCRIBECOUNT;
        }
        public void setDESCRIBECOUNT(String DESCRIBECOUNT) {
            this.DESCRIBECOUNT = DESCRIBECOUNT;
        }
        public java.util.List<QUALITY> getQUALITY() {
            return QUALITY;
        }
        public void setQUALITY(java.util.List<QUALITY> QUALITY) {
            this.QUALITY = QUALITY;
        }
    }
    public static class QUALITY{
        private String QUALITYCODE;
        private String QUALITYZN;
        private String QUALITYEN;
        private String NOTE;
        /**
         * Only the path text is stored; this class opens and checks no file.
         */
        private String MP3PATH;
        public String getQUALITYCODE() {
            return QUALITYCODE;
        }
        public void setQUALITYCODE(String QUALITYCODE) {
            this.QUALITYCODE = QUALITYCODE;
        }
        public String getQUALITYZN() {
            return QUALITYZN;
        }
        public void setQUALITYZN(String QUALITYZN) {
            this.QUALITYZN = QUALITYZN;
        }
        public String getQUALITYEN() {
            return QUALITYEN;
        }
        public void setQUALITYEN(String QUALITYEN) {
            this.QUALITYEN = QUALITYEN;
        }
        public String getNOTE() {
            return NOTE;
        }
        public void setNOTE(String NOTE) {
            this.NOTE = NOTE;
        }
        public String getMP3PATH() {
            return MP3PATH;
        }
        public void setMP3PATH(String MP3PATH) {
            this.MP3PATH = MP3PATH;
        }
    }
    /**
     * This field is the root of the script tree under TRANSBODY. When it is null, XStream writes
     * no WORDS element and the body is empty.
     */
    private WORDS WORDS;
    public WORDS getWORDS() {
        return WORDS;
    }
    public void setWORDS(WORDS WORDS) {
        this.WORDS = WORDS;
    }



}
