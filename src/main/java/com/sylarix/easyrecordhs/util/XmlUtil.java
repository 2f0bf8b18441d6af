/*
 * Builds the TRANSDATA reply XML: it fills a Transdata object with the request head and a
 * TransbodyRes result, then marshals it through one static XStream configured with element
 * aliases. Both getReturn overloads end in the three-argument one, and the one-argument form
 * passes the fixed success code and message. The class only writes XML and receives the request
 * head as an object that has already been built.
 */
package com.sylarix.easyrecordhs.util;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyRes;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;

import java.io.StringWriter;

/**
 * Builds the TRANSDATA reply sent back for a TRANSDATA request:
 * {@code <TRANSDATA><TRANSHEAD>..request head..</TRANSHEAD><TRANSBODY><TRANSRESULT>
 * <RETURNCODE>..</RETURNCODE><MESSAGE>..</MESSAGE></TRANSRESULT></TRANSBODY></TRANSDATA>}.
 *
 * The reply has no XML declaration and no line breaks, because the 80001/80002 callers paste it
 * back between the text they cut off before and after the request's TRANSDATA element, and
 * readers on the other side may read a single line. Head fields that are null are left out.
 * (Not to be confused with test.XmlUtil, the DOM helpers.)
 */
public class XmlUtil {

    /** 成功返回码 */
    public static final String SUCCESS_CODE = "000000";
    /** 成功返回信息 */
    public static final String SUCCESS_MESSAGE = "操作成功";

    /**
     * Only used for writing, never for fromXML, so no type permissions are needed. Configured once
     * here; XStream is thread-safe once configured.
     */
    private static final XStream XSTREAM = createXStream();

    /**
     * No instances; every member is static.
     */
    private XmlUtil() {
    }

    private static XStream createXStream() {
        XStream xStream = new XStream();
        // No "class" attribute in the reply: TRANSBODY is declared as Transbody and written as
        // TransbodyRes, its default implementation here.
        xStream.aliasSystemAttribute(null, "class");
        // The aliases map classes to the upper-case element names; without them XStream writes
        // fully qualified class names as tags.
        xStream.alias("TRANSDATA", Transdata.class);
        xStream.alias("TRANSHEAD", Transhead.class);
        xStream.alias("TRANSBODY", Transbody.class, TransbodyRes.class);
        // Transresult is a nested class, so it needs its own alias to appear as TRANSRESULT.
        xStream.alias("TRANSRESULT", TransbodyRes.Transresult.class);
        return xStream;
    }

    /**
     * Success reply (000000, 操作成功) echoing the request head.
     */
    public static String getReturn(Transhead head) {
        return getReturn(head, SUCCESS_CODE, SUCCESS_MESSAGE);
    }

    /**
     * Reply with the given code and message echoing the request head. A null head gives an empty
     * TRANSHEAD element.
     */
    public static String getReturn(Transhead head, String code, String message) {
        Transdata transdata = new Transdata();
        transdata.setTranshead(head == null ? new Transhead() : head);
        TransbodyRes body = new TransbodyRes();
        // The code and message go in as given, and XStream leaves out a null one, as it does with
        // null head fields.
        body.setTRANSRESULT(new TransbodyRes.Transresult(code, message));
        transdata.setTransbody(body);
        StringWriter writer = new StringWriter();
        // marshal writes only the element tree, so no declaration is added, and CompactWriter adds
        // no indentation.
        XSTREAM.marshal(transdata, new CompactWriter(writer));
        return writer.toString();
    }
}
