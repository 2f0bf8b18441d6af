/*
 * Accepts the same transactions as JSON by converting the body to XML and passing it to
 * ServerService. Any conversion failure is answered with a fixed error head. A second endpoint
 * saves video info through RerecordService and answers XmlUtil.SUCCESS_CODE or "error".
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.entity.xmlBeanEntity.Transhead;
import com.sylarix.easyrecordhs.services.RerecordService;
import com.sylarix.easyrecordhs.util.XmlUtil;
import com.sylarix.easyrecordhs.webservice.ServerService;

import java.util.Map;

import org.json.JSONObject;
import org.json.XML;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *  json报文转xml后交给影像服务处理
 */
@RestController
@RequestMapping("/xml")
public class XmlController {

    private static final Logger logger = LoggerFactory.getLogger(XmlController.class);

    @Autowired
    private ServerService serverService;
    @Autowired
    private RerecordService rerecordService;

    /**
     * json协议入口
     */
    @RequestMapping(value = "/easyRecord", method = RequestMethod.POST)
    public String easyRecord(@RequestBody String jsoninputXml) {

        String inputXml = "";
        try {
            // Any exception, including malformed JSON, lands in the catch below rather than
            // reaching ServerService.
            inputXml = jsonToxml(jsoninputXml);
            logger.debug("报文{}", inputXml);
        } catch (Exception e) {
            logger.debug("解析报文出错：{}", e);
            // The head uses fixed values, whatever the request contained, because the input could
            // not be read.
            Transhead th = new Transhead();
            th.setTRANSCODE("82006");
            th.setCOMPANY("24001");
            return XmlUtil.getReturn(th, "999999", "请确认数据格式是否正确");
        }
        return serverService.easyScanInterface(inputXml);
    }

    @RequestMapping("/saveVideoInfo")
    public String saveVideoInfo(@RequestBody Map map) {
        logger.info("cont saveVideoInfo{}", map);
        boolean flag = rerecordService.saveVideoInfo(map);
        // A true result returns the success code; any false result becomes the plain text "error".
        if (flag) return XmlUtil.SUCCESS_CODE;

        return "error";
    }

    /**
     * json转xml
     */
    public static String jsonToxml(String json) {
        JSONObject jsonObj = new JSONObject(json);
        // Without a root name, each top-level key becomes an element, so {"TRANSDATA":{...}}
        // yields <TRANSDATA>...</TRANSDATA> with no XML declaration. org.json keeps keys in a hash
        // map, so sibling order may differ from the JSON text.
        return XML.toString(jsonObj);
    }
}
