/*
 * Offers three contract actions: redoing a recording under a new policy number, pausing the dual
 * recording and paperless application. Each endpoint passes the whole request body to
 * RerecordService and translates its ServiceResult: on failure the fail messages become the
 * messages of an unsuccessful RequestResult, and on success the success value is returned under
 * the key "newContNo".
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.data.ServiceResult;
import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.services.RerecordService;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rerecord")

public class RerecordController {
    private static final Logger logger = LoggerFactory.getLogger(RerecordController.class);

    @Autowired
    private RerecordService rerecordService;

    /**
     * 重做保单，获取新的保单号
     */
    @RequestMapping(value = "/rerecordCont", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
    public RequestResult rerecordCont(@RequestBody Map map){
        logger.info("cont interactive rerecordCont start reqMap={}",map);
        // The controller does no checking of its own; all validation of the body belongs to
        // rerecordService.
        ServiceResult<String, String[]> result  = rerecordService.rerecordCont(map);
        if (!result.isSuccess()){
            RequestResult res = new RequestResult(false);
            res.setMessages(result.getFailResult());
            return res;
        }
        HashMap hm=new HashMap();
        // The success value is exposed as "newContNo" for the caller to use.
        hm.put("newContNo", result.getSuccessResult());
        RequestResult res = new RequestResult(true);
        res.setData(hm);
        logger.info("cont interactive rerecordCont start resMap={}",res);
        return res;
    }

    /**暂停双录
     */
    @RequestMapping(value = "/ignoreVideo", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
    public RequestResult ignoreVideo(@RequestBody Map map){
        logger.info("cont interactive ignoreVideo start reqMap={}",map);
        ServiceResult<String, String[]> result  = rerecordService.ignoreVideo(map);
        if (!result.isSuccess()){
            RequestResult res = new RequestResult(false);
            res.setMessages(result.getFailResult());
            return res;
        }
        HashMap hm=new HashMap();
        // Uses the same "newContNo" key as rerecordCont, so callers read every endpoint's result
        // the same way.
        hm.put("newContNo", result.getSuccessResult());
        RequestResult res = new RequestResult(true);
        res.setData(hm);
        logger.info("cont interactive ignoreVideo start resMap={}",map);
        return res;
    }

    /**无纸化投保
     */
    @RequestMapping(value = "/ignoreFile", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_VALUE)
    public RequestResult ignoreFile(@RequestBody Map map){
        logger.info("cont interactive ignoreVideo start");
        ServiceResult<String, String[]> result  = rerecordService.ignoreFile(map);
        if (!result.isSuccess()){
            RequestResult res = new RequestResult(false);
            res.setMessages(result.getFailResult());
            return res;
        }
        HashMap hm=new HashMap();
        // Same response shape as the other two endpoints.
        hm.put("newContNo", result.getSuccessResult());
        RequestResult res = new RequestResult(true);
        res.setData(hm);
        return res;
    }
}
