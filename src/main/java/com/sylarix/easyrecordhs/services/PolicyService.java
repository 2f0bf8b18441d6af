package com.sylarix.easyrecordhs.services;

import com.sylarix.almond.commons.transmit.data.ServiceResult;
import com.sylarix.almond.commons.transmit.vo.RequestResult;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.vo.AppntForm;
import com.sylarix.easyrecordhs.vo.ContForm;
import com.sylarix.easyrecordhs.vo.PictureForm;
import com.sylarix.easyrecordhs.vo.VideoForm;

import java.util.List;

/** 
* @ClassName: PolicyService.java
* @Description: PolicyService 保单录入
*/
public interface PolicyService {

	/**
	 * @Title: saveContInfo 
	 * @Description: 保存保单信息
	 * @param contForm
	 * @return
	 */
	public ServiceResult<String, String[]> saveContInfo(ContForm contForm);
	/**
	 * @Title: saveAppntInfo 
	 * @Description: 保存投保人信息
	 * @param appntForm
	 * @param contNo
	 * @return
	 */
	public ServiceResult<String, String[]> saveAppntInfo(AppntForm appntForm, String contNo);
	/**
	 * @Title: savePolicy
	 * @Description: 保单录入
	 * @param contForm
	 * @param appntForm
	 * @param products
	 * @param amount
	 * @param currencyType
	 * @return
	 */
	public RequestResult savePolicy(ContForm contForm, AppntForm appntForm, List<LSProduct> products, List<String> amount, List<String> currencyType);
	/**
	 * @Title: saveProductInfo 
	 * @Description: 保存险种信息
	 * @param products
	 * @param contNo
	 * @return
	 */
	public ServiceResult<String, String[]> saveProductInfo(List<LSProduct> products, String contNo, List<String> amount,
			List<String> currencyType);
	/**
	 * @Title: saveVideoInfo
	 * @Description: 保存文件(视频点位)
	 * @param videoForm
	 * @return
	 */
	public ServiceResult<String, String[]> saveVideoInfo(VideoForm videoForm);
	/**
	 * @Title: savePictureInfo 
	 * @Description: 保存文件（图片点位）
	 * @param pictureForm
	 * @return
	 */
	public ServiceResult<String, String[]> savePictureInfo(PictureForm pictureForm);
	/**
	 * @Title: saveVideoAndPicture 
	 * @Description: 保存视频和图片点位
	 * @return
	 */
	public RequestResult saveVideoAndPicture(VideoForm videoForm, PictureForm pictureForm, String type);

}
