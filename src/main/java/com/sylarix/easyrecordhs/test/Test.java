/*
 * Holds a POST /test endpoint that ignores its request body and always answers with a fixed
 * success code and message, plus a main that resolves a host name through DNS and prints the
 * address.
 */
package com.sylarix.easyrecordhs.test;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class Test {
	@ResponseBody
	@RequestMapping(value="/test",method={RequestMethod.POST})
	public Map test(@RequestBody  Map map) {
		Map resMap = new HashMap();
		resMap.put("RETURNCODE", "000000");
		resMap.put("MESSAGE", "OK");
		return resMap;
	}

	public static void main(String[] args) throws UnknownHostException {
		String serverIp = "record-server.example";// 服务器IP地址
		// getByName throws UnknownHostException when the name does not resolve, and main passes it
		// on.
		serverIp = InetAddress.getByName(serverIp).getHostAddress();
		System.out.println(serverIp);
	}
}
