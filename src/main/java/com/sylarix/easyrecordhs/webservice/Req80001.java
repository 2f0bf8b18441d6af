/*
 * Contract for the transaction code 80001 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req80001 {
	public String req80001(String xml);
}
