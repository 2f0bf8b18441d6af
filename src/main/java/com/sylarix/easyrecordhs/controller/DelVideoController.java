/*
 * Deletes videos kept locally on recording machines once they have expired, and clears a video's
 * stored URL. delVideo asks DelVideoDao for expired rows and sends each row to the machine at its
 * recorded IP. updateVideo nulls the URL of one contract's video record.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.dao.DelVideoDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.util.HttpUtil;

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

/** 手动清除过期案件本地所有视频
 * *
 */
@RestController
public class DelVideoController {

    @Autowired
    private DelVideoDao delVideoDao;

    @Autowired
    private VideoDao videoDao;

    private static Logger logger =LoggerFactory.getLogger(DelVideoController.class);

    /**
     *  json字符串，包含 officeCode、bankCode、day
     * **/
    @RequestMapping(value = "/delVideo",method = RequestMethod.POST,consumes = "application/json")
    public void delVideo(@RequestBody String data) {
        // With org.json, get throws JSONException when a key is absent. Each cast to String fails
        // with ClassCastException if the value is not a JSON string, for example a numeric day.
        JSONObject map = new JSONObject(data);
        String officeCode = (String) map.get("officeCode");
        String bankCode = (String) map.get("bankCode");
        logger.debug("当前理财室编号是"+officeCode);
        String day = (String)map.get("day");
        logger.debug("过期时间"+day);
        // Each row holds contract number, URL and IP address at indexes 0, 1 and 2; the loop
        // relies on that column order.
        List<Object[]> rows = delVideoDao.getDEL(day,officeCode,bankCode);
        List<Map> list=new ArrayList<>();
        for(Object[] row:rows){
            Map video=new HashMap<>();
            video.put("contNo",row[0]);
            video.put("url",row[1]);
            video.put("ipAddr",row[2]);
            list.add(video);
        }
        if(list!=null&&list.size()>0){
            //需要删除
            for(Map info:list){
                // One POST per video to port 15962 on the host in that row, with the contract
                // number, URL and IP as its JSON body. The results are not checked, so a machine
                // that cannot be reached does not stop the rest.
                HttpUtil.doPost("http://"+info.get("ipAddr")+":15962/easyrecordHS/delNativeVideo",JSONObject.valueToString(info),10000,10000);
            }
        }

    }

    @RequestMapping(value = "/updateVideo",method = RequestMethod.POST,consumes = "application/json")
    public void updateVideo(@RequestBody String data){
       JSONObject map = new JSONObject(data);
       String contNo = (String) map.get("contNo");
       // Only the URL is nulled; the video record itself stays in place. A contract with no video
       // record is ignored.
       LSVideo lsVideo=videoDao.findAllByContNo(contNo);
       logger.debug("需要清除的视频"+lsVideo);
       if(lsVideo!=null){
           lsVideo.setUrl(null);
           videoDao.saveVideo(lsVideo);
       }
    }
}
