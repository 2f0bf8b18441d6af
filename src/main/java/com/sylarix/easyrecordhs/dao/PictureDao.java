package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LSPicture;

import java.util.List;

/**
 * Pictures are kept per contract and business type. deleteAllByContNo takes only the contract
 * number, so it removes every type at once.
 */
public interface PictureDao {
    /**
     * 保存图片信息
     * @param lsPicture
     */
    void savePicture(LSPicture lsPicture);

    /**
     *根据保单号和业务类型查询图片信息
     * @param contNo
     * @param busiType
     * @return
     */
    List<LSPicture> findByContNoAndBusiType(String contNo, String busiType);

    /**
     *根据保单号查询图片信息
     * @param contNo
     * @return
     */
    List<LSPicture> findByContNo(String contNo);

    /**
     * 根据保单号删除图片信息
     * @param contNo
     */
    void deleteAllByContNo(String contNo);
}
