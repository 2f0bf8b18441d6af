/*
 * Contract for the transaction code 82008 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82008 {

	public String getReq82008(String xml);
}
