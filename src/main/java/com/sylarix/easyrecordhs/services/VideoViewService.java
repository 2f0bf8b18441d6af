package com.sylarix.easyrecordhs.services;

import java.util.Map;

/**
 * Parameters and the returned map are untyped, so callers must agree on keys.
 */
public interface VideoViewService {

	/**
	 * @Title: getVideView 获取视频视图组件oss库数据
	 * @return
	 */
	public Map getVideView(Map params);
}
