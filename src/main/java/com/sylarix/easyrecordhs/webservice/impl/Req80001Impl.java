/*
 * Handles transaction 80001. It binds the TRANSDATA XML to a Transdata whose body is a
 * TransbodyReq80001, copies the single CUSTOMERINFO's fields into a string map with type PVC, and
 * passes the map to AweakClient.aweakPVC. The reply is built by XmlUtil from the request head and
 * from the code and message in the client's result map.
 */
package com.sylarix.easyrecordhs.webservice.impl;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transbody;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.TransbodyReq80001;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transdata;
import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.services.AweakClient;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.Req80001;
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
public class Req80001Impl implements Req80001 {
	private Logger logger = LoggerFactory.getLogger(Req80001Impl.class);
	
	@Autowired
	AweakClient aweakClient;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	@Transactional
	public String req80001(String xml) {
		logger.info("80001 request xml {}",xml);
		// A new XStream is built on every call. It first permits no types, then allows nulls,
		// primitives, collections, String and the xmlBeanEntity package tree, so XML that names
		// any other class fails when it is read.
		XStream xStream = new XStream();
		xStream.addPermission(NoTypePermission.NONE);
		xStream.addPermission(NullPermission.NULL);
		xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xStream.allowTypeHierarchy(Collection.class);
		xStream.allowTypes(new Class[]{String.class});
		xStream.allowTypesByWildcard(new String[]{"com.sylarix.easyrecordhs.entity.xmlBeanEntity.**"});
		xStream.alias("TRANSDATA", Transdata.class);
		xStream.alias("TRANSHEAD", Transhead.class);
		// The three-argument alias gives TRANSBODY the declared type Transbody but creates a
		// TransbodyReq80001, which is why the cast below holds.
		xStream.alias("TRANSBODY", Transbody.class, TransbodyReq80001.class);
		xStream.alias("CUSTOMERINFOS",TransbodyReq80001.CUSTOMERINFOS.class);
		xStream.alias("CUSTOMERINFO",TransbodyReq80001.CUSTOMERINFO.class);
		Transdata transdata = (Transdata)xStream.fromXML(xml);
		Transhead head = transdata.getTranshead();
		TransbodyReq80001 body = (TransbodyReq80001)transdata.getTransbody();
		TransbodyReq80001.CUSTOMERINFOS customerInfos = body.getCUSTOMERINFOS();
		// Only one CUSTOMERINFO is bound, because no implicit collection is registered, so it maps
		// to a single object.
		TransbodyReq80001.CUSTOMERINFO cust = customerInfos.getCUSTOMERINFO();
		
		HashMap<String, String> map = new HashMap<>();
		map.put("CUSTNO", cust.getCUSTNO());
		map.put("CUSTNAME", cust.getCUSTNAME());
		map.put("GENDER", cust.getGENDER());
		map.put("DOB", cust.getDOB());
		map.put("STAFFNO", cust.getSTAFFNO());
		map.put("IPADDR", cust.getIPADDR());
		map.put("RPQRISK", cust.getRPQRISK());
		map.put("FSTINV", cust.getFSTINV());
		map.put("RISKDESC", cust.getRISKDESC());
		// The type is fixed at PVC for this code, and the matching 80002 handler sends RPQ.
		map.put("type", "PVC");

		Map resultMap = aweakClient.aweakPVC(map);
		// aweakPVC answers RETURNCODE (000000 or 100027) and MESSAGE on every path; both are
		// echoed in the reply.
		return XmlUtil.getReturn(head,resultMap.get("RETURNCODE").toString(),resultMap.get("MESSAGE").toString());
	}
	
}
