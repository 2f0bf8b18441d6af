package com.sylarix.easyrecordhs.server;

/** 
* @ClassName: UserCache.java
* @Description: UserCache 用户缓存查询操作
*/
public interface UserCache {
	
	/**
	 * @Title: get
	 * @Description: 获取查询缓存信息	
	 * @param userName
	 * @return
	 **/
	boolean get(String userName);
	/**
	 * @Title: put
	 * @Description: 存入缓存信息	
	 * @param userName
	 * @return
	 **/
	boolean put(String userName);
	/**
	 * @Title: remove
	 * @Description: 删除缓存信息		
	 * @param userName
	 **/
	void remove(String userName);
	
}
