/*
 * Maps the LSDATE table, pairing each dateStr key with a dateClass string. Both values are plain
 * text, and nothing here parses or validates them.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LSDATE")
public class LSDate {
	
	/**
	 * dateStr is the caller-assigned primary key, so each distinct string can have only one
	 * dateClass row.
	 */
	@Id
	@Column(name="DATE_STR")
    private String dateStr;
	
	@Column(name="DATE_CLASS")
    private String dateClass;

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public String getDateClass() {
		return dateClass;
	}

	public void setDateClass(String dateClass) {
		this.dateClass = dateClass;
	}

	@Override
	public String toString() {
		return "LSDate{" +
				"dateStr='" + dateStr + '\'' +
				", dateClass='" + dateClass + '\'' +
				'}';
	}
}
