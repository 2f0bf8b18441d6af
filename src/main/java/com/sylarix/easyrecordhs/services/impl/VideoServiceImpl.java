/*
 * Moves a contract's recorded video through unzip, decryption and a remote transcoding service.
 * decryFile unzips the contract's zip into a per-contract unzip folder under a configured root. It
 * then decrypts the video with the contract's stored key into a timestamp-named .mp4 and records
 * the new path in the time and video rows. postToURL and transVideo post to the configured URL
 * with transtype "0" or "1" and URLC as the return address. A reply containing "success" sets
 * video state "A" or "C". delFile removes a file or a whole directory tree.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.DesKeyDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.entity.LsDesKey;
import com.sylarix.easyrecordhs.services.VideoService;
import com.sylarix.easyrecordhs.util.FileDesUtil;
import com.sylarix.easyrecordhs.util.HttpUtil;
import com.sylarix.easyrecordhs.util.ZipUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class VideoServiceImpl implements VideoService {
    private Logger logger = LoggerFactory.getLogger(VideoServiceImpl.class);
    @Autowired
    private ContStateDao contStateDao;
    @Autowired
    private CodeDao codeDao;
    @Autowired
    private VideoDao videoDao;
    @Autowired
    private ContDao contDao;
    @Autowired
    private ContTimeDao contTimeDao;
    @Autowired
    private DesKeyDao desKeyDao;
    @Value("${transVideo.URLC}")
    private String URLC;
    @Value("${transVideo.URL}")
    private String URL;
    /**
     * Produces 14-digit second-resolution names for decrypted files.
     */
    private FastDateFormat sdf = FastDateFormat.getInstance("yyyyMMddHHmmss");

    @Override
    public String postToURL(String contNo, String unZipPath) {
        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        Map map = new HashMap<String, String>();
        String result = null;
        LSContState lsContState = contStateDao.findByContNo(contNo);
        map.put("orivediopath", unZipPath);
        map.put("bussno", contNo);
        map.put("transtype", "0");
        map.put("returnaddress", URLC);
        try {
            result = HttpUtil.post(URL, map);
            logger.debug("postToURL post result{}", result);
            // Any reply text containing "success" counts as accepted. Otherwise the state is saved
            // unchanged and the raw reply is returned. A null reply throws here and is caught
            // below.
            if(result.contains("success")) {
                lsContState.setVideoState("A");
                lsContState.setVideoTime(System.currentTimeMillis());
            }else{
                logger.debug(result);
            }
        } catch (Exception e) {
            logger.debug("postToURL post false", e);
            // On any failure, including a null reply, the caller gets an empty string and the
            // state row is not saved.
            return "";
        }
        contStateDao.saveContState(lsContState);
        logger.debug("map {}", map.toString());
        return result;
    }

    @Override
    public String transVideo(String contNo) {
        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        Map map = new HashMap<String, String>();
        String result = null;
        LSContState lsContState = contStateDao.findByContNo(contNo);
        // Sends the stored video URL, which decryFile sets to the decrypted .mp4 path, so
        // decryption must run first.
        map.put("orivediopath", lsVideo.getVideoUrl());
        map.put("bussno", contNo);
        map.put("transtype", "1");
        map.put("returnaddress", URLC);
        try {
            result = HttpUtil.post(URL, map);
            logger.debug("transVideo post result{}", result);
            if(result.contains("success")) {
                lsContState.setVideoState("C");
                lsContState.setVideoTime(System.currentTimeMillis());
            }else{
                logger.debug(result);
            }
        } catch (Exception e) {
            logger.error("transVideo post false", e);
            return "";
        }
        contStateDao.saveContState(lsContState);
        logger.info("map {}", map.toString());
        return result;

    }

    @Override
    public String decryFile(String contNo) {
        // The configured root is concatenated without a separator, so it must end with one; e.g.
        // root "/u/" with bank B1, office O1, make date M and contract C1 unzips into
        // "/u/B1/O1/M/C1/unzip/".
        String unZipPath = codeDao.findById("config", "unzipPath").getCodeName();
        //先找到原文件的文件名
        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        LSCont lsCont = contDao.findByContNo(contNo);
        String bankCode = lsCont.getBankCode();
        String officeCode = lsCont.getOfficeCode();
        String dirPath = bankCode + "/" + officeCode + "/" + lsCont.getMakeDate() + "/" + contNo + "/unzip/";

        //////先解压缩
        boolean result = ZipUtils.unZip(lsCont.getZipUrl(), unZipPath+dirPath);
        // A failed unzip returns "" before any record is touched.
        if (!result) {
            return "";
        }

        //拼接好地址
        String fileName = unZipPath+dirPath + lsVideo.getVideoName() + "." + lsVideo.getVideoType();

        //生成新文件地址
        String newFileName = unZipPath+dirPath + sdf.format(new Date(System.currentTimeMillis())) + ".mp4";

        logger.info(fileName);
        //根据contno查询videoname的密钥
        LsDesKey lsDesKey = desKeyDao.getByContNo(contNo);
        logger.info("要解密的是 {}", contNo);
        boolean flag = FileDesUtil.unFileEncrypter(fileName, newFileName, lsDesKey.getKey1());
        // A failed decryption returns "" and leaves the time and video rows pointing at their old
        // paths.
        if (!flag) {
            logger.info("解密失败");
            return "";
        }
        //描述：更新ls_cont_time的zipUrl
        LSContTime lsContTime = contTimeDao.findByContNo(contNo);
        lsContTime.setZipUrl(newFileName);
        contTimeDao.saveContTime(lsContTime);
        //描述：更新ls_video的fileSize和videoUrl
        File file = new File(newFileName);
        // File.length gives 0 for a missing file, so the size is stored as "0" in that case.
        lsVideo.setFileSize(file.length() + "");
        lsVideo.setVideoUrl(newFileName);
        videoDao.saveVideo(lsVideo);
        return newFileName;
    }

    @Override
    public void encryptFile(String contNo) {
        String unZipPath = codeDao.findById("config", "unzipPath").getCodeName()+"/";

        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        //视频文件的完整路径
        String fileName = unZipPath + lsVideo.getVideoName() + "." + lsVideo.getVideoType();
    }

    @Override
    public void delFile(String onsavePath) {
        File dir = new File(onsavePath);
        // Children are deleted first, so each directory is empty by the time its own delete runs.
        if(dir.isDirectory()){
            File[] subs = dir.listFiles();
            for(int i=0;i<subs.length;i++){
                File sub = subs[i];
                delFile(sub.toString());
            }
        }
        dir.delete();
    }

}
