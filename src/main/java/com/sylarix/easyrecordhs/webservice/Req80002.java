/*
 * Contract for the transaction code 80002 handler, which maps request XML to reply XML.
 */
package com.sylarix.easyrecordhs.webservice;

public interface Req80002 {
	public String req80002(String xml);
}
