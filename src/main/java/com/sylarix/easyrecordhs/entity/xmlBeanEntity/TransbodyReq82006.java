package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: TransbodyReq82006.java
* @Description: TransbodyReq82006
*/
@XStreamAlias("TRANSBODY")
public class TransbodyReq82006 implements Transbody, Serializable{
	
	/**
	 * Changing this value breaks reading back instances serialized under the old value.
	 */
	private static final long serialVersionUID = -5516458734124140937L;

	/**
	 * XStream writes fields by name, so renaming VIDEO or any public field below renames its XML
	 * element.
	 */
	private VIDEO VIDEO;

	public VIDEO getVIDEO() {
		return VIDEO;
	}

	/**
	 * The parameter name differs only in case, so this assignment sets the field.
	 */
	public void setVIDEO(VIDEO vIDEO) {
		VIDEO = vIDEO;
	}

	
	
	/**
	 * Fields left null are dropped from the XML. Fields initialised to "" are still written, as
	 * empty elements.
	 */
	public static class VIDEO{
		// 单证编码 String Y RiskSN
		public String DOCCODE;
		// 单证类型 String N 00
		public String TYPE;
		// 主机名称 -- 拼ip
		public String HOSTNAME;
		// 业务号 String Y 保单号
		public String BUSINESSNO;
		// 流水号（回访）
		public String BEFOREBUSINESSNO;
		// 投保日期 String Y yyyy-mm-dd -- 时间戳
		public String POLAPPLYDATE;
		
		// 业务类型 String Y 1:个单 2:团单 3:银邮  4:银代
		public String BUSSTYPE;
		// 子业务类型 String N
		public String SUBTYPE;
		// 音频渠道 数字类型 Y 1=普通单 12=简易单 7=双录 2=纯视频（整个过程都录制，包括雷达）  
		// 11=纯视频（双录前) 13=雷达段
		public String CHANNEL = "1";
		// 图片页数 数字类型 取决于图片list  循环提取
		public String NUMPAGES;
		// 险种个数 数字类型 取决于PRODUCTS  循环提取
		public String NUMPRODUCTS;
		// 代理人编码 String Y
		public String AGENTID;
		// 代理人姓名
		public String AGENTNAME;
		// 代理人重复项
		public String REPEATPERSON;
		// 代理人重复项-代码
		public String REPEATPERSONCODE;
		// 销售渠道
		public String COMPANY;
		// 险种大类
		public String RISKTYPE;
		// 险种大类-编码
		public String RISKTYPECODE;
		// 投保人编码 String Y
		public String APPNTNO;
		// 投保人姓名 String Y
		public String APPNTNAME;
		// 投保人证件号码
		public String APPNTIDNO;
		// 投保人照片
		public String APPNTIDIMG;
		// 投保人证件生日
		public String APPNTBIRTHDAY;
		// 投保人地址
		public String APPNTADRESS;
		// 投保人性别 String Y
		public String APPNTSEX;
		// 投保人证件类型 String Y
		public String APPNTIDTYPE;
		// 投保人年龄 数字类型 Y 10
		public String APPNTAGE;
		// 投保人风险等级 String Y 低
		public String APPNTRISKGRADE;
		// 是否高龄件 String N 0=系统判断是否 1=人工判断是 系统判断 人工判断
		public String ISADVANCEDAGE;
		// 是否为首次购买人 String N 0=系统判断否 1=人工判断是  
		public String ISFIRSTBUY;
		// 是否录制指定人 String N 0=系统判断否 1=人工判断是
		public String ISFIXEDPERSON;
		// 投保人重复项 String N
		public String REMARKS;
		// 机构代码
		public String COMCODE;
		// 借款编码
		public String FINANCEDCODE;
		// 借款机构
		public String FINANCEDCOMCODE;
		// 录音开始时间 YYYY-MM-DD HH:MM:SS
		public String STARTSCANDATE;
		// 录音结束时间  YYYY-MM-DD HH:MM:SS
		public String ENDSCANDATE;
		// 上传日期-日期
		public String UPLOADDATE;
		// 上传日期-时间
		public String UPLOADTIME;
		// 来源系统
		public String RESOURCE;
		// 被保人名字
		public String INSURDENAME="";
		// 被保人证件类型
		public String INSUREDIDTYPE="";
		// 被保人照片 String Y base64
		public String INSUREDIDIMG="";
		// 被保人证件号码 String Y
		public String INSUREDIDNO="";
		// 被保人生日 String Y yyyy-mm-dd
		public String INSUREDBIRTHDAY="";
		// 被保人地址
		public String INSUREDADRESS="";
		// 被保人性别
		public String INSUREDSEX="";
		// 被保人年龄
		public String INSUREDAGE="";
		// 录制日期
		public String RECDATE="";
		// 录制时间
		public String RECTIME="";
		// 银行代码
		public String BANKCODE="";
		// 银行网点
		public String BANKNETWORK="";
		
