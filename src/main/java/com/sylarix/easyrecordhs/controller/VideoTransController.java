/*
 * Receives transcoded video addresses pushed by the cloud server and moves a contract's video
 * state forward. An ".mp4" address arriving while the state is "A" is saved and the state becomes
 * "B". An ".m3u8" address arriving while the state is "C" is saved and the state becomes "F". In
 * that case the unzipped working folder is also removed and the contract's interactive flag is set
 * to "A". Any other pairing of state and extension writes nothing, but the acknowledgement text is
 * still returned.
 */
package com.sylarix.easyrecordhs.controller;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.services.VideoService;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 云服务器推送转码视频的地址接口
 */
@Controller
@RequestMapping("/VideoTrans")
public class VideoTransController {
    private Logger logger = LoggerFactory.getLogger(VideoTransController.class);

    @Autowired
    VideoService videoService;
    @Autowired
    private VideoDao videoDao;
    @Autowired
    private CodeDao codeDao;
    @Autowired
    private ContDao contDao;
    @Autowired
    private ContStateDao contStateDao;
    @Autowired
    private ContTimeDao contTimeDao;


    @ResponseBody
    @RequestMapping(value = "/postUrl.html", method = RequestMethod.POST)
    public String saveVideoURL(String bussno, String VideoUrl) {
        logger.debug("VideoTransController start contno {} videourl {}", bussno, VideoUrl);

        LSVideo lsVideo = videoDao.findAllByContNo(bussno);

        //查询数据表状态
        LSContState lsContState = contStateDao.findByContNo(bussno);

        // With no state record the request fails before any write is made.
        if (lsContState == null) {
            logger.error("Request parameters do not exist");
            throw new RuntimeException("Request parameters do not exist");
        }
        //地址保存分两次：mp4和m3u8
        if (lsContState.getVideoState().equals("A") && VideoUrl.endsWith(".mp4")) {
            lsVideo.setVideoUrl(VideoUrl);
            videoDao.savevideoUrl(lsVideo);
            lsContState.setVideoState("B");
            contStateDao.saveContState(lsContState);
        }
        if (lsContState.getVideoState().equals("C") && VideoUrl.endsWith(".m3u8")) {
            logger.info("transcode success contno {},update cont interactive A", bussno);
            lsVideo.setVideoUrl(VideoUrl);
            videoDao.savevideoUrl(lsVideo);
            lsContState.setVideoState("F");
            contStateDao.saveContState(lsContState);
            //删除ZIP和解压的文件夹
            LSContTime lsContTime = contTimeDao.findByContNo(bussno);
            // The stored zip path is used only to locate its folder; deleteFile clears that
            // folder, not just the zip file.
            String unZipPath = lsContTime.getZipUrl();
            logger.debug("delete file state filepath {}", unZipPath);
            // Any exception from the deletion is swallowed, so the contract update below still
            // runs.
            try {
                deleteFile(unZipPath);
                logger.debug("delete file success filepath {}", unZipPath);
            } catch (Exception e) {
            }
            //更新cont状态
            LSCont lsCont = contDao.findByContNo(bussno);
            lsCont.setInteractive("A");
            contDao.saveCont(lsCont);
        }

        logger.debug("This data includes ***Number:{}", bussno + "===URL===" + VideoUrl);
        return "接收成功，文件编号：" + bussno + "新地址是：" + VideoUrl;

    }


    //删除文件夹方法
    public void deleteFile(String unZipPath) {
        //删除ZIP压缩包
        File file = new File(unZipPath);
        // Everything in the zip's parent directory goes, not only the zip: for /rec/x/a.zip, every
        // entry of /rec/x is deleted and then /rec/x itself.
        File dir = file.getParentFile();
        //删除解压文件夹所有的文件
        File[] files = dir.listFiles();
        // Only direct children are deleted, and the boolean results of delete are not checked. A
        // non-empty subfolder therefore stays, and so does its parent.
        for (File child : files) {
            child.delete();
        }
        //删除文件夹
        dir.delete();
    }
}
