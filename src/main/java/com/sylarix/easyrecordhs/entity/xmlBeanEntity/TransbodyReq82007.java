/*
 * Request body for message 82007, which XStream maps to a TRANSBODY element. It holds one VERBALS
 * holder made of a count string and a list of VERBAL entries, and each entry carries company, risk
 * and script-point values as strings. Callers fill it through the setters. Nothing links the count
 * to the list size, so both must be set together.
 */
package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/** 
* @ClassName: TransbodyReq82007.java
* @Description: TransbodyReq82007
*/
@XStreamAlias("TRANSBODY")
public class TransbodyReq82007 implements Transbody,Serializable {
	
	private static final long serialVersionUID = -2584346556731145535L;
	
	/**
	 * Stays null until setVERBALS is called, so code reading getVERBALS must handle that case.
	 */
	private VERBALS VERBALS;

	public VERBALS getVERBALS() {
		return VERBALS;
	}

	public void setVERBALS(VERBALS VERBALS) {
		this.VERBALS = VERBALS;
	}

	public static class VERBALS{
		/**
		 * Kept as text and never computed from VERBAL: a caller that adds three entries must also
		 * set this to "3" itself.
		 */
		private String VERBALCOUNT;
		/**
		 * Has no initializer, unlike the matching list in TransbodyReq82008, so getVERBAL returns
		 * null until setVERBAL supplies a list.
		 */
		private List<VERBAL> VERBAL;
		public String getVERBALCOUNT() {
			return VERBALCOUNT;
		}
		public void setVERBALCOUNT(String VERBALCOUNT) {
			this.VERBALCOUNT = VERBALCOUNT;
		}
		public List<VERBAL> getVERBAL() {
			return VERBAL;
		}
		/**
		 * Stores the caller's list reference as given, so later changes to that list show up in
		 * this holder.
		 */
		public void setVERBAL(List<VERBAL> VERBAL) {
			this.VERBAL = VERBAL;
		}
		/**
		 * The only constructor takes no arguments, so instances start empty and are filled through
		 * the setters.
		 */
		public VERBALS() {
		}
	}
	public static class VERBAL{
		private String COMPANY;
		private String COMCODE;
		//ID
		private String DESCRIBEID;
		//风险代码
		private String RISKCODE;
		//风险名称
		private String RISKNAME;
		//风险类别 
		private String RISKTYPE;
		//话术编码
		private String QCPOINTCODE;
		//话术名称
		private String QCPOINT;
		//话术描述
		private String QCTRICK;
		//顺序号
		private String ORDERNO;
		public String getCOMPANY() {
			return COMPANY;
		}
		public void setCOMPANY(String COMPANY) {
			this.COMPANY = COMPANY;
		}
		public String getDESCRIBEID() {
			return DESCRIBEID;
		}
		public void setDESCRIBEID(String DESCRIBEID) {
			this.DESCRIBEID = DESCRIBEID;
		}
		public String getRISKCODE() {
			return RISKCODE;
		}
		public void setRISKCODE(String RISKCODE) {
			this.RISKCODE = RISKCODE;
		}
		public String getRISKNAME() {
			return RISKNAME;
		}
		public void setRISKNAME(String RISKNAME) {
			this.RISKNAME = RISKNAME;
		}
		public String getRISKTYPE() {
			return RISKTYPE;
		}
		public void setRISKTYPE(String RISKTYPE) {
			this.RISKTYPE = RISKTYPE;
		}
		public String getQCPOINTCODE() {
			return QCPOINTCODE;
		}
		public void setQCPOINTCODE(String QCPOINTCODE) {
			this.QCPOINTCODE = QCPOINTCODE;
		}
		public String getQCPOINT() {
			return QCPOINT;
		}
		public void setQCPOINT(String QCPOINT) {
			this.QCPOINT = QCPOINT;
		}
		public String getQCTRICK() {
			return QCTRICK;
		}
		public void setQCTRICK(String QCTRICK) {
			this.QCTRICK = QCTRICK;
		}
		public String getORDERNO() {
			return ORDERNO;
		}
		public void setORDERNO(String ORDERNO) {
			this.ORDERNO = ORDERNO;
		}
		public String getCOMCODE() {
			return COMCODE;
		}
		public void setCOMCODE(String COMCODE) {
			this.COMCODE = COMCODE;
		}
	}
}
