/*
 * Starts screenshot capture for one contract from its unzipped video. It first marks the contract
 * state "H" with a timestamp and records the capture start time. Then, for each picture record of
 * business type "ScreenShoot", it grabs a frame at that record's time node into a per-contract
 * screenShot folder and saves the picture's generated name, type and relative URL. Folder paths
 * come from _createDealDir, which builds them from the contract's bank, office, make date and
 * number. With no such pictures, the contract's interactive flag becomes "Z" and the call returns
 * false; otherwise it returns true.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSPicture;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.services.ScreenShotService;
import com.sylarix.easyrecordhs.util.ScreenShot;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ScreenShotServiceImpl implements ScreenShotService {
    private static final Logger logger = LoggerFactory.getLogger(ScreenShotServiceImpl.class);
    @Autowired
    private ContDao contDao;
    @Autowired
    private ContStateDao contStateDao;
    @Value("${save.configPath}")
    private String filePath;
    @Autowired
    private ContTimeDao contTimeDao;
    @Autowired
    private VideoDao videoDao;
    @Autowired
    private PictureDao pictureDao;
    @Autowired
    private ScreenShot screenShot;

    /**
     * Pattern puts a colon before the milliseconds, so values read hours:minutes:seconds:millis.
     */
    private SimpleDateFormat contSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    @Override
    public boolean toScreenshoot(LSCont cont, String unzipUrl) {
        //描述：判断是否需要生成缩略图
        String contNo = cont.getContNo();
        LSContState lsContState = contStateDao.findByContNo(contNo);
        // Without a state row nothing is written: no timestamps, pictures or interactive flag.
        if(lsContState==null){
            logger.debug("lsContState == null  break");
            return false;
        }
        logger.debug("contNo {} screentShot start",contNo);
        File file = new File(unzipUrl);
        //时间戳
        Long time = System.currentTimeMillis();
        // State "H" and its timestamp are saved before any frame is grabbed, so they persist even
        // if capture later fails.
        lsContState.setScreenShotState("H");
        lsContState.setScreenShotTime(time);
        contStateDao.saveContState(lsContState);
        //记录截屏开始时间
        LSContTime lsContTime = contTimeDao.findByContNo(contNo);
        Date date  = new Date(System.currentTimeMillis());
        lsContTime.setScreenShotBeginTime(contSdf.format(date));
        contTimeDao.saveContTime(lsContTime);

        /**
         *start ScreenShot
         */
        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        boolean isSpoil = true;
        ////先查询是不是需要截屏
        List<LSPicture>screenShoots = pictureDao.findByContNoAndBusiType(contNo,"ScreenShoot");
        // A null or empty list leaves isSpoil true, which sends the method down the "Z" path
        // below.
        if(screenShoots!=null&&screenShoots.size()!=0) {
            ////只有当需要截屏的时候，才去validate
            File test = new File(_createDealDir(contNo),"test.jpg");
            // Grabs a frame at time node 1 into test.jpg in the same folder before the real
            // captures; its outcome is not checked here.
            screenShot.saveFrame(file, test, 1f);
            //描述：生成缩略图
            for (LSPicture lsPicture : screenShoots) {
                // A random UUID name keeps repeated runs from overwriting earlier frames in the
                // shared folder.
                String picName = UUID.randomUUID().toString();
                String picType = "jpg";
                //截屏目标图片文件
                File target = new File(_createDealDir(contNo), picName + "." + picType);
                logger.debug("contNo {} screenShot picture file path {}", contNo, target);
                Float timeNode = null;
                try {
                    //获取截屏时间点
                    timeNode = Float.valueOf(lsPicture.getTimeNode());
                } catch (NumberFormatException e) {
                    logger.debug("picname timenode err picname {} timenode e {}", lsPicture.getPicName(), lsPicture.getTimeNode(), e.getMessage());
                    // A non-numeric time node such as "abc" falls back to 1, the same point used
                    // for test.jpg.
                    timeNode = 1F;
                }
                screenShot.saveFrame(file, target, timeNode);
                lsPicture.setPicName(picName);
                lsPicture.setPicType(picType);
                //保存缩略图地址
                LSCont lsCont = contDao.findByContNo(contNo);
                String bankCode = lsCont.getBankCode();
                String officeCode = lsCont.getOfficeCode();
                // The stored URL mirrors the folder layout from _createDealDir but is rooted at
                // "/private/" rather than at the configured filePath.
                lsPicture.setUrl("/private/" + bankCode + "/" + officeCode + "/" + lsCont.getMakeDate() + "/" + contNo + "/screenShot/" + picName + "." + picType);
                pictureDao.savePicture(lsPicture);
            }
            isSpoil=false;
        }else{
            logger.debug("contno {} don't have picture",cont.getContNo());
        }
        if(isSpoil){
            logger.debug("contno {} video spoil vidoename {} filename",cont.getContNo(),lsVideo.getVideoName());
            logger.debug("contno {} update interactive Z",cont.getContNo());
            cont.setInteractive("Z");
            logger.debug("lscont {}",cont);
            contDao.saveCont(cont);
            return false;
        }

        return true;
    }
    /**
     *创建存放截屏图片的文件夹
     * @param contNo
     * @return File实体
     */
    private File _createDealDir(String contNo) {
        LSCont lsCont = contDao.findByContNo(contNo);
        //获取多级路径
        String bankCode = lsCont.getBankCode();
        String officeCode = lsCont.getOfficeCode();
        // filePath is concatenated directly, so it must end with a separator; e.g. "/data/" with
        // bank B1, office O1, make date M and contract C1 gives "/data/B1/O1/M/C1/screenShot/".
        String dealPath = filePath + bankCode + "/" + officeCode + "/" + lsCont.getMakeDate() + "/" + contNo+"/screenShot/";
        return _createDir(dealPath);
    }

    /**
     * 创建目录文件夹;
     * @param savepath 目录路径
     * @return dir
     */
    private File _createDir(String savepath) {
        File dir = new File(savepath);
        // Missing intermediate folders are created too, so the first capture for a new contract
        // needs no prior setup.
        if (!dir.exists()) {
            logger.info("dir is not exists!!! path={}", savepath);
            //创建全路径目录
            dir.mkdirs();
        } else {
            logger.info("dir is exists!!! path={}", savepath);
        }
        return dir;
    }
}
