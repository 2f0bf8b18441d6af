package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.LDCode;
import com.sylarix.easyrecordhs.entity.LSProduct;
import com.sylarix.easyrecordhs.vo.BusinessForm;
import com.sylarix.easyrecordhs.vo.ProductForm;
import com.sylarix.easyrecordhs.vo.ProductInfo;

import java.util.List;

/**
 * 
* @ClassName: ProductService.java 
* @Description: 险种/产品类别 
 */
public interface ProductService {
	/**
	 * 
	* @Title: getBusinessList 
	* @Description: 根据主险获取对应的附险信息
	* @param codeType
	* @return
	 */
	public List<BusinessForm> getBusinessList(String codeType);
	

	/**
	 * 
	* @Title: getProductList 
	* @Description: 获取对应业务的产品列表
	* @param S_BussID 业务ID
	* @return
	 */
	public List<ProductForm> getProductList(String S_BussID);
	/**
	 * 
	* @Title: getProductListByBusiAndRisk 
	* @Description: 根据业务类型和险种信息获取产品列表
	* @param businessTypeCode 业务ID
	* @param productRiskLevels
	* @return
	 */
	public List<ProductForm> getProductListByBusiAndRisk(String businessTypeCode,String productRiskLevels);
	
	/**
	 * @Title: getProductInfo
	 * @Description: 根据险种编号代码获取产品信息
	 * @param productCode
	 * @return
	 */
	public ProductInfo getProductInfo(String productCode);
	
	/**
	 * @Title: findByProductCode 
	 * @Description: 根据产品编码，获取对应险种名称等信息
	 * @param productCode
	 * @return
	 */
	public List<LSProduct> findByProductCode(String [] productCode);
	/**
	 * @Title: findByCodeType 
	 * @Description: 根据codetype查询公共代码表（用于承保 产品代码渲染）
	 * @param codeType
	 * @return
	 */
	public List<LDCode> findByCodeType(String codeType);
	
}
