/*
 * Handles a POST whose JSON body names an office and a bank, and returns that pair's video rows as
 * a JSON array of contNo/url objects. It first looks up the IP record for the same office and bank
 * pair, and stops there if none exists. Rows with status "D" are placed ahead of all others. The
 * plain string "false" is returned both when the IP record is missing and when no video rows
 * exist.
 */
package com.sylarix.easyrecordhs.controller;

import com.alibaba.fastjson.JSONArray;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.UploadVideoDao;
import com.sylarix.easyrecordhs.entity.LSIp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 获取ip和压缩包的zipurl
 */
@RestController
@RequestMapping("/upload")
public class UploadZipVideoController {

    private static final Logger logger = LoggerFactory.getLogger(UploadZipVideoController.class);
    @Autowired
    private IpDao ipDao;
    @Autowired
    private UploadVideoDao uploadVideoDao;


    @RequestMapping(value = "/first", method = RequestMethod.POST, consumes = "application/json")
    public String first(@RequestBody String data) {
        logger.debug("uploadZipVideo query data {}", data);
        JSONObject map = new JSONObject(data);
        // The values are cast straight to String, so a field sent as a JSON number fails with
        // ClassCastException, and a missing key makes org.json's get throw.
        String officeCode = (String) map.get("officeCode");
        String bankCode = (String) map.get("bankCode");
        logger.debug("当前理财室编号是" + officeCode);

        LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(officeCode, bankCode);
        if (lsIp == null) {
            logger.debug("查不到ip");
            return "false";
        }
        String ip = lsIp.getIpAddr();
        logger.debug("对应的IP4地址是" + ip);
        // Each row is read by position: index 0 is the status, index 1 the contract number, index
        // 2 the URL.
        List<Object[]> video = uploadVideoDao.getVideo(officeCode, bankCode);
        List<Map> list = new ArrayList<>();
        if (video != null && video.size() > 0) {
            for (Object[] obj : video) {
                // 状态为D的记录排在最前面
                if ("D".equals(obj[0])) {
                    Map result = new HashMap();
                    result.put("contNo", obj[1]);
                    result.put("url", obj[2]);
                    // Inserting at index 0 puts "D" rows in reverse query order, so rows D1, X, D2
                    // end up as [D2, D1, X].
                    list.add(0, result);
                    continue;
                }
                Map result = new HashMap();
                result.put("contNo", obj[1]);
                result.put("url", obj[2]);
                list.add(result);
            }
            logger.debug("ip {} uploadZipVideo list{}", ip, list);
            // fastjson turns the list of maps into the array of {contNo, url} objects that is sent
            // back as the response body.
            return JSONArray.toJSONString(list);
        }
        return "false";
    }
}
