/*
 * Holds the body of a message that registers users, read and written by XStream with the root
 * element TRANSBODY. The body owns a USERS holder, which pairs a count string with a list of USER
 * records. Each USER is a set of five string fields, among them the agent code, user name and
 * role.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *
 * 82002--接收新增用户信息
 *
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq82002  implements Transbody, Serializable {
    private static final long serialVersionUID = -6100272903433431009L;

    public static class USERS{

        /**
         * The count is stored as text beside the list and is never computed from the list or
         * compared with it here. A USERSCOUNT of "3" can therefore sit next to a list of any size.
         */
        private String USERSCOUNT;
        /**
         * The list stays null until it is set or filled from XML, so callers iterating getUSER()
         * must handle null.
         */
        private java.util.List<USER> USER;


        public String getUSERSCOUNT() {
            return USERSCOUNT;
        }
        public void setUSERSCOUNT(String USERSCOUNT) {
            this.USERSCOUNT = USERSCOUNT;
        }
        public java.util.List<USER> getUSER() {
            return USER;
        }
        public void setUSER(java.util.List<USER> USER) {
            this.USER = USER;
        }

    }
    public static class USER{

        private String AGENTCODE;
        private String USERNAME;
        private String STATUS;
        private String COMCODE;
        private String ROLE;
        public String getAGENTCODE() {
            return AGENTCODE;
        }
        public void setAGENTCODE(String AGENTCODE) {
            this.AGENTCODE = AGENTCODE;
        }
        public String getUSERNAME() {
            return USERNAME;
        }
        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }
        public String getSTATUS() {
            return STATUS;
        }
        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }
        public String getCOMCODE() {
            return COMCODE;
        }
        public void setCOMCODE(String COMCODE) {
            this.COMCODE = COMCODE;
        }
        public String getROLE() {
            return ROLE;
        }
        public void setROLE(String ROLE) {
            this.ROLE = ROLE;
        }

    }


    private USERS USERS;
    public USERS getUSERS() {
        return USERS;
    }

    public void setUSERS(USERS USERS) {
        this.USERS = USERS;
    }

}
