package com.sylarix.easyrecordhs.services;

import com.sylarix.easyrecordhs.entity.LSCont;

/** 
* @ClassName: ScreenShotService.java
* @Description: 截图部署
*/
public interface ScreenShotService {

	/**
	 * Takes the policy record and the path of the unzipped video. The result is only a boolean.
	 */
	public boolean toScreenshoot(LSCont cont, String unzipUrl);
}
