package com.sylarix.easyrecordhs.services;

/** 
* @ClassName: VideoService.java
* @Description: 视频处理接口
*/
public interface VideoService {

	//访问地址 返回信息 base64 视频 base64
	public String postToURL(String contNo, String unZipPath);
	
	/**
	 * @Title: transVideo
	 * @Description: 加密视频转成base64位 回显到前端
	 * @param contNo
	 * @return base64位字符串
	 **/
	public String transVideo(String contNo);
	
	/**
	 * @Title: decryFile 
	 * @Description: 加密视频解密	
	 * @param contNo
	 **/
	public String decryFile(String contNo);
	
	/**
	 * @Title: encryptFile
	 * @Description: 解密视频加密	
	 * @param contNo
	 **/
	public void encryptFile(String contNo);
	
	/**
	 * @Title: delFile
	 * @Description: 删除文件	
	 **/
	public void delFile(String filePath);
	
	
}
