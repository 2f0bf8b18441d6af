/*
 * Tracks repeated events per user name with two Spring caches. Each put adds one to a count in
 * countCache, and the put that arrives after the count reaches 4 marks the user in userCache. get
 * reports whether that mark exists. remove clears the pending count but leaves any mark in place.
 */
package com.sylarix.easyrecordhs.server.impl;

import com.sylarix.easyrecordhs.server.UserCache;

import javax.annotation.Resource;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Component;

/** 
* @ClassName: UserCacheImpl.java
* @Description: UserCacheImpl 用户缓存查询接口的实现
*/
@Component
public class UserCacheImpl implements UserCache {

	@Resource
	private CacheManager cacheManager;

	@Override
	public boolean get(String userName) {
		Cache userCache = cacheManager.getCache("userCache");
		String user = userCache.get(userName, String.class);
		if (user == null) {
			return false;
		}
		return true;
	}

	@Override
	public boolean put(String userName) {
		// Trace: calls one to four store counts 1 to 4 and return false; the fifth call finds 4,
		// writes the mark, evicts the count and returns true.
		Cache countCache = cacheManager.getCache("countCache");
		Integer count = countCache.get(userName, Integer.class);
		if (count != null) {
			// 计数已到 4 时再次记录，则将用户写入 userCache 并清除计数
			if (count == 4) {
				Cache userCache = cacheManager.getCache("userCache");
				userCache.put(userName, "look");
				countCache.evict(userName);
				return true;
			} else {
				countCache.put(userName, ++count);
			}
		} else {
			countCache.put(userName, 1);
		}
		return false;
	}

	@Override
	public void remove(String userName) {
		Cache countCache = cacheManager.getCache("countCache");
		Integer count = countCache.get(userName, Integer.class);
		if (count != null) {
			countCache.evict(userName);
		}
	}

}
