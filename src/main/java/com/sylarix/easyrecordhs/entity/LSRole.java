/*
 * Maps the LSROLE table as a JPA entity with plain accessors and the implicit no-argument
 * constructor. A role spans as many rows as it has menus, so code that reads a role's permissions
 * must gather every row that shares its roleCode.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per role and menu, pushed in by request 82003. A role without menus has one row with no
 * menu.
 */
@Entity
@Table(name = "LSROLE")
public class LSRole {

	/**
	 * Row key, unique per role-and-menu pair rather than per role.
	 */
	@Id
	@Column(name = "ID")
	private String id;

	@Column(name = "ROLECODE")
	private String roleCode;

	@Column(name = "ROLENAME")
	private String roleName;

	/**
	 * On the single row of a role without menus this holds no menu, so code that turns rows into
	 * permissions must allow for that row.
	 */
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
