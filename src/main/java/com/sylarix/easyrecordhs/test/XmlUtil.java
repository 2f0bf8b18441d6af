/*
 * Helpers for reading XML with two libraries. The W3C DOM methods find the text of a first
 * matching tag or walk a dotted path such as a.b.c through nested elements, each step searching
 * all descendants of the current element. The dom4j methods parse a string with external entities
 * and DTD loading turned off and flatten it into a map keyed by element name. The list variant
 * nests maps for elements whose name contains List.
 */
package com.sylarix.easyrecordhs.test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.dom4j.io.SAXReader;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	
	
    /**
     * Only the first child is read, so for <a>x<b/>y</a> it yields x; an element with no children
     * gives null, and an element first child has a null node value.
     */
    public static String getTagValue(Node node) {
        Node cld = node.getFirstChild();
        if (cld == null) {
            return null;
        }
        return cld.getNodeValue();
    }

    public static String getTagValue(Element doc, String tagName) {
        if (doc == null) {
            return null;
        }
        // The name is lowercased before the lookup and DOM matching is case-sensitive, so only
        // lowercase tags match: Name looks up name.
        NodeList nodes = doc.getElementsByTagName(tagName.toLowerCase());
        if (nodes != null && nodes.getLength() > 0) {
            return getTagValue(nodes.item(0));
        }
        return null;
    }

    public static String getTagValue(Document doc, String tagName) {
        if (doc == null) {
            return null;
        }
        return getTagValue(doc.getDocumentElement(), tagName);
    }
    
    /**
     * Returns the last element node in the list, not the first; a null or empty list gives null.
     */
    private static Element locateElement(NodeList nodes) {
        if (nodes == null) {
			return null;
		}
        int len = nodes.getLength();
        if (len == 0) {
            return null;
        }
        Element elt = null;
        for (int i = 0; i < len; i++) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                elt = (Element) n;
            }
        }
        return elt;
    }

    public static Element getElement(String key, Document doc) {
        return getElement(key, doc.getDocumentElement());
    }

    public static Element getElement(String key, Element doc) {
        Element contentElement = doc;
        StringTokenizer tokenizer = new StringTokenizer(key, ".");
        NodeList nodes = null;
        while (tokenizer.hasMoreTokens()) {
            String tagName = tokenizer.nextToken();
            // getElementsByTagName searches all descendants, so a.b finds a b at any depth below
            // the chosen a, and when several match, locateElement takes the last in document
            // order.
            nodes = contentElement.getElementsByTagName(tagName);
            contentElement = XmlUtil.locateElement(nodes);
            if (contentElement == null) {
                return null;
            }
        }
        return contentElement;
    }
    
    public static Element[] getElements(String tagName, Document input) {
        return getElements(tagName, input.getDocumentElement());
    }

    public static Element[] getElements(String tagName, Element input) {
        // Returns null rather than an empty array when nothing matches, so callers must check for
        // null.
        NodeList nodes = input.getElementsByTagName(tagName);
        if (nodes == null) {
			return null;
		}
        int len = nodes.getLength();
        if (len == 0) {
            return null;
        }
        Element[] elt = new Element[len];
        int j = 0;
        for (int i = 0; i < len; i++) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                elt[j] = (Element) n;
                j++;
            }
        }
        return elt;
    }
    
    /**
     * 解析XML格式字符串，解析结果存入map
     *
     * @param map
     * @param xml
     * @return
     * @throws Exception
     */
    public static Map<String, String> parseXml2Map(Map<String, String> map, String xml) throws Exception {
        if (xml != null && xml.length() > 0) {
            // The bytes are encoded as UTF-8 below, so a GB2312 or GBK declaration is rewritten to
            // match, and only the first occurrence of each is replaced. The leading space still
            // gives a valid declaration, e.g. encoding= "UTF-8".
            xml = xml.replaceFirst("\"GB2312\"", " \"UTF-8\"");
            xml = xml.replaceFirst("\"GBK\"", " \"UTF-8\"");
        }

        InputStream inputStream = new ByteArrayInputStream(xml.getBytes("utf-8"));
        SAXReader reader = new SAXReader();
        // 禁止加载外部实体和外部DTD
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        org.dom4j.Document document = reader.read(inputStream);
        org.dom4j.Element root = document.getRootElement();
        //遍历获取
        parseXMLRecursion(root, map);

        inputStream.close();
        inputStream = null;

        return map;
    }

    /**
     * 解析XML格式字符串，解析结果存入map
     *
     * @param map
     * @param xml
     * @return
     * @throws Exception
     */
    public static Map<String, Object> parseXml2Map4List(Map<String, Object> map, String xml) throws Exception {

        // Unlike parseXml2Map, the encoding declaration is left as written.
        InputStream inputStream = new ByteArrayInputStream(xml.getBytes("utf-8"));
        SAXReader reader = new SAXReader();
        // 禁止加载外部实体和外部DTD
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        org.dom4j.Document document = reader.read(inputStream);
        org.dom4j.Element root = document.getRootElement();
        parseXMLRecursion4List(root, map);

        inputStream.close();
        inputStream = null;

        return map;
    }

    /**
     * 递归解析XML
     *
     * @param e
     * @param map
     */
    @SuppressWarnings("unchecked")
    public static void parseXMLRecursion(org.dom4j.Element e, Map<String, String> map) {
        // Only leaf elements are stored, keyed by their bare name, and parents add nothing. A
        // repeated name keeps the last text, so <r><a>1</a><a>2</a></r> gives a=2.
        List<org.dom4j.Element> elist = e.elements();
        if (elist.size() < 1) {
            map.put(e.getName(), e.getText());
        } else {
            for (org.dom4j.Element eTem : elist) {
                parseXMLRecursion(eTem, map);
            }
        }
    }

    /**
     * 递归解析XML
     *
     * @param e
     * @param map
     */
    @SuppressWarnings({"unchecked", "unused"})
    public static void parseXMLRecursion4List(org.dom4j.Element e, Map<String, Object> map) {
        List<org.dom4j.Element> elist = e.elements();

        if (elist.size() < 1) {
            map.put(e.getName(), e.getText());
        } else {
            for (org.dom4j.Element eTem : elist) {

                String nodeName = eTem.getName();
                // Any child whose name contains List, such as itemList, gets its own map, and its
                // children are stored under name plus index, e.g. item0 and item1. Each of these
                // maps to a map filled by recursing into that child, so a leaf child item with
                // text x becomes item0 -> {item=x}.
                if (nodeName.contains("List")) {
                    Map<String, Object> mapList = new HashMap<String, Object>();
                    map.put(nodeName, mapList);
                    List<org.dom4j.Element> elist1 = eTem.elements();
                    if (elist1 != null && elist1.size() > 0) {
                        for (int i = 0; i < elist1.size(); i++) {
                            String nodeInfoName = elist1.get(i).getName();
                            Map<String, Object> mapInfo = new HashMap<String, Object>();
                            mapList.put(nodeInfoName + i, mapInfo);
                            parseXMLRecursion4List(elist1.get(i), mapInfo);
                        }
                    }

                } else {
                    // Other children write straight into the current map, so nesting without List
                    // is flattened as in parseXMLRecursion.
                    parseXMLRecursion4List(eTem, map);
                }

            }
        }
    }




}
