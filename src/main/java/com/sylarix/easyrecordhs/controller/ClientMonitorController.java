/*
 * Receives device status reports from clients as JSON bodies and writes them through MonitorDao.
 * It also gives clients the recording directories and record settings kept in code tables. Each
 * status endpoint reads officeCode, bankCode and one status field, then updates the rows that
 * match that office and bank.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.services.CodeService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/clientmonitor")
public class ClientMonitorController {

    private static Logger logger = LoggerFactory.getLogger(ClientMonitorController.class);

    @Autowired
    MonitorDao monitorDao;
    @Autowired
    CodeDao codeDao;
    @Autowired
    CodeService codeService;

    @RequestMapping("/devstatus")
    public String devStatus(@RequestBody String body) {
        // The raw body is printed to standard output as well as parsed.
        System.out.println(body);
        JSONObject jsonObject = new JSONObject(body);
        // JSONObject.getString throws when a key is absent, so all three keys must be sent. The
        // reply is the plain text OK.
        String officeCode = jsonObject.getString("officeCode");
        String devstatus = jsonObject.getString("devstatus");
        String bankCode = jsonObject.getString("bankCode");
        monitorDao.updateDevStatusByOfficeCodeAndBankname(officeCode, bankCode,devstatus);
        return "OK";
    }

    @RequestMapping("/videoDevStatus")
    public String devVideoStatus(@RequestBody String body) {
        System.out.println(body);
        JSONObject jsonObject = new JSONObject(body);
        String officeCode = jsonObject.getString("officeCode");
        String videoDevStatus = jsonObject.getString("videoDevStatus");
        String bankCode = jsonObject.getString("bankCode");
        // Unlike devstatus, this endpoint and microphone answer with an empty string.
        monitorDao.updateVideoStatusByOfficeCodeAndBankname(officeCode, bankCode,videoDevStatus);
        return "";
    }

    @RequestMapping("/microphone")
    public String microphoneStatus(@RequestBody String body) {
        System.out.println(body);
        JSONObject jsonObject = new JSONObject(body);
        String officeCode = jsonObject.getString("officeCode");
        String microphoneStatus = jsonObject.getString("microphoneStatus");
        String bankCode = jsonObject.getString("bankCode");
        monitorDao.updatemicrophoneStatusByOfficeCodeAndBankname(officeCode, bankCode,microphoneStatus);
        return "";
    }

    @RequestMapping("/videofileStatus")
    public String videofileStatus(@RequestBody String body) {
        JSONObject jsonObject = new JSONObject(body);
        String officeCode = jsonObject.getString("officeCode");
        String videofileStatus = jsonObject.getString("videofileStatus");
        String bankCode = jsonObject.getString("bankCode");
        monitorDao.updateVideofileStatusByOfficeCodeAndBankname(officeCode,bankCode,videofileStatus);
        return "OK";
    }

    @RequestMapping("/getMonitorDIr")
    public String videoSaveDir() {
        // Each path is stored as the code part of the primary key, in the row whose code type is
        // video or allDayRecordPath. Both rows must exist, because the lookup results are used
        // without a null check.
        LDCode videoPath = codeDao.findOneByCodeType("video");
        LDCode allPath = codeDao.findOneByCodeType("allDayRecordPath");
        Map map = new HashMap();
        map.put("videoPath",videoPath.getLdCodePk().getCode());
        map.put("allDayRecordPath",allPath.getLdCodePk().getCode());
        // valueToString renders the map as JSON object text with the keys videoPath and
        // allDayRecordPath.
        return JSONObject.valueToString(map);
    }

    @RequestMapping("/getRecordInfo")
    public String getRecordInfo() {
        Map map = codeService.getRecordInfo();
        // The service's map is returned in the same JSON text form.
        return JSONObject.valueToString(map);
    }
}
