/*
 * Converts XML text to a JSON string in one call to org.json's XML parser.
 */
package com.sylarix.easyrecordhs.util;

import org.json.XML;

/**
 * Turns an XML message into JSON text with org.json.
 */
public class XmlToJSON {

    /**
     * Element values stay strings ("000000", "24001" are not turned into numbers). The root element
     * becomes the single top-level key. Null gives null.
     */
    public static String xml2JSON(String xml) {
        if (xml == null) {
            return null;
        }
        // Malformed XML throws org.json's JSONException.
        return XML.toJSONObject(xml, true).toString();
    }
}
