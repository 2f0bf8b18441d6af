/*
 * Maps LDCODE rows to an entity whose composite key is held in the nested LDCodePk, plus three
 * text columns. The key class defines value equality over both parts, which JPA needs to match a
 * loaded row to its identity. toString reads through the key, so it assumes the key is set.
 */
package com.sylarix.easyrecordhs.entity;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Code table: settings (paths, state names, risk levels) and codes pushed in by the XML interface
 * (businessType, orgCode). A row is named by codeType plus code. LDCodeJpa also looks rows up by
 * CODE alone, so a code should be unique across code types.
 */
@Entity
@Table(name = "LDCODE")
public class LDCode {

	/**
	 * Set the key before persisting: there is no generator, so JPA takes codeType and code exactly
	 * as given.
	 */
	@EmbeddedId
	private LDCodePk ldCodePk;

	@Column(name = "CODENAME")
	private String codeName;

	/**
	 * For codeType 'message_type': the interactive state a contract takes (request 82008).
	 */
	@Column(name = "COMCODE")
	private String comCode;

	/**
	 * Sort key of the row; the video list orders by it, highest first.
	 */
	@Column(name = "OTHERSIGN")
	private String atherSign;

	public LDCodePk getLdCodePk() {
		return ldCodePk;
	}

	public void setLdCodePk(LDCodePk ldCodePk) {
		this.ldCodePk = ldCodePk;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getAtherSign() {
		return atherSign;
	}

	public void setAtherSign(String atherSign) {
		this.atherSign = atherSign;
	}

	@Override
	public String toString() {
		// Throws NullPointerException while ldCodePk is still null, as on a freshly constructed
		// entity.
		return "LDCode{" +
				"codeType='" + ldCodePk.getCodeType() + '\'' +
				", code='" + ldCodePk.getCode() + '\'' +
				", codeName='" + codeName + '\'' +
				", comCode='" + comCode + '\'' +
				", atherSign='" + atherSign + '\'' +
				'}';
	}

	/**
	 * The key of an LDCODE row. The JPQL in LDCodeJpa names the columns CODETYPE and CODE
	 * unqualified.
	 */
	@Embeddable
	public static class LDCodePk implements Serializable {

		private static final long serialVersionUID = 1L;

		@Column(name = "CODETYPE")
		private String codeType;

		@Column(name = "CODE")
		private String code;

		/**
		 * JPA needs this no-argument constructor to instantiate the key when it loads rows.
		 */
		public LDCodePk() {
		}

		public LDCodePk(String codeType, String code) {
			this.codeType = codeType;
			this.code = code;
		}

		public String getCodeType() {
			return codeType;
		}

		public void setCodeType(String codeType) {
			this.codeType = codeType;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof LDCodePk)) {
				return false;
			}
			LDCodePk other = (LDCodePk) o;
			// Objects.equals treats two nulls as equal, so two keys with null codeType and the
			// same code compare equal.
			return Objects.equals(codeType, other.codeType) && Objects.equals(code, other.code);
		}

		@Override
		public int hashCode() {
			// Consistent with equals: equal keys hash alike; for example, two LDCodePk("a", "b")
			// give the same hash.
			return Objects.hash(codeType, code);
		}
	}
}
