/*
 * Maps LSROLEBAK as a JPA entity holding a snapshot of one LSROLE row, which is one role-and-menu
 * pair, plus the time the copy was made. Build one with the four-argument constructor from a
 * loaded LSRole and persist it. JPA uses the empty constructor when it reads rows back.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Copy of an LSROLE row taken before request 82003 changes or deletes it.
 */
@Entity
@Table(name = "LSROLEBAK")
public class LSRoleBak {

	/**
	 * Own key. A role row that is backed up twice needs two distinct ids.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	/**
	 * ID of the LSROLE row that was copied.
	 */
	@Column(name = "ORIGINID")
	private String originId;

	@Column(name = "ROLECODE")
	private String roleCode;

	@Column(name = "ROLENAME")
	private String roleName;

	@Column(name = "MENUCODE")
	private String menuCode;

	/**
	 * Used as the Shiro permission name.
	 */
	@Column(name = "MENUNAME")
	private String menuName;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "MAKEDATE")
	private String makeDate;

	@Column(name = "MAKETIME")
	private String makeTime;

	@Column(name = "BAKDATE")
	private String bakDate;

	@Column(name = "BAKTIME")
	private String bakTime;

	/**
	 * Kept for JPA, because the copy constructor removes the implicit no-argument one.
	 */
	public LSRoleBak() {
	}

	/**
	 * Copies every column of lsRole under a new id and stamps the backup date and time.
	 */
	public LSRoleBak(String id, LSRole lsRole, String bakDate, String bakTime) {
		// lsRole must not be null, or the getter call on the next line throws
		// NullPointerException.
		this.id = id;
		// Each backup covers one row, so backing up a whole role takes one LSRoleBak per row that
		// shares its roleCode.
		this.originId = lsRole.getId();
		this.roleCode = lsRole.getRoleCode();
		this.roleName = lsRole.getRoleName();
		this.menuCode = lsRole.getMenuCode();
		this.menuName = lsRole.getMenuName();
		this.status = lsRole.getStatus();
		this.makeDate = lsRole.getMakeDate();
		this.makeTime = lsRole.getMakeTime();
		// The stamp is supplied by the caller, so all rows of one role can carry the same backup
		// time.
		this.bakDate = bakDate;
		this.bakTime = bakTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMakeDate() {
		return makeDate;
	}

	public void setMakeDate(String makeDate) {
		this.makeDate = makeDate;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public String getBakDate() {
		return bakDate;
	}

	public void setBakDate(String bakDate) {
		this.bakDate = bakDate;
	}

	public String getBakTime() {
		return bakTime;
	}

	public void setBakTime(String bakTime) {
		this.bakTime = bakTime;
	}
}
