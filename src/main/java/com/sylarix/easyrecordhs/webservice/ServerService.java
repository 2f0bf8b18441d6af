/*
 * Single entry point that takes a request XML string and returns a reply XML string.
 */
package com.sylarix.easyrecordhs.webservice;

public interface ServerService{
	
	public String easyScanInterface(String xml);

}