		/**
		 * An empty string here still produces an element in the output.
		 */
		public String PROPERSON="";
		// 数据类型
		public String DATATYPE="";
		// 状态
		public String STATUS="";
		
		public String QCCONCLUSION="";
		
		public String OPERATION="";
		// 页信息
		public PAGES PAGES;
		// 险种信息
		public PRODUCTS PRODUCTS;
		/**
		 * The field and its type share the name PAGES; inside this class PAGES refers to the
		 * field.
		 */
		public PAGES getPAGES() {
			return PAGES;
		}
		public void setPAGES(PAGES pAGES) {
			PAGES = pAGES;
		}
		public PRODUCTS getPRODUCTS() {
			return PRODUCTS;
		}
		public void setPRODUCTS(PRODUCTS PRODUCTS) {
			this.PRODUCTS = PRODUCTS;
		}
	}
	
	/**
	 * PAGECOUNT is not computed from the PAGE list. Whoever fills the list must set it to match,
	 * e.g. three PAGE entries means "3".
	 */
	public static class PAGES{
		// 页数  数字类型
		public String PAGECOUNT;
		// 图像信息 数组类型  数组类型可根据录制情况循环填入
		public List<PAGE> PAGE = new ArrayList<PAGE>();
	}
	
	/**
	 * All values are strings, including numeric ones such as RECDURATION and FILESIZE, so no
	 * format is checked here.
	 */
	public static class PAGE{
		// 文件类型
		public String FILETYPE;
		// 图片编码 String Y
		public String PAGENAME;
		// 图片格式 String  jpg等图片格式
		public String PAGESUFFIX;
		// 云库地址 String
		public String URL;
		// 录像-录制人员 String N
		public String RECORDER;
		// 图片时间点 String N
		public String IMGTIMEPOINT;
		// 图片-上传日期-yyyy-mm-dd
		public String RECDATE;
		// 图片-上传时间
		public String RECTIME;
		// 音频时长 数字类型 N
		public String RECDURATION;
		// 文件大小 数字类型 N
		public String FILESIZE;
		// 话术id String N
		public String POINTID;
		// 话术内容描述（父类）
		public String DESCRIBEID;
		// 话术内容
		public String DESCRIBETEXT;
	}
	
	/**
	 * The list starts empty rather than null, so an element is always present. NUMPRODUCTS in
	 * VIDEO is kept in step by the caller.
	 */
	public static class PRODUCTS{
		public List<PRODUCT> PRODUCT = new ArrayList<PRODUCT>();
	}
	
	/**
	 * INVESTMENT marks a main product with "0" and an additional product with "1".
	 */
	public static class PRODUCT{
		// 是否保单下主险：0：主险  1：附险  
		public String INVESTMENT;
		// 产品类别编码
		public String BUSINESSTYPECODE;
		// 产品类别-名称
		public String BUSINESSTYPENAME;
		// 产品类型编码
		public String PRODUCTTYPECODE;
		// 产品类型-名称
		public String PRODUCTTYPENAME;
		// 险种代码 String Y
		public String PRODUCTCODE;
		// 险种名称 String Y
		public String PRODUCTNAME;
		// 险种风险等级-名称 String Y
		public String PRODUCTRISKLEVELS;
		// 产品所属-名称 String Y
		public String COMPANYNAME;

	}
}
