/*
 * Is the root of every XML message, holding one head and one body. The head names the transaction;
 * the body type varies by transaction and is typed as the Transbody interface. Readers and writers
 * go through XStream, using the field names as element names.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 *
 * 报文根节点 TRANSDATA = TRANSHEAD + TRANSBODY
 *
 * The readers only alias the class names (TRANSDATA, TRANSHEAD, TRANSBODY) and never alias
 * fields, so the two field names must stay TRANSHEAD and TRANSBODY: they are the element names
 * read and written. The body is declared as the Transbody interface; each reader sets the body
 * class it expects as the default implementation of Transbody.
 */
@XStreamAlias("TRANSDATA")
public class Transdata implements Serializable {

    private static final long serialVersionUID = -1873524176240658321L;

    private Transhead TRANSHEAD;

    private Transbody TRANSBODY;

    /**
     * XStream reads and writes the fields directly, so these accessor names have no effect on the
     * XML.
     */
    public Transhead getTranshead() {
        return TRANSHEAD;
    }

    public void setTranshead(Transhead transhead) {
        this.TRANSHEAD = transhead;
    }

    public Transbody getTransbody() {
        return TRANSBODY;
    }

    public void setTransbody(Transbody transbody) {
        this.TRANSBODY = transbody;
    }

    @Override
    public String toString() {
        // Relies on each part's own toString; TransbodyReq82004 declares none, so it prints as its
        // class name and hash.
        return "Transdata{" +
                "TRANSHEAD=" + TRANSHEAD +
                ", TRANSBODY=" + TRANSBODY +
                '}';
    }
}
