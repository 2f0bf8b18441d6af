/*
 * Contract for the transaction code 82005 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82005 {
	public String req82005(String xml);
}
