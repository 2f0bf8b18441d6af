/*
 * Contract for the transaction code 82007 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req82007 {
	public String req82007(String xml);
}
