/*
 * Receives PVC and RPQ requests over HTTP and passes them on to AweakClient, then returns whatever
 * map the client gives back. Each handler logs the request, tags it with its type, forwards it and
 * logs the reply.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.services.AweakClient;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/** crms协作控制器
 */
@RestController
public class CrmsController {

    @Autowired
    private AweakClient aweakClient;
    private Logger logger = LoggerFactory.getLogger(CrmsController.class);
    /** PVC请求，标记类型后转发
     * */
    @RequestMapping(value = "/pvc",method = RequestMethod.POST)
    @ResponseBody
    public Map doPVC(@RequestBody Map reqMap){
        logger.info("reqMap {}",reqMap.toString());
        // The caller's own map is changed in place, so a "type" key sent by the client is
        // overwritten before forwarding.
        reqMap.put("type","PVC");
        Map resultMap = aweakClient.aweakPVC(reqMap);
        logger.info("result map {}",resultMap.toString());
        return resultMap;
    }

    /** RPQ请求，标记类型后转发
     * */
    @RequestMapping(value = "/rpq",method = RequestMethod.POST)
    @ResponseBody
    public Map doRPQ(@RequestBody Map reqMap){
        logger.info("reqMap {}",reqMap.toString());
        // Same tagging as the PVC handler, but with "RPQ" and handed to the RPQ client method.
        reqMap.put("type","RPQ");
        Map resultMap = aweakClient.aweakRPQ(reqMap);
        logger.info("result map {}",resultMap.toString());
        return resultMap;
    }
}
