/*
 * Holds the body of a role authorization message, read and written by XStream with the root
 * element TRANSBODY. The data nests three levels deep. The body owns ROLES, which is a count plus
 * a list of ROLE records. Each ROLE carries its code, name and type plus a MENUS holder, which is
 * again a count plus a list of MENU entries, each with a name and a code. Every count and value is
 * a string, and this class creates none of the lists.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 82003--接收用户授权信息
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq82003  implements Transbody, Serializable {


    private static final long serialVersionUID = -2417599081002097813L;

    public static class ROLES{

        private String ROLESCOUNT;
        /**
         * Both this list and the one in MENUS start null. Walking roles and then menus, through
         * getROLES().getROLE() and then role.getMENUS().getMENU(), needs a null check at each
         * level.
         */
        private java.util.List<ROLE> ROLE;


        public String getROLESCOUNT() {
            return ROLESCOUNT;
        }
        public void setROLESCOUNT(String ROLESCOUNT) {
            this.ROLESCOUNT = ROLESCOUNT;
        }
        public java.util.List<ROLE> getROLE() {
            return ROLE;
        }
        public void setROLE(java.util.List<ROLE> ROLE) {
            this.ROLE = ROLE;
        }


    }
    public static class ROLE{
        private String ROLECODE;
        private String ROLENAME;
        private String ROLETYPE;
        private MENUS MENUS;
        public String getROLECODE() {
            return ROLECODE;
        }
        public void setROLECODE(String ROLECODE) {
            this.ROLECODE = ROLECODE;
        }
        public String getROLENAME() {
            return ROLENAME;
        }
        public void setROLENAME(String ROLENAME) {
            this.ROLENAME = ROLENAME;
        }
        public String getROLETYPE() {
            return ROLETYPE;
        }
        public void setROLETYPE(String ROLETYPE) {
            this.ROLETYPE = ROLETYPE;
        }
        public MENUS getMENUS() {
            return MENUS;
        }
        public void setMENUS(MENUS MENUS) {
            this.MENUS = MENUS;
        }


    }
    public static class MENUS{

        /**
         * As with ROLESCOUNT, no code here ties this text count to the size of the MENU list.
         */
        private String MENUSCOUNT;
        private java.util.List<MENU> MENU;

        public String getMENUSCOUNT() {
            return MENUSCOUNT;
        }
        public void setMENUSCOUNT(String MENUSCOUNT) {
            this.MENUSCOUNT = MENUSCOUNT;
        }
        public java.util.List<MENU> getMENU() {
            return MENU;
        }
        public void setMENU(java.util.List<MENU> MENU) {
            this.MENU = MENU;
        }


    }
    public static class MENU{
        private String MENUNAME;
        private String MENUCODE;
        public String getMENUNAME() {
            return MENUNAME;
        }
        public void setMENUNAME(String MENUNAME) {
            this.MENUNAME = MENUNAME;
        }
        public String getMENUCODE() {
            return MENUCODE;
        }
        public void setMENUCODE(String MENUCODE) {
            this.MENUCODE = MENUCODE;
        }


    }


    private ROLES ROLES;
    public ROLES getROLES() {
        return ROLES;
    }
    public void setROLES(ROLES ROLES) {
        this.ROLES = ROLES;
    }

}
