/*
 * Accepts monitoring messages from the client over HTTP and sends each one to a fresh
 * ClientMonitor by its "type" field; the handler's returned string becomes the response.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.socket.ClientMonitor;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通过http获取B-M发来的信息
 */
@RestController
public class SocketController {
    Logger logger = LoggerFactory.getLogger(SocketController.class);

    @RequestMapping("/socket")
    public String socketInfo(@RequestBody String information) {
        // Parsing the body and reading "type" happen before the try, so malformed JSON or a
        // missing type is not turned into "no" but propagates to Spring.
        JSONObject jsonObject = new JSONObject(information);
        String type = jsonObject.getString("type");
        try {
            switch (type) {
                case "heart":
                    logger.debug("http->heart info:{}", information);
                    ClientMonitor clientMonitor = new ClientMonitor();
                    return clientMonitor.heartInfo(information);
                case "clientDevUsage":
                    logger.debug("http->clientDevUsage info:{}", information);
                    ClientMonitor cm = new ClientMonitor();
                    return cm.clientDevUsage(information);
                // Unknown types are accepted and answered with "ok".
                default:
                    break;
            }
        } catch (Throwable t) {
            // Any failure in a handler, including Errors, is logged and answered with "no".
            logger.error("http socket error:{}", t);
            return "no";
        }
        return "ok";
    }
}
