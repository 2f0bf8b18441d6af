/*
 * Contract for the transaction code 82001 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82001 {
	public String req82001(String xml);
}
