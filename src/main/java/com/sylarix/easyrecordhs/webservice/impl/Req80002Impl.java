/*
 * Handles transaction 80002. It binds the request XML to Transdata with a TransbodyReq80002 body,
 * puts the single CUSTOMERINFO's identity fields into a string map with type RPQ, and calls
 * AweakClient.aweakRPQ. The reply carries the request head plus the code and message from the
 * result map. Unlike 80001, it sends no RPQRISK, FSTINV or RISKDESC.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq80002;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.services.AweakClient;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req80002;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class Req80002Impl implements Req80002 {
	private Logger logger = LoggerFactory.getLogger(Req80002Impl.class);
	
	@Autowired
	AweakClient aweakClient;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	@Transactional
	public String req80002(String xml) {
		logger.info("80002 request xml {}",xml);
		// Type permissions start from none and allow only nulls, primitives, collections, String
		// and the xmlBeanEntity package tree; any other class named in the XML makes fromXML fail.
		XStream xStream = new XStream();
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.allowTypeHierarchy(Collection.class);
		xStream.allowTypes(new Class[]{String.class});
		xStream.allowTypesByWildcard(new String[]{"com.sylarix.easyrecordhs.entity.xmlBeanEntity.**"});
		xStream.alias("TRANSDATA", Transdata.class);
		xStream.alias("TRANSHEAD", Transhead.class);
		// TRANSBODY is declared as Transbody but created as a TransbodyReq80002, which makes the
		// cast on the body safe.
		xStream.alias("TRANSBODY", Transbody.class, TransbodyReq80002.class);
		xStream.alias("CUSTOMERINFOS",TransbodyReq80002.CUSTOMERINFOS.class);
		xStream.alias("CUSTOMERINFO",TransbodyReq80002.CUSTOMERINFO.class);
		Transdata transdata = (Transdata)xStream.fromXML(xml);
		Transhead head = transdata.getTranshead();
		TransbodyReq80002 body = (TransbodyReq80002)transdata.getTransbody();
		TransbodyReq80002.CUSTOMERINFOS customerInfos = body.getCUSTOMERINFOS();
		// A single CUSTOMERINFO object is read, because no implicit collection is declared for it.
		TransbodyReq80002.CUSTOMERINFO cust = customerInfos.getCUSTOMERINFO();
		
		HashMap<String, String> map = new HashMap<>();
		map.put("CUSTNO", cust.getCUSTNO());
		map.put("CUSTNAME", cust.getCUSTNAME());
		map.put("GENDER", cust.getGENDER());
		map.put("DOB", cust.getDOB());
		map.put("STAFFNO", cust.getSTAFFNO());
		map.put("IPADDR", cust.getIPADDR());
		// The type RPQ goes with aweakRPQ, matching how 80001 pairs PVC with aweakPVC.
		map.put("type", "RPQ");

		Map resultMap = aweakClient.aweakRPQ(map);
		// aweakRPQ answers RETURNCODE (000000 or 100027) and MESSAGE on every path; both are
		// echoed in the reply.
		return XmlUtil.getReturn(head,resultMap.get("RETURNCODE").toString(),resultMap.get("MESSAGE").toString());
	}
	
}
