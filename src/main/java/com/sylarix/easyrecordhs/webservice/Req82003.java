/*
 * Contract for the transaction code 82003 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82003 {
	public String getReq82003(String xml);
}
