/*
 * Exposes two read endpoints. findVideView hands the posted JSON map to VideoViewService and wraps
 * the resulting map in a successful RequestResult. getPath returns the code value stored for a
 * given code type.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.services.CodeService;
import com.sylarix.easyrecordhs.services.VideoViewService;

import java.io.Serializable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 指定视频的基本查询
 */
@RestController
@RequestMapping("/video")
public class VideoController {

    private static final Logger logger = LoggerFactory.getLogger(VideoController.class);

    @Autowired
    private VideoViewService videoViewService;

    @Autowired
    private CodeService codeService;

    @RequestMapping(value = "/findVideView", method = RequestMethod.POST, consumes = "application/json")
    public RequestResult findVideView(@RequestBody Map map) {
        logger.debug("findVideView start reqMap={}", map);
        Map videoView = videoViewService.getVideView(map);
        RequestResult res = new RequestResult(true);
        // The cast assumes the map class the service returns is Serializable; any other class
        // would fail here with ClassCastException.
        res.setData((Serializable) videoView);
        return res;
    }

    @RequestMapping("/getPath")
    public String getPath(@RequestParam String codeType) {
        // The plain-text response is the code column taken from the composite key of the record
        // found for codeType.
        return codeService.findCodeByCodeType(codeType).getLdCodePk().getCode();
    }
}
