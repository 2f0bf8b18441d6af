package com.sylarix.easyrecordhs.services;

import com.sylarix.almond.commons.transmit.vo.RequestResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.multipart.MultipartFile;

/** 
* @ClassName: ImpAndFileService.java
* @Description: ImpAndFileService 录保折控件
*/
public interface ImpAndFileService {

	/**
	 * @Title: saveImgAndFile
	 * @Description: file base64位文件数据 转成附件 保存数据 pdf
	 * @return RequestResult
	 **/
	RequestResult saveImgAndFile(String contNo, String message, String imgsPath, MultipartFile[] attach,
			String type, HttpSession session) throws Exception;

	/**
	 * @Title: saveImg
	 * @Description: 保存图片
	 * @return RequestResult
	 **/
	RequestResult saveImg(HttpServletRequest request);

}
