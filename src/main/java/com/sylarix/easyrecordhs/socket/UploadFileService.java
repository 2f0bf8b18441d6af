/*
 * Handles one accepted socket connection: it reads a GBK-encoded JSON header line, fills in
 * clientIP from the socket when it is blank, and dispatches on the header's type. The type selects
 * a resumable file upload, an error-log upload, or the ClientMonitor heartbeat and device-usage
 * handlers. Both upload paths follow the same protocol: the server replies with a JSON line
 * carrying the byte position to start from, fileWrite streams the raw bytes into a file, and the
 * server then answers with a finish line. File uploads also track progress in LSFileLog, mark the
 * contract D while receiving and C once the MD5 matches, and stamp begin and end times on
 * LSContTime.
 */
package com.sylarix.easyrecordhs.socket;

import com.sylarix.easyrecordhs.dao.CodeDao;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ContTimeDao;
import com.sylarix.easyrecordhs.dao.ErrorLogDao;
import com.sylarix.easyrecordhs.dao.FileLogDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSContTime;
import com.sylarix.easyrecordhs.entity.LSErrorLog;
import com.sylarix.easyrecordhs.entity.LSFileLog;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.util.Md5Util;
import com.sylarix.easyrecordhs.util.SpringUtil;
import com.sylarix.easyrecordhs.util.StreamTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class UploadFileService {
	/**
	 * DAO beans are looked up from the Spring context when the instance is built, so the context
	 * must already be running before a connection is handled.
	 */
	private FileLogDao fileLogDao = (FileLogDao) SpringUtil.getBean("fileLogDao");
	
	private CodeDao codeDao = (CodeDao) SpringUtil.getBean("codeDao");
	
	private ContDao contDao = (ContDao)SpringUtil.getBean("contDao");
	
	private IpDao ipDao = (IpDao)SpringUtil.getBean("ipDaoImpl");
	
	private ContTimeDao contTimeDao = (ContTimeDao)SpringUtil.getBean("contTimeDaoImpl");
	
	private static Logger logger = LoggerFactory.getLogger(UploadFileService.class);
	
	private ErrorLogDao errorLogDao = (ErrorLogDao)SpringUtil.getBean("errorLogDaoImpl");
	
	/**格式化日期*/
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Time-of-day format, paired with sdf1 to fill the separate modify-date and modify-time
	 * columns.
	 */
	private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
	
	/**
	 * Combined date-time format used for the zip begin and end timestamps on LSContTime.
	 */
	private SimpleDateFormat contsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/***
	 * 解析socket客户端传来的JSON INFO
	 * @param socket
	 */
	public void parseInfo(Socket socket) {
		// Any IOException is only logged; the finally block still closes the socket.
		try {
			InputStream inputStream = socket.getInputStream();
			// 得到客户端发来的第一行协议数据
			String information = StreamTool.readLineInCharset(inputStream , "gbk");
			logger.debug("socket information {}" , information);
			// Any first line that does not mention clientIP is dropped without a reply, including
			// empty lines and end of stream.
			if(information == null || "".equals(information) || !information.contains("clientIP")) {
				logger.debug("socket线程结束");
				if(inputStream != null) {
					inputStream.close();
				}
				if(socket != null) {
					socket.close();
				}
				return;
			}
			ClientMonitor clientMonitor = new ClientMonitor();
			if(!StringUtils.isEmpty(information)){
				JSONObject jsonObject = new JSONObject(information);
				//判断是否存在客户端Ip
				String ip = jsonObject.getString("clientIP");
				
				// Replaces a blank clientIP with the peer address and re-serializes the header, so
				// the handlers below parse the corrected value.
				if(ip == null || "".equals(ip) ) {
					logger.debug("socket info dose not exist clientIP, re-get by socket now.");
					String clientIP = socket.getInetAddress().getHostAddress();
					logger.debug("the ip get by socket is ：{}" , clientIP);
					if(clientIP != null) {
						jsonObject.put("clientIP" , clientIP);
						information = jsonObject.toString();
					}
				}
				String type = jsonObject.getString("type");
				if(type.equals("file")){
					processFile(socket,information);
				}else if(type.equals("heart")){
					clientMonitor.heartInfo(socket, information);
				}else if(type.equals("errorlog")) {
					receiveErrorlog(socket,information);
				}
				// This is a separate if rather than part of the chain; because the type values
				// differ, at most one handler still runs.
				if (type.equals("clientDevUsage")){
					clientMonitor.clientDevUsage(socket,information);
				}
			} else {
				logger.info("socket information don't exists");
				socket.close();
			}
		} catch (IOException e) {
			logger.error("socket异常:{}",e);
		}finally{
			// Runs on every path, so the socket may be closed a second time after a handler has
			// already closed it.
			if (socket != null) {
				logger.debug("关闭socket");
				try {
					socket.close();
				} catch (IOException e) {
					logger.error("关闭异常socket出问题{}", e);
				}
			}
		} 
		
	}

	/***
	 * 解析socket客户端传来的文件_上传业务单数据
	 * @param socket
	 * @param head
	 */
	public void processFile(Socket socket,String head){
		logger.debug("socket类型：{}" , head);
		PushbackInputStream inStream = null;
		OutputStream outStream = null;
		File file = null;
		String finish = null;
		LSFileLog fileLog = null;
		LSCont lsCont = null;
		LSContTime lsContTime = null;
		// The configured root is joined directly to bankCode with no separator, both here and in
		// the containment checks below.
		LDCode code = codeDao.findById("config", "savePath");
		String contNo = null;
		try {
			inStream = new PushbackInputStream(socket.getInputStream());
			outStream = socket.getOutputStream();
			
			if(head != null) {
				JSONObject jsonObject = new JSONObject(head);
				String fileLength = jsonObject.getString("fileLength");
				String fileName = jsonObject.getString("fileName");
				contNo = jsonObject.getString("contNo");
				String md5 = jsonObject.getString("MD5");
				String officeCode = jsonObject.getString("officeCode");
				//授权以连接的地址为准
				String clientIP = socket.getInetAddress().getHostAddress();
				String bankCode = null;
				// The contract and IP checks run only when contNo is present.
				if(!StringUtils.isEmpty(contNo)) {
					fileLog = fileLogDao.findByContNo(contNo);
					if(fileLog == null) {
						logger.debug("根据contNo找不到上传记录");
					}
					lsCont = contDao.findByContNo(contNo);
					if(lsCont == null){
						logger.debug("根据contNo找不到LSCONT记录");
						// Rejections are a single CRLF-terminated JSON line; the return still
						// passes through finally, which closes the connection.
						outStream.write((new JSONObject().put("contNo", contNo).put("msg", "根据contNo找不到LSCONT记录") + "\r\n").getBytes());
						return;
					}
					bankCode = lsCont.getBankCode();
					
					String office = lsCont.getOfficeCode();
					LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(office , bankCode);
					if(lsIp == null) {
						logger.debug("根据officecode和bankcode查不到IP记录，请检查参数。");
					}
					String clientIpAddr = lsIp == null ? null : lsIp.getIpAddr();
					// When no IP row exists, clientIpAddr is null, the comparison fails, and the
					// upload is rejected.
					if(!clientIP.equals(clientIpAddr)) {
						logger.debug("业务单记录的IP和IP表里的ip不一致");
						JSONObject response = new JSONObject();
						response.put("contNo", contNo);
						response.put("msg", "业务单记录的IP和IP表里的ip不一致");
						String message = response.toString() + "\r\n";
						outStream.write(message.getBytes());
						return;
					}
				}
				// The contract is marked D and its zip begin time is stamped before any bytes
				// arrive.
				lsCont = contDao.findByContNo(contNo);
				Date date = new Date(System.currentTimeMillis());
				lsCont.setModifyDate(sdf1.format(date));
				lsCont.setModifyTime(sdf2.format(date));
				lsCont.setInteractive("D");
				contDao.saveCont(lsCont);
				
				lsContTime = contTimeDao.findByContNo(contNo);
				lsContTime.setZipBeginTime(contsdf.format(date));
				contTimeDao.saveContTime(lsContTime);
				logger.debug("lscont interactive D:{}" , contNo);
				
				// A new upload starts at offset 0; an existing log resumes at its saved
				// breakPosition.
				long position = 0;
				if(fileLog == null) {//如果日志表没有记录自动生成一条记录
					String uuid = UUID.randomUUID().toString();
					// Layout: root + bankCode/officeCode/makeDate/contNo/zip/fileName.
					File dir = new File(code.getCodeName() +bankCode +"/" + officeCode +"/"+ lsCont.getMakeDate()+"/"+contNo+"/zip/");
					file = new File(dir,fileName);
					//判断路径是否正确
					if(!isInsideDir(new File(code.getCodeName() +bankCode), file)){
						throw new RuntimeException("兄弟你迷路了吗？");
					}
					if(!dir.exists()){
						dir.mkdirs();
					}
					fileLog = new LSFileLog();
					fileLog.setId(uuid);
				}else{
					file = new File(fileLog.getSaveDir());
					position = fileLog.getBreakPosition();
					
					// A different file name means a new file: the partial file is deleted, the
					// offset resets to 0, and the old log id is reused on a fresh record.
					if(!fileLog.getFileName().equals(fileName)){
						file.delete();
						
						String uuid = fileLog.getId();
						File dir = new File(code.getCodeName() +bankCode +"/" + officeCode +"/"+ lsCont.getMakeDate()+"/"+contNo+"/zip/");
						file = new File(dir,fileName);
						//判断路径是否正确
						if(!isInsideDir(new File(code.getCodeName() +bankCode), file)){
							throw new RuntimeException("兄弟你迷路了吗？");
						}
						if(!dir.exists()){
							dir.mkdirs();
						}
						position = 0;		
						fileLogDao.delFileLog(fileLog);
						fileLog = new LSFileLog();
						fileLog.setId(uuid);
					}
				}
				//向客户端发送响应信息
				JSONObject response = new JSONObject();
				response.put("contNo", contNo);
				response.put("position", position);
				String message = response.toString() + "\r\n";
				outStream.write(message.getBytes());
				if(fileLog.getStartTime() == null || "".equals(fileLog.getStartTime())){
					fileLog.setStartTime(new Date());
				}
				// Returns the absolute offset reached, not the bytes received in this session. For
				// example, resuming at 4000 and receiving 1000 bytes returns 5000.
				long length = fileWrite(position, fileLength, file, inStream);			
				
				//保存文件上传日志
				fileLog.setEndTime(new Date());
				fileLog.setContNo(contNo);
				fileLog.setSaveDir(file.getAbsolutePath());
				fileLog.setFileName(fileName);
				// Storing the offset lets an interrupted upload resume from this point on the next
				// connection.
				fileLog.setBreakPosition(length);
				fileLog.setMd5(md5);
				fileLog.setIsFinish('N');
				//Determine whether the file has been uploaded
				if(length == Long.parseLong(fileLength)){
					String fileMd5 = Md5Util.getMD5(file);
					if(md5.equalsIgnoreCase(fileMd5)){
						finish = "Y";
						fileLog.setIsFinish('Y');
					}else{
						// On an MD5 mismatch, the finally block deletes the log, so the next
						// attempt restarts from offset 0.
						finish = "N";
					}
					//向客户端发送响应信息
					String finishMessage = "finish="+finish+"\r\n";
					outStream.write(finishMessage.getBytes());
				}
				fileLog.setOfficeCode(jsonObject.getString("officeCode"));
				fileLog.setClientIP(jsonObject.getString("clientIP"));
				fileLog.setLocalNetPoint(jsonObject.getString("networkName"));
				fileLogDao.saveFileLog(fileLog);							
			}

		}catch (Exception e) {
			logger.error("upload exception:{}",e);
		}finally{
			//关闭资源
			close(outStream,inStream,socket);
			//删除上传失败的日志记录
			if(finish != null){
				if(finish.equals("N")){
					if(fileLog != null && fileLog.getId() != null) {
						fileLogDao.delFileLog(fileLog);
					}
					
				}else if(finish.equals("Y")){
					// On success the contract moves to C, records the zip path, and gets its zip
					// end time.
					lsCont = contDao.findByContNo(contNo);
					Date date = new Date(System.currentTimeMillis());
					lsCont.setModifyDate(sdf1.format(date));
					lsCont.setModifyTime(sdf2.format(date));
					lsCont.setInteractive("C");
					lsCont.setZipUrl(file.getAbsolutePath());
					contDao.saveCont(lsCont);
					
					lsContTime = contTimeDao.findByContNo(contNo);
					lsContTime.setZipEndTime(contsdf.format(date));
					contTimeDao.saveContTime(lsContTime);
					logger.debug("socker接收文件完成");
				}
			}
		}
		
	}

	/**
	 * 开始写流
	 * @param position
	 * @param filelength
	 * @param file
	 * @param inStream
	 * @return
	 */
	public long fileWrite(long position,String filelength,File file,PushbackInputStream inStream){
		long length = 0;
		RandomAccessFile fileOutStream = null;
		try {
			// Mode "rwd" writes file content synchronously to storage on every write.
			fileOutStream = new RandomAccessFile(file,"rwd");
			// Seeking to the resume offset places new bytes after the data already received; the
			// file is not truncated.
			fileOutStream.seek(position);
			byte[] buffer = new byte[1024*1024];
			int len = -1;
			// Counting starts at position, so the comparison below is against the total file
			// length.
			length = position;
			len = inStream.read(buffer);
			while(len!= -1){
				fileOutStream.write(buffer, 0, len);
				length += len;
				// The loop stops when the total equals the declared length; otherwise it reads
				// until end of stream or until the socket timeout raises an IOException.
				if(length == Long.parseLong(filelength)){
					break;
				}
				len = inStream.read(buffer);
				// A 100 ms pause after each read limits a connection to at most one 1 MiB buffer
				// per 100 ms.
				Thread.sleep(100);
			}
		}catch (FileNotFoundException e) {
			logger.info(e.getMessage());
		}catch (IOException e) {
			logger.info(e.getMessage());
		}catch (InterruptedException e) {
			logger.info(e.getMessage());
		}finally{
			try {			
				if(fileOutStream != null){
					fileOutStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				logger.info("close stream exception:{}",e.getMessage());
			}
		}
		return length;
	}
	
	/**
	 * Canonical paths resolve ".." and links. The trailing separator keeps a base of "/data/b1"
	 * from accepting "/data/b10/x".
	 */
	private static boolean isInsideDir(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		if(!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	/***
	 * 关闭资源
	 * @param outStream
	 * @param inStream
	 * @param socket
	 */
	public void close(OutputStream outStream,PushbackInputStream inStream,Socket socket){
		// Closes in order: output, input, socket. An exception on an earlier close skips the later
		// ones.
		try {
			if(outStream != null){			
				outStream.close();
			}

			if(inStream != null)
				inStream.close();
			socket.close();
		}catch (IOException e) {
			e.printStackTrace();
			logger.info("close stream exception={}",e.getMessage());
		}
	}
	
	/***
	 * 接收错误日志
	 * @param socket
	 * @param head
	 */
	public void receiveErrorlog(Socket socket,String head){
		PushbackInputStream inStream = null;
		OutputStream outStream = null;
		String finish = null;
		// Error logs use their own configured root directory.
		LDCode code = codeDao.findById("errorlog", "savePath");
		try {
			inStream = new PushbackInputStream(socket.getInputStream());
			if(head != null) {
				JSONObject jsonObject = new JSONObject(head);
				String fileLength = jsonObject.getString("fileLength");
				String fileName = jsonObject.getString("fileName");
				String officeCode = jsonObject.getString("officeCode");
				String localNetPoint = jsonObject.getString("networkName");
				String clientIP = jsonObject.getString("clientIP");
				String userName = jsonObject.getString("userName");
				// The bank code comes from the IP table row for the peer address; an unknown
				// address throws and is only logged.
				LSIp lsIp = ipDao.findByIp(socket.getInetAddress().getHostAddress());
				if(lsIp == null) {
					throw new RuntimeException("客户端ip在ip表里没有记录");
				}
				// A millisecond timestamp directory keeps repeated uploads of the same file name
				// apart.
				File dir = new File(code.getCodeName()+lsIp.getBankCode()  +"/" +officeCode +"/errorlog/"+System.currentTimeMillis());
				File file = new File(dir,fileName);
				//判断路径是否正确
				if(!isInsideDir(new File(code.getCodeName()+lsIp.getBankCode()), file)) {
					throw new RuntimeException("兄弟你迷路了吗？");
				}
				if(!dir.exists()){
					dir.mkdirs();
				}
				// Error logs always start at offset 0; there is no resume.
				int position = 0;
				outStream = socket.getOutputStream();
				JSONObject response = new JSONObject();
				response.put("position", position);
				String message = response.toString() + "\r\n";
				outStream.write(message.getBytes());			
				long length = fileWrite(position , fileLength , file, inStream);
				// finish=OK is sent only for a complete transfer, but the error-log row is saved
				// either way.
				if(length == Long.parseLong(fileLength)){
					//向客户端发送响应信息
					String finishMessage = "finish=OK\r\n";
					outStream.write(finishMessage.getBytes());
				}
				LSErrorLog lsErrorLog = new LSErrorLog();
				lsErrorLog.setOfficeCode(officeCode);
				lsErrorLog.setFileName(fileName);
				lsErrorLog.setModifyTime(new Date());
				lsErrorLog.setClientIP(clientIP);
				lsErrorLog.setSaveDir(dir.getAbsolutePath());
				lsErrorLog.setUserName(userName);
				lsErrorLog.setNetworkName(localNetPoint);
				errorLogDao.saveErrorLog(lsErrorLog);
			}
		} catch (Exception e) {
			logger.info("上传客户端错误日志失败：{}" , e);
		} finally {
			close(outStream,inStream,socket);
			if(finish != null  ){
				if(finish.equals("Y")){
					logger.info("socker接收文件完成");
				} 
			}
		}

		
	}
	
}
