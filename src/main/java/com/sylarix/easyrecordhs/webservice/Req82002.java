/*
 * Contract for the transaction code 82002 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82002 {
	public String getReq82002(String xml);
}
