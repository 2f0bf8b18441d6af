/*
 * Accepts raw XML posted to /webservice/getRPQ and cuts out the TRANSDATA block. It reads
 * TRANSCODE and COMPANY from the second level of elements and dispatches on TRANSCODE to Req80001
 * or Req80002. The handler's reply is placed back between the text that surrounded TRANSDATA in
 * the request. Malformed input gets error 999999 from XmlUtil, and any other code gets 100027.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req80001;
import com.sylarix.easyrecordhs.webservice.Req80002;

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

@RestController
@RequestMapping("/webservice")
public class ClientController {

	@Autowired
	private Req80001 req80001;

	@Autowired
	private Req80002 req80002;
	
	private static final Logger logger = LoggerFactory.getLogger(ClientController.class);
	/**
	 * 接收报文请求
	 * @param request
	 * @return
	 */
	@RequestMapping("/getRPQ")
	public String getReq(HttpServletRequest request) {
		String result = "";
		String xml = "";
		String COMPANY = "";  //机构代码
		String TRANSCODE = ""; //执行代码
		try {
			InputStreamReader reader = new InputStreamReader(request.getInputStream());
			BufferedReader buffer = new BufferedReader(reader);
			// The whole body is read, so the request may span several lines.
			xml = IOUtils.toString(buffer);
			logger.debug("serverService xml {}",xml);
			String beginStr = "";
			String endStr = "";
			int start = xml.indexOf("<TRANSDATA>");
			// 12 is the length of </TRANSDATA>, so the cut ends just after the last closing tag.
			// With no opening tag, indexOf gives -1, substring(0, -1) throws
			// StringIndexOutOfBoundsException, and the catch below answers 999999.
			int end = (xml.lastIndexOf("</TRANSDATA>"))+12;
			// Text before and after the block, such as an XML declaration, is kept so it can wrap
			// the reply.
			beginStr = xml.substring(0, start);
			endStr = xml.substring(end);
			xml = xml.substring(start, end);
			//解析head节点内的信息
			StringReader read = new StringReader(xml);
			InputSource source = new InputSource(read);
			SAXReader saxReader = new SAXReader();
			// 禁止DOCTYPE声明，防止外部实体注入
			try {
				saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (SAXException e) {
				logger.debug("disallow-doctype-decl not supported {}", e.getMessage());
			}
			try {
				Document document = saxReader.read(source);
				Element root = document.getRootElement();   //根节点
				@SuppressWarnings("unchecked")
				List<Element> sections = root.elements();   //body
				// Every child of each child of the root is checked, so TRANSCODE and COMPANY are
				// found wherever they sit one level down, as in the head section. A later match
				// overwrites an earlier one.
				for(Element section : sections) {
					@SuppressWarnings("unchecked")
					List<Element> fields = section.elements();     //head
					for(Element field : fields) {
						if(field.getName().equals("TRANSCODE")) {
							TRANSCODE = field.getStringValue();
						}
						if(field.getName().equals("COMPANY")) {
							COMPANY = field.getStringValue();
						}
					}
				}
				//根据执行代码调用对应接口

				if(TRANSCODE.equals("80001")) {
					// The handler receives only the TRANSDATA block, not the text around it.
					result = req80001.req80001(xml);
                    result = beginStr+result+endStr;
					return result;
				}
				if(TRANSCODE.equals("80002")) {
					result = req80002.req80002(xml);
                    result = beginStr+result+endStr;
					return result;
				}
				
			} catch (DocumentException e) {
				e.printStackTrace();
				// A parse failure reports 999999 without a head, so TRANSCODE and COMPANY are not
				// echoed back.
				return XmlUtil.getReturn(null, "999999", "请确认数据格式是否正确");
			}
		} catch (IOException e) {
		} catch (StringIndexOutOfBoundsException e) {
			//报文中没有TRANSDATA
			return XmlUtil.getReturn(null, "999999", "请确认数据格式是否正确");
		}
		
		// An unknown code or a read error ends here. The reply is error 100027 with whatever
		// TRANSCODE and COMPANY were read.
		Transhead head = new Transhead();
		head.setTRANSCODE(TRANSCODE);
		head.setCOMPANY(COMPANY);
		result = XmlUtil.getReturn(head, "100027", "没有对应接口");
		return result;
	}
}
