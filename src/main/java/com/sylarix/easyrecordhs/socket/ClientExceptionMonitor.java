/*
 * Runs three scheduled jobs over the monitoring tables: every 40 seconds it marks clients whose
 * last update is more than a minute old as inactive, every day at noon it labels each unfinished
 * file upload as failed or still pending by counting working days since the upload started, and
 * every five minutes it posts a JSON snapshot of monitor info to a configured URL. The inactivity
 * check reads the modified time that ClientMonitor refreshes on each heartbeat or usage report, so
 * the two classes share that column. The noon job combines the date table's holiday and make-up
 * workday lists with the day of the week.
 */
package com.sylarix.easyrecordhs.socket;

import com.alibaba.fastjson.JSONArray;
import com.sylarix.easyrecordhs.dao.DateDao;
import com.sylarix.easyrecordhs.dao.FileLogDao;
import com.sylarix.easyrecordhs.dao.MonitorDao;
import com.sylarix.easyrecordhs.entity.LSDate;
import com.sylarix.easyrecordhs.entity.LSFileLog;
import com.sylarix.easyrecordhs.entity.LSMonitor;
import com.sylarix.easyrecordhs.services.MonitorService;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ClientExceptionMonitor {

    private static Logger logger = LoggerFactory.getLogger(ClientExceptionMonitor.class);

    @Autowired
    private MonitorDao monitorDao;

    @Autowired
    private DateDao dateDao;

    @Autowired
    private FileLogDao fileLogDao;

    @Autowired
    private MonitorService monitorService;

    /**
     * Target of the POST in sendMonitorInfo, taken from the sendMonitor.URL property.
     */
    @Value("${sendMonitor.URL}")
    private String sendURL;


    /**
     * Fires at seconds 0 and 40 of each minute, so with the 60-second threshold below, a client
     * that stops reporting is marked inactive between 60 and 100 seconds after its last update.
     */
    @Scheduled(cron="0/40 * * * * *")
    public void clientIsDead(){

        // Only clients flagged 'Y' are checked, so a stale client is set to 'N' once and is not
        // touched again until a heartbeat sets it back.
        List<LSMonitor> lsMonitorList = monitorDao.findByHeartStatus('Y');

        if (lsMonitorList == null){
            logger.debug("没有活跃状态的客户端。");
            return;
        }

        Iterator<LSMonitor> iterator = lsMonitorList.iterator();

        while (iterator.hasNext()){
            LSMonitor lsMonitor = iterator.next();
            String officeCode = lsMonitor.getOfficeCode();
            String bankNet = lsMonitor.getBankNet();
            Date modifiedTime = lsMonitor.getModifiedTime();
            //上次心跳的时间
            long time = modifiedTime.getTime();
            //当前时间
            long currentTimeMillis = System.currentTimeMillis();
            // 时间差
            if ((currentTimeMillis - time) > 60000){
                // Example: a last update 70,000 ms ago exceeds 60,000, so the client becomes 'N';
                // one 50,000 ms ago stays 'Y'.
                monitorDao.updateMonitorHeartByOfficeCodeAndBankname(officeCode,bankNet,'N');
            }
        }
    }

    /**
     * Second 0, minute 0, hour 12, every day; the returned string is ignored when the scheduler
     * runs it.
     */
    @Scheduled(cron="0 0 12 * * ?")//每天中午12点触发
    public String uploadFileIsFailed(){
        Date nowDate = new Date();

        // Each day is looked up by formatting it as yyyy-MM-dd, so the table's date strings must
        // use exactly that form to match.
        List<String> festival = getDateByDateClass("official_holiday");
        List<String> weekday = getDateByDateClass("official_workday");

        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        //获取未执行完的任务
        List<LSFileLog> unFinishLog = fileLogDao.findByIsFinish('N');
        Iterator<LSFileLog> iterator = unFinishLog.iterator();
        while(iterator.hasNext()){
            LSFileLog lsFileLog = iterator.next();
            String localNetPoint = lsFileLog.getLocalNetPoint();
            String officeCode = lsFileLog.getOfficeCode();
            Date startDate = lsFileLog.getStartTime();
            String fileName = lsFileLog.getFileName();
            if(startDate == null){
                logger.debug("有文件上传记录没有时间。");
                continue;
            }
            // Formatting and then parsing drops the time of day, so stepping by 24 hours walks
            // through successive calendar dates at midnight.
            String startTime = new SimpleDateFormat("yyyy-MM-dd").format(startDate);
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //用来计算有效的工作日
            int workDayConut=1;
            try {
                Date startDateTemp = sdf.parse(startTime);
                logger.debug("第一次上传时间："+startDateTemp);
                //今天开始的上传不往后数
                while(workDayConut<=3 && !startTime.equals(nowTime)){
                    //+1天
                    long time = startDateTemp.getTime();
                    startDateTemp.setTime(time+24*60*60*1000);
                    String startTimeTemp = new SimpleDateFormat("yyyy-MM-dd").format(startDateTemp);
                    //法定节假日不计
                    if(!festival.contains(startTimeTemp)  ){
                        // getDay gives 0 for Sunday and 6 for Saturday. A weekend day counts only
                        // when it is listed as an official workday, and a weekday counts unless it
                        // is listed as a holiday.
                        if((startDateTemp.getDay() == 6)||(startDateTemp.getDay() == 0)){
                            //周末
                            if(weekday.contains(startTimeTemp)){
                                workDayConut += 1;
                            }
                        }else{//工作日
                            workDayConut += 1;
                        }
                    }
                    // Stops on reaching today, so days after today are never counted.
                    if (startTimeTemp.equals(nowTime)){
                        break;
                    }
                }
                // An upload that started today skips the loop and keeps the count at 1, so it is
                // reported as unfinished rather than failed.
                if (workDayConut > 3){
                    String uploadFielStatus = fileName+"文件上传间隔时间超过三天，文件上传失败。";
                    // Both branches overwrite the status on the monitor row matched by office code
                    // and the log's local net point.
                    monitorDao.updateUploadfileStatusByOfficeCodeAndBankname(officeCode,localNetPoint,uploadFielStatus);
                }else{
                    String uploadFielStatus = fileName+"文件上传时间间隔没有超过三天，文件上传未完成。";
                    monitorDao.updateUploadfileStatusByOfficeCodeAndBankname(officeCode,localNetPoint,uploadFielStatus);
                }
            } catch (ParseException e) {
                logger.info(e.getMessage());
            }
        }
        return "上传文件检测是否完成";
    }

    /**
     * 获取数据库 日期记录表的日期
     */
    public List<String> getDateByDateClass(String dateClass){
        List<String> dates = new ArrayList<String>();
        List<LSDate> lsDates = dateDao.findByDateClass(dateClass);
        Iterator<LSDate> iterator = lsDates.iterator();
        while (iterator.hasNext()){
            LSDate lsDate = iterator.next();
            dates.add(lsDate.getDateStr());
        }
        return dates;
    }

    /**
     * Runs at a fixed rate of 300,000 ms measured between the starts of successive runs.
     */
    @Scheduled(fixedRate = 300000)//5分钟执行一次
    public String sendMonitorInfo() throws IOException {
        List<Map> info = monitorService.getMonitorInfo();
        logger.debug("monitor info{}",info);
        // Serializes the list with fastjson and posts it as the request body; the two 10000
        // arguments are passed through to HttpUtil.
        String result = HttpUtil.doPost(sendURL, JSONArray.toJSONString(info), 10000, 10000);
        logger.debug("send monitor result{}",result);
        return result;
    }

}
