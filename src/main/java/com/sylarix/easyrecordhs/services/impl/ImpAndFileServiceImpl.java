/*
 * Stores uploaded images and attachments for a contract under configPath, in folders laid out as
 * bankCode/officeCode/makeDate/contNo and then a subfolder per kind. Each stored file is recorded
 * with a URL that starts with "/private/". saveImg streams multipart parts straight to disk, and
 * on any failure it writes or overwrites one LSError row for the contract. saveImgAndFile sends
 * image paths to a host looked up by office and bank code, and writes attachments locally. Only
 * after both succeed does it set the contract's interactive state and message.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.dao.ContDao;
import com.sylarix.easyrecordhs.dao.ErrorDao;
import com.sylarix.easyrecordhs.dao.FileDao;
import com.sylarix.easyrecordhs.dao.IpDao;
import com.sylarix.easyrecordhs.dao.PictureDao;
import com.sylarix.easyrecordhs.entity.LSCont;
import com.sylarix.easyrecordhs.entity.LSError;
import com.sylarix.easyrecordhs.entity.LSFile;
import com.sylarix.easyrecordhs.entity.LSIp;
import com.sylarix.easyrecordhs.entity.LSPicture;
import com.sylarix.easyrecordhs.services.ImpAndFileService;
import com.sylarix.easyrecordhs.util.HttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;
import javax.transaction.Transactional;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ImpAndFileServiceImpl implements ImpAndFileService {
	
	private static final Logger logger = LoggerFactory.getLogger(ImpAndFileServiceImpl.class);
	
	@Autowired
	private ContDao contDao;
	
	@Autowired
	private PictureDao pictureDao;
	
	@Autowired
	private FileDao fileDao;
	
	@Autowired
	private ErrorDao errorDao;
	
	@Value("${save.configPath}")
	private String configPath;
	
	@Autowired
	private IpDao ipDao;
	
	/**
	 * FastDateFormat instances can be shared across threads, so this singleton service can reuse
	 * them between requests.
	 */
	FastDateFormat sdf1 = FastDateFormat.getInstance("yyyy-MM-dd");
	FastDateFormat sdf2 = FastDateFormat.getInstance("HH:mm:ss");

	private final SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * 上传截图
	 */
	@Override
	public RequestResult saveImg(HttpServletRequest httpServletRequest) {
		String contNo = null;
		try {
			Collection<Part> parts = httpServletRequest.getParts();
			Iterator<Part> iterator = parts.iterator();
			// size caps how many parts are written: with size 2 and three parts, only the first
			// two are stored. A missing or non-numeric size sends the call to the error branch.
			Integer size = Integer.parseInt(httpServletRequest.getParameter("size"));
			//获取来源，构建存储地址
			contNo = httpServletRequest.getParameter("contNo");
			// If no contract is found, the next line fails and the error branch records it.
			LSCont lsCont = contDao.findByContNo(contNo);
			String bankCode = lsCont.getBankCode();
			String officeCode = lsCont.getOfficeCode();
			int count = 0;
			LSPicture lsPicture = null;
			Date date = null;
			Part part = null;
			File file = null;
			InputStream inputStream = null;
			FileOutputStream fos = null;
			byte[] buffer = null;
			String fileName = null;
			while (iterator.hasNext()) {
				try {
					date = new Date();
					// The cap is checked before next(), with count starting at 0, so exactly size
					// parts are taken at most.
					if(count>size-1) {
						break;
					}
					
					part = iterator.next();
					String dirPath = bankCode+"/"+officeCode+"/"+lsCont.getMakeDate()+"/"+contNo+"/pictrue/";
					File dir = new File(configPath+dirPath);
				    if (!dir.exists()) {
				    	dir.mkdirs();
				    }
				    // The file is named after the part. isInsideDir rejects names that resolve
				    // outside dir, such as "../x.jpg", by throwing into the error branch.
				    file = new File(dir, part.getName());
				    if (!isInsideDir(dir, file)) {
				    	throw new IOException("invalid file name: " + part.getName());
				    }
				    // The picture row is saved before the bytes are written. This method has no
				    // transaction, so a failed write leaves the row in place.
				    lsPicture = new LSPicture();
				    lsPicture.setContNo(contNo);
				    lsPicture.setBusiType("upload");
				    lsPicture.setMakeDate(sdf1.format(date));
				    lsPicture.setMakeTime(sdf2.format(date));
				    lsPicture.setModifyDate(sdf1.format(date));
				    lsPicture.setModifyTime(sdf2.format(date));
				    lsPicture.setFileSize(String.valueOf(part.getSize()));
				    lsPicture.setUrl("/private/"+dirPath+part.getName());
				    lsPicture.setPicNo(UUID.randomUUID().toString());
				    fileName = part.getName();
				    // The name without its extension is used; a part name with no dot makes
				    // substring throw into the error branch.
				    lsPicture.setPicName(fileName.substring(0, fileName.lastIndexOf(".")));
				    // The type is always "jpg", whatever the part's extension.
				    lsPicture.setPicType("jpg");
				    pictureDao.savePicture(lsPicture);
				    
					inputStream = part.getInputStream();
					fos = new FileOutputStream(file);
					buffer = new byte[1024];
					int len = 0;
					while ((len = inputStream.read(buffer)) != -1) {  
	                    fos.write(buffer, 0, len);  
	                }
				} finally {
					if (fos != null) {
						fos.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
					fos = null;
					inputStream = null;
				}
				// count rises only after a part is fully written. Any exception leaves the whole
				// loop, because it is caught outside.
				count++;
			}
			
		} catch (Exception e) {
			logger.info("contNo={},upload  img error：{}",contNo,e);
			// One error row per contract is reused and overwritten. contNo is still null if the
			// failure came before it was read.
			LSError lsError = errorDao.findByContNo(contNo);
			if(lsError ==null){
				lsError = new LSError();
				lsError.setContNo(contNo);
			}
			lsError.setMakeDatetime(new Date());
			lsError.setErrorMessage(e.getMessage());
			lsError.setERRORTYPE("uploadPicture");
			errorDao.saveError(lsError);
			return new RequestResult(false,"操作异常");
		}
		return new RequestResult(true,"上传图片成功");
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		// The trailing separator stops a sibling such as /a/bc from matching dir /a/b. "/a/bc/x"
		// does not start with "/a/b/".
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 保存图片和文件
	 * @param contNo
	 * @param message
	 * @param imgsPath
	 * @param attach
	 * @param type
	 * @param session
	 * @return
	 */
	@Override
	@Transactional
	public RequestResult saveImgAndFile(String contNo, String message, String imgsPath,
										MultipartFile[] attach, String type, HttpSession session
			) throws Exception {
		LSCont lsCont = contDao.findByContNo(contNo);
		logger.info("saveImgAndFile contNo{},message={},imgsPaths={},fileSize={}",
				contNo,message,imgsPath,attach.length);
		if(lsCont == null){
			logger.info("saveImgAndFile cont not exists");
			return new RequestResult(false,"此单不存在");
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
		//通过机构和网点获取到上传文件夹
		String officeCode = session.getAttribute("officeCode").toString();
		String bankCode = session.getAttribute("bankCode").toString();
		LSIp lsIp = ipDao.findByOfficeCodeAndBankCode(officeCode, bankCode);
		// 上传图片
		if(!StringUtils.isEmpty(imgsPath)) {
			// Paths are sent as a JSON array with contNo to port 15962 on the office's host. A
			// false success stops the call before attachments or contract changes.
			String[] pics = imgsPath.split(",");
			Map map = new HashMap();
			map.put("filePath", pics);
			map.put("contNo", contNo);
			String result = HttpUtil.doPost("http://" + lsIp.getIpAddr() + ":15962/easyrecordHS/uploadFile", JSONObject.valueToString(map), null, null);
			JSONObject object = new JSONObject(result);
			logger.info("contNo{} upload picture  isSuccess={},message={}", contNo, object.get("success"), object.get("message"));
			if (object.getBoolean("success") == false) {
				logger.info("upload picture error contNo={}", contNo);
				return new RequestResult(false, "上传图片失败");
			}
		}
		// Only the first attachment's size is checked. An empty array or an empty first file skips
		// all attachment handling.
		if(attach.length ==0 ||attach[0].getSize() == 0){
			
		}else {
			// 上传文件
			String fileName ="";
			File file = null;
			String dirPath = bankCode+"/"+officeCode+"/"+lsCont.getMakeDate()+"/"+contNo+"/attach/";
			File dir = new File(configPath+dirPath);
			if (!dir.exists()) {
				boolean flag = dir.mkdirs();
				logger.info("upload priturOrFile=>mkdir dir success{}",flag);
			}
			for (int i = 0; i < attach.length; i++) {
				String oldFileName = attach[i].getOriginalFilename();
				String suffix = FilenameUtils.getExtension(oldFileName);
				// 生成新的文件名（加序号：同一毫秒内的多个附件不互相覆盖）
				fileName = System.currentTimeMillis() + "_" + i + "." + suffix;
				file = new File(dir, fileName);
				byte[] bytes = attach[i].getBytes();
				// try-with-resources closes the stream even when write throws.
				try (BufferedOutputStream buffStream = new BufferedOutputStream(new FileOutputStream(file))) {
					buffStream.write(bytes);
				}
				// The row is saved only after its file is written. A later rollback of this
				// transaction removes rows but leaves files on disk.
				LSFile lsFile = new LSFile();
				lsFile.setContNo(contNo);
				lsFile.setFileName(file.getName());
				lsFile.setFileType(suffix);
				lsFile.setUrl("/private/" + dirPath + fileName);
				Date date = new Date(System.currentTimeMillis());
				lsFile.setMakeDate(sdf1.format(date));
				lsFile.setMakeTime(sdf2.format(date));
				lsFile.setModifyDate(sdf1.format(date));
				lsFile.setModifyTime(sdf2.format(date));
				lsFile.setFileSize(String.valueOf(attach[i].getSize()));
				fileDao.saveFile(lsFile);
			}
		}
		// Only the exact string "true" gives "A"; anything else, including null, gives "U".
		if("true".equals(type)){
			lsCont.setInteractive("A");
		}else {
			lsCont.setInteractive("U");
		}
		lsCont.setContent(message);
		contDao.saveCont(lsCont);
		logger.info("saveImgAndFile contNo{} upload success", contNo);
		return new RequestResult(true, "上传成功");
	}

}
