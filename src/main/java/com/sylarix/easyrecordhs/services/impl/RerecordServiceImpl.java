/*
 * Creates re-recordings of a cont. rerecordCont clones the cont and its time, applicant, product
 * and state rows under a fresh UUID contNo and flags the old one lastOne 'N'. The other methods
 * then copy video, picture and file rows from the old contNo onto the new one and set the new
 * cont's interactive code. saveVideoInfo runs the whole sequence in one call, while ignoreVideo
 * and ignoreFile expect the caller to pass both contNo and the newContNo that rerecordCont
 * returned. Every copy uses BeanUtils.copyProperties and then overwrites the keys that must
 * differ.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.almond.commons.transmit.data.ServiceResult;
import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.FileDao;
import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.entity.LSAppnt;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSFile;
import com.sylarix.easyrecordhs.entity.LSPicture;
import com.sylarix.easyrecordhs.entity.LSProductInfo;
import com.sylarix.easyrecordhs.entity.LSVideo;
import com.sylarix.easyrecordhs.services.RerecordService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.transaction.Transactional;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RerecordServiceImpl  implements RerecordService{

    @Autowired
    private ContDao contDao;

    @Autowired
    private AppntDao appntDao;

    @Autowired
    private ProductInfoDao productInfoDao;

    @Autowired
    private ContTimeDao contTimeDao;

    @Autowired
    private ContStateDao contStateDao;

    @Autowired
    private VideoDao videoDao;

    @Autowired
    private PictureDao pictureDao;

    @Autowired
    private FileDao fileDao;


    @Override
    @Transactional
    public boolean saveVideoInfo(Map map) {
        String busiNum=map.get("contNo").toString();
        LSCont oldCont = contDao.findByBusiNumAndLastOne(busiNum,'Y');
        if(oldCont==null){
            return false;
        }
        // The caller's map is changed here: contNo is replaced with the cont number that
        // rerecordCont looks up, in place of the business number.
        map.put("contNo",oldCont.getContNo());
        ServiceResult<String,String[]> result=rerecordCont(map);
        if (!result.isSuccess()){
            return false;
        }

        String newContNo=result.getSuccessResult();

        //先拷贝图片
        List<LSPicture> lsPictures = pictureDao.findByContNo(oldCont.getContNo());
        for(LSPicture p:lsPictures){
            LSPicture picture=new LSPicture();
            BeanUtils.copyProperties(p,picture);
            // Each copy gets a new random picNo, so copies never share the source picture's picNo.
            picture.setPicNo(UUID.randomUUID().toString());
            picture.setContNo(newContNo);
            pictureDao.savePicture(picture);
        }


        //在拷贝视频信息
        LSVideo lsVideo = videoDao.findAllByContNo(oldCont.getContNo());
        LSVideo newVideo=new LSVideo();
        BeanUtils.copyProperties(lsVideo,newVideo);
        newVideo.setContNo(newContNo);
        newVideo.setVideoNo(UUID.randomUUID().toString());
        // Apart from the keys, only the URL differs from the old video. videoPath must be present,
        // or toString throws NullPointerException.
        newVideo.setVideoUrl(map.get("videoPath").toString());
        videoDao.saveVideo(newVideo);

        // Reads the state row that rerecordCont just cloned for newContNo and overrides its
        // screenshot and video states.
        LSContState lsContState = contStateDao.findByContNo(newContNo);

        lsContState.setScreenShotState("F");

        lsContState.setVideoState("B");
        contStateDao.saveContState(lsContState);

        LSCont lsCont = contDao.findByContNo(newContNo);
        lsCont.setInteractive("C");
        contDao.saveCont(lsCont);

        // The retired cont, already set to lastOne 'N' by rerecordCont, gets its own interactive
        // code here.
        oldCont.setInteractive("W");
        contDao.saveCont(oldCont);
        return true;
    }


    /**
     * FastDateFormat is thread-safe, so one instance per pattern serves every call on this
     * singleton bean.
     */
    private FastDateFormat contSdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss:SSS");
    private FastDateFormat sdf1 = FastDateFormat.getInstance("yyyy-MM-dd");
    private FastDateFormat sdf2 = FastDateFormat.getInstance("HH:mm:ss");

    private static final Logger logger= LoggerFactory.getLogger(RerecordServiceImpl.class);

    @Override
    @Transactional
    public ServiceResult<String,String[]> rerecordCont(Map map) {
        logger.info("do repeat  saveNewCont map={}",map);
        ServiceResult.Builder<String,String[]> builder= ServiceResult.build(String.class,String[].class);

        String contNo=(String)map.get("contNo");
        // contNo must name an existing cont, since the result is dereferenced at once.
        LSCont lsCont=contDao.findByContNo(contNo);

        if(!"L".equals(lsCont.getInteractive())){

            //此单不需要整改
            return builder.createFailResult(new String[]{"此单不需要整改"});
        }

        lsCont.setLastOne('N');
        contDao.saveCont(lsCont);

        String newContNo= UUID.randomUUID().toString();

        // One timestamp is reused for every make and modify field, so all copied rows share the
        // same date and time.
        Date date = new Date(System.currentTimeMillis());

        //录制时间
        LSContTime lsContTime=contTimeDao.findByContNo(contNo);
        LSContTime contTime=new LSContTime();
        BeanUtils.copyProperties(lsContTime,contTime);

        // The begin time is taken before any copy is saved.
        contTime.setContBeginTime(contSdf.format(date));
        contTime.setContNo(newContNo);

        //保单
        LSCont cont = new LSCont();
        BeanUtils.copyProperties(lsCont,cont);
        cont.setContNo(newContNo);

        cont.setLastOne('Y');
        cont.setOperType('R');
        cont.setOrginContNo(contNo);
        cont.setMakeDate(sdf1.format(date));
        cont.setMakeTime(sdf2.format(date));
        cont.setModifyDate(sdf1.format(date));
        cont.setModifyTime(sdf2.format(date));
        cont.setInteractive("V");
        contDao.saveCont(cont);

        // A fresh clock reading, unlike date, so the end time is taken after the new cont has been
        // saved.
        contTime.setContEndTime(contSdf.format(new Date(System.currentTimeMillis())));
        //保存录制时间
        contTimeDao.saveContTime(contTime);

        LSAppnt lsAppnt = appntDao.findByContNo(contNo);
        LSAppnt appnt =new LSAppnt();
        BeanUtils.copyProperties(lsAppnt,appnt);
        appnt.setContNo(newContNo);
        // appntNo, and the product id below, are cleared so the copies do not carry the source
        // rows' identifiers.
        appnt.setAppntNo(null);
        appnt.setMakeDate(sdf1.format(date));
        appnt.setMakeTime(sdf2.format(date));
        appnt.setModifyDate(sdf1.format(date));
        appnt.setModifyTime(sdf2.format(date));
        appntDao.saveAppnt(appnt);

        List<LSProductInfo> productInfos = productInfoDao.findByContNo(contNo);
        for (LSProductInfo productInfo:productInfos){
            LSProductInfo product=new LSProductInfo();
            BeanUtils.copyProperties(productInfo,product);
            product.setContNo(newContNo);
            product.setId(null);
            product.setMakeDate(sdf1.format(date));
            product.setMakeTime(sdf2.format(date));
            product.setModifyDate(sdf1.format(date));
            product.setModifyTime(sdf2.format(date));
            productInfoDao.saveLSProductInfo(product);
        }

        // The state is copied with all its values as they were; saveVideoInfo overrides two of
        // them afterwards.
        LSContState lsContState = contStateDao.findByContNo(contNo);
        LSContState contState=new LSContState();
        BeanUtils.copyProperties(lsContState,contState);
        contState.setContNo(newContNo);
        contStateDao.saveContState(contState);

        logger.info("do repeat  video  success");
        return builder.createSuccessResult(newContNo);
    }

    @Override
    @Transactional
    public ServiceResult<String,String[]> ignoreVideo(Map map) {
        logger.info("skip video reqMap={}",map);
        ServiceResult.Builder<String,String[]> builder= ServiceResult.build(String.class,String[].class);
        String contNo=(String)map.get("contNo");

        String newContNo=(String)map.get("newContNo");

        LSVideo lsVideo = videoDao.findAllByContNo(contNo);
        LSVideo video=new LSVideo();
        BeanUtils.copyProperties(lsVideo,video);
        video.setContNo(newContNo);
        video.setVideoNo(null);
        videoDao.saveVideo(video);

        List<LSPicture> pictures = pictureDao.findByContNoAndBusiType(contNo, "ScreenShoot");
        for (LSPicture picture:pictures){
            LSPicture lsPicture=new LSPicture();
            BeanUtils.copyProperties(picture,lsPicture);
            lsPicture.setContNo(newContNo);
            lsPicture.setPicNo(UUID.randomUUID().toString());
            pictureDao.savePicture(lsPicture);
        }

        LSCont lsCont = contDao.findByContNo(newContNo);
        lsCont.setInteractive("S");

        Date date = new Date(System.currentTimeMillis());

        lsCont.setModifyDate(sdf1.format(date));
        lsCont.setModifyTime(sdf2.format(date));
        contDao.saveCont(lsCont);

        logger.info("skip video  success");
        return builder.createSuccessResult(newContNo);
    }

    @Override
    @Transactional
    public ServiceResult<String, String[]> ignoreFile(Map map) {
        logger.info("skip video ignoreFile={}",map);
        ServiceResult.Builder<String,String[]> builder= ServiceResult.build(String.class,String[].class);

        String contNo=(String)map.get("contNo");
        String newContNo=(String)map.get("newContNo");
        // Because of unboxing, a missing or null type throws NullPointerException before anything
        // is copied.
        boolean type=(Boolean) map.get("type");

        List<LSPicture> pictures = pictureDao.findByContNoAndBusiType(contNo, "upload");
        for (LSPicture picture:pictures){
            LSPicture lsPicture=new LSPicture();
            BeanUtils.copyProperties(picture,lsPicture);
            lsPicture.setContNo(newContNo);
            lsPicture.setPicNo(UUID.randomUUID().toString());
            pictureDao.savePicture(lsPicture);
        }

        List<LSFile> files = fileDao.findByContNo(contNo);

        for (LSFile file:files){
            LSFile lsFile=new LSFile();
            BeanUtils.copyProperties(file,lsFile);
            lsFile.setContNo(newContNo);
            lsFile.setFileNo(UUID.randomUUID().toString());
            fileDao.saveFile(lsFile);
        }

        LSCont lsCont = contDao.findByContNo(newContNo);

        if (type){
            lsCont.setInteractive("A");
        }else {
            lsCont.setInteractive("U");
        }

        Date date = new Date(System.currentTimeMillis());

        lsCont.setModifyDate(sdf1.format(date));
        lsCont.setModifyTime(sdf2.format(date));
        contDao.saveCont(lsCont);

        logger.info("skip fileUpload success");
        return builder.createSuccessResult(newContNo);
    }
}
