package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSVideo;

/**
 * findAllByContNo returns one LSVideo, so each contract number maps to one video row.
 */
public interface VideoDao {

    /**
     * 保存视频信息
     * @param lsVideo
     */
    void saveVideo(LSVideo lsVideo);

    /**
     * 根据保单号查询视频信息
     * @param contNo
     * @return
     */
    LSVideo findAllByContNo(String contNo);

    /**
     * 保存视频路径,文件大小
     * @param lsVideo
     */
    void savevideoUrl(LSVideo lsVideo);

    /**
     * 清除保单信息
     * @param contNo
     */
    void delURLByContNo(String contNo);

    /**
     * 清除历史数据和存储的文件信息
     * @param contNo
     */
    void deleteAllByContNo(String contNo);
}
