/*
 * Quality-inspection feedback body for message 82008, which XStream maps to TRANSBODY. QCFEEDBACKS
 * carries the case identifiers and result, together with a QCQUESTIONS list of issues and a
 * QCPOINTS list of script points. All nested fields are public and are written directly.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
* @ClassName: TransbodyReq82008.java
* @Description: TransbodyReq82008 传输体（质检）
*/
@XStreamAlias("TRANSBODY")
public class TransbodyReq82008 implements Transbody,Serializable {

	private static final long serialVersionUID = -5124637531596248243L;

	/**
	 * Null until setQCFEEDBACKS is called, even though the nested question and point holders
	 * inside it are created eagerly.
	 */
	private QCFEEDBACKS QCFEEDBACKS;

	public QCFEEDBACKS getQCFEEDBACKS() {
		return QCFEEDBACKS;
	}

	public void setQCFEEDBACKS(QCFEEDBACKS qCFEEDBACKS) {
		QCFEEDBACKS = qCFEEDBACKS;
	}
	
	public static class QCFEEDBACKS{
		// 业务号
		public String BUSINESSNO;
		// 单证编码
		public String DOCCODE;
		// 代理人编码
		public String AGENTID;
		// 质检类型 String N
		public String QCOPERATOR;
		// 通过成功 是失败
		public String ISFLAG;
		// 质检备注
		public String REMARKS;
		// 质检个数
		public String QCRECORDCOUNT;
		// qc问题
		public QCQUESTIONS QCQUESTIONS=new QCQUESTIONS();
		// qc话术
		public QCPOINTS QCPOINTS=new QCPOINTS();
	}
	
	public static class QCQUESTIONS{
		// 个数
		public String QCFEEDBACKCOUNT;
		
		/**
		 * Starts as an empty list, so callers can add entries without a null check.
		 * QCFEEDBACKCOUNT is not updated from it and must be set separately.
		 */
		public List<QCFEEDBACK> QCFEEDBACK=new ArrayList<QCFEEDBACK>();
	}
	public static class QCFEEDBACK{
		// 问题类型
		public String ISSUETYPES;
		// 问题描述
		public String ISSUEDESC;
		// 问题处理日期
		public String ISSUEDATE;
	}
	
	public static class QCPOINTS{
		public String VERBALCOUNT;
		public List<VERBAL> VERBAL=new ArrayList<VERBAL>();
	}
	/**
	 * Has the same fields as TransbodyReq82007.VERBAL but is a separate class, public and without
	 * accessors, so values must be copied between the two field by field.
	 */
	public static class VERBAL{
		public String COMPANY;
		public String COMCODE;
		//ID
		public String DESCRIBEID;
		//风险代码
		public String RISKCODE;
		//风险名称
		public String RISKNAME;
		public String QCPOINT;
		public String QCTRICK;
		public String ORDERNO;
		//风险类别 
		public String RISKTYPE;
		//话术编码
		public String QCPOINTCODE;
	}
}
