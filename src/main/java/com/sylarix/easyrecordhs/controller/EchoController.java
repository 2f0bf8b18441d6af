/*
 * Exposes the echo data used for second authorisation. Each endpoint pulls its fields from the
 * JSON body and delegates to EchoService, which does all lookups and updates. Only echoCont builds
 * its own RequestResult, and it always marks that result as successful.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.services.EchoService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/** 二次授权回显
 * *
 */
@RestController
@RequestMapping("/echo")
public class EchoController {

    private final static Logger logger= LoggerFactory.getLogger(EchoController.class);

    @Autowired
    private EchoService echoService;

    /** 回显
     *  json字符串： '{"contNo": ""}'
     * *
     * */
    @RequestMapping(value = "/echoInfo",method = RequestMethod.POST,consumes = "application/json")
    public RequestResult echoInfo(@RequestBody Map map){
        // A missing contNo arrives as null and is passed to the service unchanged.
        String contNo = (String) map.get("contNo");
        logger.info("EchoController start contNo="+contNo);
        return echoService.getEchoInfo(contNo);
    }



    /** 修改客户信息
     * *
     * */
    @RequestMapping(value = "/updateAppnt",method = RequestMethod.POST,consumes = "application/json")
    public RequestResult updateAppnt(@RequestBody Map map){
        String appntNo=(String)map.get("appntNo");
        String name=(String)map.get("name");
        String sex=(String)map.get("sex");
        String appId=(String)map.get("appId");
        // All four fields are passed through as given; any missing key becomes null, and no check
        // is made here.
        return echoService.updateAppnt(appntNo,name,sex,appId);
    }

    /**回显用户基本信息和二次授权内容
     * contMap{agentCode:""}
     * *
     * */
    @RequestMapping(value = "/echoCont",method = RequestMethod.POST,consumes = "application/json")
    public RequestResult echoCont(@RequestBody Map map){
        logger.info("echoCont reqMap={}",map);
        String agentCode=(String)map.get("agentCode");
        // The cast requires the service to return a HashMap. Any other Map implementation throws
        // ClassCastException.
        HashMap hm = (HashMap)echoService.getEcho(agentCode);
        // Success is reported even when the service returns null or an empty map; callers must
        // inspect the data.
        RequestResult res = new RequestResult(true);
        logger.info("echoCont resMap={}",hm);
        res.setData(hm);
        return res;
    }


}
