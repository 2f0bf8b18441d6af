/*
 * Serves as the single XML entry point for the transaction interfaces listed below. It reads the
 * raw request body and cuts out the TRANSDATA element. It parses that element with dom4j to find
 * TRANSCODE and COMPANY. The trimmed XML then goes to the handler registered for the transaction
 * code. Malformed input gets a "999999" reply. An unrecognised code gets a "100027" reply whose
 * head echoes the code and company that were received.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req82001;
import com.sylarix.easyrecordhs.webservice.Req82002;
import com.sylarix.easyrecordhs.webservice.Req82003;
import com.sylarix.easyrecordhs.webservice.Req82004;
import com.sylarix.easyrecordhs.webservice.Req82005;
import com.sylarix.easyrecordhs.webservice.Req82007;
import com.sylarix.easyrecordhs.webservice.Req82008;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * e登保对接接口集控制类
 */
@RestController
@RequestMapping("/Service")
public class WebServiceController {
    private Logger logger = LoggerFactory.getLogger(WebServiceController.class);

    @Autowired
    private Req82004 req82004;//影像检查接口
    @Autowired
    private Req82001 req82001;//二维码接口
    @Autowired
    private Req82002 req82002;//影像退回问题件修改接口
    @Autowired
    private Req82003 req82003;//拒绝问题件接口
    @Autowired
    private Req82005 req82005;//应收查询
    @Autowired
    private Req82007 req82007;//影像上传接口
    @Autowired
    private Req82008 req82008;//影像审核接口


    /**
     * These setters replace the injected handlers; dispatch uses whichever instance the field
     * holds when a request arrives.
     */
    public void setReq82004(Req82004 req82004) {
        this.req82004 = req82004;
    }

    public void setReq82001(Req82001 req82001) {
        this.req82001 = req82001;
    }

    public void setReq82002(Req82002 req82002) {
        this.req82002 = req82002;
    }

    public void setReq82003(Req82003 req82003) {
        this.req82003 = req82003;
    }

    public void setReq82005(Req82005 req82005) {
        this.req82005 = req82005;
    }

    public void setReq82007(Req82007 req82007) {
        this.req82007 = req82007;
    }

    public void setReq82008(Req82008 req82008) {
        this.req82008 = req82008;
    }

    @RequestMapping("/serverService")
    public String easyScanInterface(HttpServletRequest request) {
        logger.info("serverService xml {}");
        String TRANSCODE = "";
        String COMPANY = "";
        String xml = "";
        InputStreamReader reader = null;
        try {
            // No charset is given, so the body is decoded with the platform default charset.
            reader = new InputStreamReader(request.getInputStream());

            BufferedReader buffer = new BufferedReader(reader);
            xml = IOUtils.toString(buffer);
            logger.debug("serverService xml {}", xml);
            String beginStr = "";
            String endStr = "";

            // Without an opening tag, start is -1 and the substring call throws
            // StringIndexOutOfBoundsException, which is caught below. The added 12 is the length
            // of "</TRANSDATA>", so end points just past the closing tag.
            int start = xml.indexOf("<TRANSDATA>");
            int end = xml.lastIndexOf("</TRANSDATA>") + 12;
            beginStr = xml.substring(0, start);
            endStr = xml.substring(end);
            // From here on, xml holds only the TRANSDATA element, and this trimmed text is what
            // every handler receives.
            xml = xml.substring(start, end);

            StringReader read = new StringReader(xml);
            //创建输入源
            InputSource source = new InputSource(read);
            //创建SAXReader对象
            SAXReader saxReader = new SAXReader();
            try {
                //禁止DOCTYPE声明，防止外部实体注入
                saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                //读取输入源转换成Document对象
                Document document = saxReader.read(source);
                //获取根节点元素对象
                Element root = document.getRootElement();
                //遍历所有的子元素节点
                List<Element> sections = root.elements();
                // Only the root's grandchildren are inspected, such as TRANSDATA > head section >
                // TRANSCODE. A later match overwrites an earlier one, so the last TRANSCODE found
                // wins.
                for (Element section : sections) {
                    //遍历所有子节点
                    List<Element> fields = section.elements();
                    for (Element field : fields) {
                        if (field.getName().equals("TRANSCODE")) {
                            TRANSCODE = field.getStringValue();
                        }
                        if (field.getName().equals("COMPANY")) {
                            COMPANY = field.getStringValue();
                        }

                    }
                }
            } catch (DocumentException | SAXException e) {
                e.printStackTrace();
                // The reply carries a null head because the transaction code may not have been
                // read yet.
                return XmlUtil.getReturn(null, "999999", "请确认数据格式是否正确");
            }
        } catch (IOException e) {
            // After an IOException, execution falls through with TRANSCODE still "", which matches
            // no handler and ends in the "100027" reply.
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            //报文中没有TRANSDATA
            return XmlUtil.getReturn(null, "999999", "请确认数据格式是否正确");
        }
        // Codes are compared as exact strings; one with surrounding whitespace matches nothing and
        // falls through to "100027".
        if (TRANSCODE.equals("82002")) {
            return req82002.getReq82002(xml);
        }
        if (TRANSCODE.equals("82004")) {
            return req82004.getReq82004(xml);
        }
        if (TRANSCODE.equals("82003")) {
            return req82003.getReq82003(xml);
        }
        if (TRANSCODE.equals("82001")) {
            return req82001.req82001(xml);
        }
        if (TRANSCODE.equals("82005")) {
            return req82005.req82005(xml);
        }
        if (TRANSCODE.equals("82007")) {
            return req82007.req82007(xml);
        }
        if (TRANSCODE.equals("82008")) {
            return req82008.getReq82008(xml);
        }
        // The head echoes the received code and company so the caller can tell which request was
        // rejected.
        Transhead head = new Transhead();
        head.setTRANSCODE(TRANSCODE);
        head.setCOMPANY(COMPANY);

        return XmlUtil.getReturn(head, "100027", "没有对应接口");
    }
}
