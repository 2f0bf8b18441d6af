/*
 * Runs two scheduled jobs over contract records, and both do nothing unless batch.isSendFile is
 * true. The send job loads the contracts in status A and submits each contract number through
 * CoreInteractive, one at a time. The recovery job loads the contracts in status H. Any that has
 * gone unchanged longer than timeout.H minutes is set back to A with a fresh modify date and time,
 * so a later send run picks it up again.
 */
package com.sylarix.easyrecordhs.batch;

import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.services.CoreInteractive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务处理类
 */
@Component
public class BatchStart {
	private static final Logger logger = LoggerFactory.getLogger(BatchStart.class);
	@Autowired 
	private ContDao contDao;
	
	@Autowired
	CoreInteractive coreInteractive;
	
	@Value("${timeout.H}")
	private String timeoutH;
	
	//控制是否主动发送节点报文
	@Value("${batch.isSendFile}")
	private Boolean isSendFile = false;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
	private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * 主动发送保单,任务延迟1秒启动，1分钟执行一次；
	 */
	@Scheduled(initialDelay = 1000, fixedDelay = 1000 * 60)
	public void timerSendFile() {
		// The job returns before any database access when isSendFile is false.
		if(!isSendFile) {
			logger.debug("isSendFile:::: {},return", isSendFile);
			return;
		}else {
			sendFile();
		}
	}
	/**
	 * 主动发送
	 */
	public void sendFile() {
		List<LSCont> lsConts =  contDao.findByStatus("A");
		if(lsConts!=null && !lsConts.isEmpty()) {
			for(LSCont lsCont : lsConts) {
				logger.debug("（lsCont`number is）需要推送的保单编号是： {}", lsCont.getContNo());
				// A failing submission is logged, and the loop moves on to the next contract.
				try {
					coreInteractive.submitCont(lsCont.getContNo());
				} catch (Exception e) {
					logger.debug("推送报文出现异常{}", e);
				}
			}
		}else {
			logger.debug("没有找到待审核的数据去发送（sendFile is null）");
		}
	}
	/**
	 * 将超时的H状态保单回退为A状态，任务延迟3秒启动，每6秒执行一次
	 */
	@Scheduled(initialDelay = 3000, fixedDelay = 1000*6)
	public void updateContInteractive() {
		if(!isSendFile) {
			logger.debug("isSendFile:::: {},return", isSendFile);
			return;
		}
		List<LSCont> lsConts = contDao.findByStatus("H");
		for(LSCont lsCont : lsConts) {
			//查询时间
	        String modifyDate = lsCont.getModifyDate();
	        String modifyTime = lsCont.getModifyTime();
	        String time = modifyDate +" "+modifyTime;
			// Each record has its own try, so a record whose date cannot be parsed is logged and
			// skipped while the rest are still checked.
			try {
				Date date = sdf.parse(time);
		        Date now = new Date(System.currentTimeMillis());
		        long elapsedMillis = now.getTime() - date.getTime();
		        // Elapsed time is cut to whole minutes and must exceed timeout.H. With timeout.H
		        // set to 30, a record stamped 10:00:00 is reset at 10:31:00 but not at 10:30:59. A
		        // non-numeric setting throws inside the try and is only logged, once per record.
		        if((elapsedMillis/1000/60) > Long.parseLong(timeoutH)) {
		        	lsCont.setInteractive("A");
		        	// The date and time are written in the same two formats that sdf joins and
		        	// parses above.
		        	lsCont.setModifyDate(sdf1.format(now));
					lsCont.setModifyTime(sdf2.format(now));
		        	contDao.saveCont(lsCont);
		        }
			} catch (Exception e) {
				logger.debug("H状态超时回退出现问题{}", e.getMessage());
			}	
		}
	}
}
