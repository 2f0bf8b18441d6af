/*
 * Contract for the transaction code 82004 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82004 {
	public String getReq82004(String xml);
}
