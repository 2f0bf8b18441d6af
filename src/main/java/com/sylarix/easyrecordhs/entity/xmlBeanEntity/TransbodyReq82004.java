/*
 * Binds the body of transaction 82004 from XML through XStream: the TRANSBODY element holds
 * ORGANIZATIONS, which holds repeated ORGANIZATION entries with a code and a name. Field names
 * serve directly as element names, and every value stays text. The class fills the Transbody slot
 * of Transdata once a reader has chosen it as the body type.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 82004--机构编码下发
 *
 */
@XStreamAlias("TRANSBODY")
public class TransbodyReq82004 implements Transbody, Serializable {

    /**
     * Fixed serial ID: changing it makes earlier serialized instances unreadable. The TRANSBODY
     * alias is shared, so the reader must pick this class for code 82004.
     */
    private static final long serialVersionUID = 6349015872207745153L;

    /**
     * The field name is the element name read; it can share its spelling with the nested type
     * because Java keeps field names and type names apart.
     */
    private ORGANIZATIONS ORGANIZATIONS;

    /**
     * Returns null when the message has no ORGANIZATIONS element.
     */
    public ORGANIZATIONS getORGANIZATIONS() {
        return ORGANIZATIONS;
    }

    public void setORGANIZATIONS(ORGANIZATIONS ORGANIZATIONS) {
        this.ORGANIZATIONS = ORGANIZATIONS;
    }

    /**
     * ORGANIZATION elements repeat directly under ORGANIZATIONS (the reader declares the implicit
     * collection). ORGANIZATIONCOUNT is optional, kept as sent text and never compared with the
     * list size. XStream does not run the initializer when reading, so the list is null when no
     * ORGANIZATION element is sent.
     */
    public static class ORGANIZATIONS {
        // 机构个数
        public String ORGANIZATIONCOUNT;

        public List<ORGANIZATION> ORGANIZATION = new ArrayList<ORGANIZATION>();
    }

    /**
     * Field names are the element names read; values stay text and are null when absent.
     */
    public static class ORGANIZATION {
        // 机构代码
        public String COMCODE;
        // 机构名称
        public String COMNAME;
    }
}
