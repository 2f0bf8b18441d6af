/*
 * Maps one LSCONTSTATE row per contNo, holding a state string and a Long time for each of pic,
 * video and screenshot, plus a zip time. The class has no logic beyond accessors and toString.
 */
package com.sylarix.easyrecordhs.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="LSCONTSTATE")
public class LSContState {
	@Id
	@Column(name="CONTNO")
     private String contNo;

	@Column(name="PICSTATE")
     private String picState;

	@Column(name="VIDEOSTATE")
	private String videoState;

	/**
	 * All times are boxed Long, so an unset column reads back as null rather than 0. Callers that
	 * unbox them must check for null first.
	 */
	@Column(name="PICTIME")
	private Long picTime;

	@Column(name="VIDEOTIME")
	private Long videoTime;
	
	@Column(name="SCREENSHOTSTATE")
     private String screenShotState;
	
	@Column(name="SCREENSHOTTIME")
	private Long screenShotTime;
	
	@Column(name="ZIPTIME")
	private Long zipTime;
     

	public String getContNo() {
		return contNo;
	}

	public void setContNo(String contNo) {
		this.contNo = contNo;
	}

	public String getPicState() {
		return picState;
	}

	public void setPicState(String picState) {
		this.picState = picState;
	}

	public String getVideoState() {
		return videoState;
	}

	public void setVideoState(String videoState) {
		this.videoState = videoState;
	}

	public Long getPicTime() {
		return picTime;
	}

	public void setPicTime(Long picTime) {
		this.picTime = picTime;
	}

	public Long getVideoTime() {
		return videoTime;
	}

	public void setVideoTime(Long videoTime) {
		this.videoTime = videoTime;
	}

	public String getScreenShotState() {
		return screenShotState;
	}

	public void setScreenShotState(String screenShotState) {
		this.screenShotState = screenShotState;
	}

	public Long getScreenShotTime() {
		return screenShotTime;
	}

	public void setScreenShotTime(Long screenShotTime) {
		this.screenShotTime = screenShotTime;
	}

	public Long getZipTime() {
		return zipTime;
	}

	public void setZipTime(Long zipTime) {
		this.zipTime = zipTime;
	}

	@Override
	public String toString() {
		// String fields are printed inside quotes and Long fields are not. A null state therefore
		// prints as 'null' in quotes, while a null time prints as a bare null.
		return "LSContState{" +
				"contNo='" + contNo + '\'' +
				", picState='" + picState + '\'' +
				", videoState='" + videoState + '\'' +
				", picTime=" + picTime +
				", videoTime=" + videoTime +
				", screenShotState='" + screenShotState + '\'' +
				", screenShotTime=" + screenShotTime +
				", zipTime=" + zipTime +
				'}';
	}
}
