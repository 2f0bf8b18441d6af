/*
 * Runs the background jobs of the recording service on Spring's scheduler. Three fixed-delay jobs
 * move conts through decryption, screenshots and transcoding, and each can be switched off by its
 * own boolean property. Cron jobs purge stale conts in recording, rebuild the upload-timeout
 * table, prune error records and log JVM memory and thread data. Each job reads its work list from
 * the database on every run.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.AppntDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContStateDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.dao.ProductInfoDao;
import com.sylarix.easyrecordhs.dao.UploadTimeOutDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContState;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSUploadTimeOut;
import com.sylarix.easyrecordhs.services.ScreenShotService;
import com.sylarix.easyrecordhs.services.VideoService;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ScheduleServiceImpl {

    private static final Logger logger= LoggerFactory.getLogger(ScheduleServiceImpl.class);
    @Autowired
    private ContDao contDao;

    @Autowired
    private VideoService videoService;
    @Autowired
    private ScreenShotService screenShotService;

    @Autowired
    private ContStateDao contStateDao;

    @Value("${timeout.A}")
    private String timeoutA;

    @Value("${timeout.C}")
    private String timeoutC;

    /**
     * Formats screenshot end times with millisecond precision.
     */
    private SimpleDateFormat contSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    @Autowired
    private ContTimeDao contTimeDao;

    @Autowired
    private ProductInfoDao productInfoDao;

    @Autowired
    private AppntDao appntDao;

    @Autowired
    private ErrorDao errorDao;

    @Autowired
    private UploadTimeOutDao uploadTimeOutDao;

    @Value("${self.batch.shot}")
    private boolean shotState;

    @Value("${self.batch.transvideo}")
    private boolean transState;

    @Value("${self.batch.changeVidoState}")
    private boolean changeState;

    /**
     * fixedDelay is 1000*60*2 = 120,000 ms, counted from the end of the previous run, so a long
     * run never overlaps with itself.
     */
    @Scheduled(fixedDelay = 1000*60*2)
    public void UNZipAndScreenAndTrans() {
        // For each cont from getContByScreenState, decrypts the video and screenshots it. On
        // success it marks screenshot state "F", records the end time and posts the file for
        // transcoding; on failure it marks "N". When decryption yields no path or no file, the
        // cont is skipped and its state is left untouched.
        if(!shotState){
            logger.debug("shotState:::{},return",shotState);
            return;
        }
        LSContState lsContState=null;
        List<LSCont> list = contDao.getContByScreenState();

        for (LSCont cont :list) {

            String contNo = cont.getContNo();
            logger.debug("contNo {} decryFile start",contNo);
            //1.解密文件
            String unzipUrl = videoService.decryFile(contNo);
            // StringUtils.isEmpty covers both a null and an empty path.
            if (StringUtils.isEmpty(unzipUrl)) {
                logger.debug("decryFile false" );
                continue;
            }
            File file=new File(unzipUrl);
            if(!file.exists()){
                logger.debug("unzip mp4 is not exists");
                continue;
            }

            //2.截图
            boolean success = screenShotService.toScreenshoot(cont,unzipUrl);
            if(success){

                lsContState= contStateDao.findByContNo(cont.getContNo());

                lsContState.setScreenShotState("F");
                contStateDao.saveContState(lsContState);

                // The end time is written only on success; a failed screenshot leaves it as it
                // was.
                Date date1 = new Date(System.currentTimeMillis());
                LSContTime lsContTime = contTimeDao.findByContNo(cont.getContNo());
                lsContTime.setScreenShotEndTime(contSdf.format(date1));
                // Transcoding is requested only after the state and end time are saved.
                contTimeDao.saveContTime(lsContTime);
                //3.转码
                videoService.postToURL(contNo, unzipUrl);
            }else{
                //截图失败
                lsContState= contStateDao.findByContNo(cont.getContNo());
                lsContState.setScreenShotState("N");
                contStateDao.saveContState(lsContState);
            }
            logger.debug("screenshot"+success);
        }

    }


    /**
     * Runs 180,000 ms after the previous run ends and hands each cont from getContByVideoState to
     * videoService.transVideo; turning transState off skips the run.
     */
    @Scheduled(fixedDelay = 1000*60*3)
    public void transVideo() {
        if(!transState){
            logger.debug("transState:::{},return",transState);
            return;
        }
        List<LSCont> list = contDao.getContByVideoState();
        for (LSCont cont :list) {
            logger.info("transVideo start");
            String contNo = cont.getContNo();
            videoService.transVideo(contNo);
        }
    }

    /**
     * 合并未成功
     */
    @Scheduled(fixedDelay = 1000*60*4)
    public void changeVideoState(){
        if(!changeState){
            logger.debug("changeState:::{},return",changeState);
            return;
        }
        //查询合并文件还未成功且已超时的数据
        List<LSContState> contStates = contStateDao.getContStateByC(System.currentTimeMillis(), Long.parseLong(timeoutC)*60*1000);
        for(LSContState lsContState:contStates){
            //合并文件
            videoService.transVideo(lsContState.getContNo());
        }
    }

    /**
     * 每天凌晨1点删除超时的录制中保单
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void deleteCont(){
        // Cron "0 0 1 * * ?" fires daily at 01:00:00 server time. For each returned contNo, the
        // applicant, time, state and product info rows are deleted before the cont itself; video,
        // picture and file rows are not touched here.
        List<Object> objs = contDao.findByInteractiveAndTimeout("V");
        for(Object obj:objs){
            // The results come back as plain Objects, so toString yields the contNo.
            String contNo=obj.toString();
            appntDao.deleteAppnt(contNo);
            contTimeDao.deleteContTime(contNo);
            contStateDao.deleteContState(contNo);
            productInfoDao.delByContNo(contNo);
           LSCont lsCont= contDao.findByContNo(contNo);
            contDao.delCont(lsCont);
        }
    }
    /**
     * 每天凌晨2点重新计算待补传超时列表数据
     */
    @Scheduled(cron = "0 0 2 * * ?")
    public void addUploadTimeOutInfo(){
        // Runs daily at 02:00:00. The table is emptied and fully rebuilt, so it always mirrors the
        // latest findUploadTimeOutInfo result. Columns are read by position: 0 record date, 1
        // busiNum, 2 bank code, 3 office code. String.valueOf turns a null column into the text
        // "null".
        uploadTimeOutDao.deleteAll();
        LSUploadTimeOut lsUploadTimeOut=null;
        List<Object[]> reocrdInfo = contDao.findUploadTimeOutInfo();
        for (Object[] objs : reocrdInfo) {
            lsUploadTimeOut=new LSUploadTimeOut();
            lsUploadTimeOut.setBankCode(String.valueOf(objs[2]));
            lsUploadTimeOut.setBusiNum(String.valueOf(objs[1]));
            lsUploadTimeOut.setOfficeCode(String.valueOf(objs[3]));
            lsUploadTimeOut.setRecordDate(String.valueOf(objs[0]));
            uploadTimeOutDao.save(lsUploadTimeOut);
        }

    }

    /**
     * Runs daily at 03:00:00 and hands pruning of error records to errorDao.
     */
    @Scheduled(cron = "0 0 3 * * ?")
    public void deleteErrorMessage(){
        errorDao.deleteByMoreThanAmonth();
    }

    /**
     * Fires at minute 0 and minute 30 of every hour. Byte counts are divided twice by 1024 with
     * integer division, so 1,610,612,736 bytes logs as 1536MB and an undefined max of -1 logs as
     * 0MB.
     */
    @Scheduled(cron = "0 0/30 * * * ?")
    public void printJvmLog(){
        logger.debug("获取JVM的内存");
        MemoryMXBean mxb = ManagementFactory.getMemoryMXBean();
        logger.debug("JVM内存Max:" + mxb.getHeapMemoryUsage().getMax()/1024/1024+"MB");
        logger.debug("JVM内存Init:"+ mxb.getHeapMemoryUsage().getInit()/1024/1024+"MB");
        logger.debug("JVM内存Committed:"+ mxb.getHeapMemoryUsage().getCommitted()/1024/1024+"MB");
        logger.debug("JVM内存Used:"+ mxb.getHeapMemoryUsage().getUsed()/1024/1024+"MB");
        logger.debug(mxb.getHeapMemoryUsage().toString());
        logger.debug("-----------------");
        logger.debug("JVM内存Max:" + mxb.getNonHeapMemoryUsage().getMax()/1024/1024+"MB");
        logger.debug("JVM内存Init:"+ mxb.getNonHeapMemoryUsage().getInit()/1024/1024+"MB");
        logger.debug("JVM内存Committed:"+  mxb.getNonHeapMemoryUsage().getCommitted()/1024/1024+"MB");
        logger.debug("JVM内存Used:"+ mxb.getNonHeapMemoryUsage().getUsed()/1024/1024+"MB");
        logger.debug(mxb.getNonHeapMemoryUsage().toString());
        logger.debug("-----------------");
        logger.debug("获取程序线程信息");
        ThreadMXBean tmx = ManagementFactory.getThreadMXBean();
        // The thread count goes to standard output, not the logger, so it appears even when debug
        // logging is off.
        System.out.println("thread count:" + tmx.getThreadCount());
        for (long id : tmx.getAllThreadIds()) {
            ThreadInfo ti = tmx.getThreadInfo(id);
            // getThreadInfo returns null for a thread that ended after getAllThreadIds was read.
            if (ti == null) {
                continue;
            }
            logger.debug(ti.toString().trim());
            // CPU and user times are in nanoseconds, or -1 when thread CPU time measurement is
            // disabled.
            logger.debug("cpu time:"+tmx.getThreadCpuTime(id));
            logger.debug("user time:"+tmx.getThreadUserTime(id));
            logger.debug("-----------------");
        }
        logger.debug("findDeadlockedThreads:");
        // findDeadlockedThreads returns null when no threads are deadlocked, and is called a
        // second time to get the ids to iterate.
        if(tmx.findDeadlockedThreads()!=null){
            for(long  id:tmx.findDeadlockedThreads()){
                ThreadInfo ti = tmx.getThreadInfo(id);
                logger.debug(ti.toString().trim());
            }
        }
    }



}
