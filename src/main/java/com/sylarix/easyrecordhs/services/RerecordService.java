package com.sylarix.easyrecordhs.services;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.util.Map;

/** 
* @ClassName: RerecordService.java
* @Description: RerecordService 重录接口
*/
public interface RerecordService {

	/**
	 * @Title: rerecordCont 
	 * @Description: 重录音
	 * @param params map
	 * @return
	 */
	public ServiceResult<String,String[]> rerecordCont(Map params);
	
	/**
	 * 
	* @Title: ignoreVideo 
	* @Description: 视频不存在时，调用此方法
	* @param params
	* @return ServiceResult<String,String[]>
	 */
	public ServiceResult<String,String[]> ignoreVideo(Map params);
	
	/**
	 * 
	* @Title: ignoreFile 
	* @Description: 录制异常，调用此方法处理文件，更新单证类型为99（表示录制异常） 
	* @param params 
	* @return ServiceResult<String,String[]>
	 */
	public ServiceResult<String,String[]> ignoreFile(Map params);
	/**
	 * @Title: saveVideoInfo 
	 * @Description: 新增视频信息
	 * @param params
	 * @return
	 */
	public boolean saveVideoInfo(Map params);
}
