/*
 * Maps LSDESKEY as a JPA entity whose key is composite, made of the contract number and the file
 * name, and embedded as LsDesKeyPK. The key value itself is held in key1 as text. Equal keys
 * depend on the equals and hashCode of the nested class, so JPA can match rows by both parts.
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
 * The DES key a client used to encrypt the video of a contract. Keyed by contract and file name;
 * PolicyServiceImpl keeps one key per contract by deleting the old row first.
 */
@Entity
@Table(name = "LSDESKEY")
public class LsDesKey {

	/**
	 * Needs both parts set before persisting; a key with a null part cannot address a row
	 * reliably.
	 */
	@EmbeddedId
	private LsDesKeyPK lsDesKeyPK;

	@Column(name = "KEY1")
	private String key1;

	public LsDesKeyPK getLsDesKeyPK() {
		return lsDesKeyPK;
	}

	public void setLsDesKeyPK(LsDesKeyPK lsDesKeyPK) {
		this.lsDesKeyPK = lsDesKeyPK;
	}

	public String getKey1() {
		return key1;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}

	/**
	 * The key of an LSDESKEY row. LsDesKeyJpa names the column CONTNO unqualified.
	 */
	@Embeddable
	public static class LsDesKeyPK implements Serializable {

		/**
		 * Fixed so that serialized keys stay readable.
		 */
		private static final long serialVersionUID = 1L;

		@Column(name = "CONTNO")
		private String contNo;

		@Column(name = "FILENAME")
		private String fileName;

		/**
		 * Required by JPA to build the key when loading.
		 */
		public LsDesKeyPK() {
		}

		public LsDesKeyPK(String contNo, String fileName) {
			this.contNo = contNo;
			this.fileName = fileName;
		}

		public String getContNo() {
			return contNo;
		}

		public void setContNo(String contNo) {
			this.contNo = contNo;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		/**
		 * Two keys are equal when both parts match, nulls included, for example (A, null) equals
		 * (A, null).
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			// The instanceof check also returns false for null.
			if (!(o instanceof LsDesKeyPK)) {
				return false;
			}
			LsDesKeyPK other = (LsDesKeyPK) o;
			return Objects.equals(contNo, other.contNo) && Objects.equals(fileName, other.fileName);
		}

		/**
		 * Built from the same two fields as equals, so equal keys always hash alike, as hash-based
		 * collections require.
		 */
		@Override
		public int hashCode() {
			return Objects.hash(contNo, fileName);
		}
	}
}
