/*
 * Sends one incoming XML request to the handler for its transaction code. When the text holds a
 * SOAP envelope, easyScanInterface cuts it down to the TRANSDATA element and keeps the text on
 * either side. It parses that fragment with dom4j only to read TRANSCODE and COMPANY, then passes
 * the same fragment string to the injected handler whose code matches. Replies for 80001 and 80002
 * are put back inside the saved envelope text, and other handlers' replies are returned as they
 * are. A code with no handler gets a 100027 reply whose head carries the code and company that
 * were read.
 */
package com.sylarix.easyrecordhs.webservice;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.XmlUtil;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ClassName: ServerServiceImpl 
 * @Description: 具体实现类 
 */
@Component("serverService")
public class ServerServiceImpl implements ServerService{


    private Logger logger = LoggerFactory.getLogger(ServerServiceImpl.class);

	@Autowired
	private Req82004 req82004;
	
	@Autowired
	private Req82001 req82001;
	
	@Autowired
	private Req82002 req82002;

	@Autowired
	private Req82003 req82003;
	
	@Autowired
	private Req82005 req82005;
	
	@Autowired
	private Req82007 req82007;

	@Autowired
	private Req80001 req80001;
	
	@Autowired
	private Req80002 req80002;

	@Autowired
	private Req82008 req82008;
	
	@Value("${webservice.configPath}")
	private String configPath;
	
	/**
	 * Each setter only assigns its field, so a handler can be replaced after field injection.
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

	public void setReq80001(Req80001 req80001) {
		this.req80001 = req80001;
	}

	public void setReq80002(Req80002 req80002) {
		this.req80002 = req80002;
	}
	

	public void setReq82008(Req82008 req82008) {
		this.req82008 = req82008;
	}


	@Override
	public String easyScanInterface(String xml) {
		logger.info("serverService xml {}", xml);
		// Both values stay empty strings when their tags are missing, so a request without
		// TRANSCODE falls through every branch to the 100027 reply.
		String TRANSCODE = "";
		String COMPANY = "";
		String beginStr = "";
		String endStr = "";
		// Example: for "<soapenv:Envelope><b><TRANSDATA>…</TRANSDATA></b></soapenv:Envelope>",
		// beginStr keeps everything up to "<TRANSDATA>", endStr keeps everything after
		// "</TRANSDATA>", and xml becomes only the TRANSDATA element.
		if(xml.contains("soapenv:Envelope")){
			int start = xml.indexOf("<TRANSDATA>");
			// 12 is the length of "</TRANSDATA>", so end points just past the closing tag.
			int end = xml.indexOf("</TRANSDATA>") + 12;
			beginStr = xml.substring(0, start);
			endStr = xml.substring(end);
			xml = xml.substring(start, end);
		}
		StringReader reader = new StringReader(xml);
		InputSource source = new InputSource(reader);
		SAXReader saxReader = new SAXReader();
		// 禁止 DOCTYPE，防止外部实体注入
		try {
			saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			e.printStackTrace();
		}
        // A parse failure gets the 999999 format reply.
        try {
			Document document = saxReader.read(source);
			Element rootElement = document.getRootElement();
			List<Element> rootChildren = rootElement.elements();
			// Only grandchildren of the root are checked, so the tags are found at a depth such as
			// TRANSDATA/TRANSHEAD/TRANSCODE; when a tag repeats, the last one read wins.
			for (Element child : rootChildren) {
				List<Element> grandChildren = child.elements();
				for (Element grandChild : grandChildren) {
					if (grandChild.getName().equals("TRANSCODE")) {
						TRANSCODE = grandChild.getStringValue();
					}
					if (grandChild.getName().equals("COMPANY")) {
						COMPANY = grandChild.getStringValue();
					}
				}
			}
		} catch (DocumentException e) {
			e.printStackTrace();
			return XmlUtil.getReturn(null, "999999", "请确认数据格式是否正确");
		}
        
        
        // Each handler receives the extracted TRANSDATA fragment, not the full envelope; the codes
        // are distinct, so at most one branch matches.
        if (TRANSCODE.equals("82002")) {
			return req82002.getReq82002(xml);
		}
		if (TRANSCODE.equals("82004")) {
			return req82004.getReq82004(xml);
		}
		if(TRANSCODE.equals("82003")){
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
		if (TRANSCODE.equals("80001")) {
			String result = req80001.req80001(xml);
			// Without an envelope, beginStr and endStr are empty and the reply is returned
			// unchanged.
			result = beginStr + result + endStr;
			return result;//评估方法直接另外返回,结果不通过标准封装流程返回
		}
		if (TRANSCODE.equals("80002")) {
			String result = req80002.req80002(xml);
			result = beginStr + result + endStr;
			return result;//评估方法直接另外返回,结果不通过标准封装流程返回
		}
		// Fallback for an unknown or empty code; the head echoes what the scan found.
		Transhead head = new Transhead();
		head.setTRANSCODE(TRANSCODE);
		head.setCOMPANY(COMPANY);
		return XmlUtil.getReturn(head, "100027", "没有对应接口");

	}
}
