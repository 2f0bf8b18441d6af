/*
 * Passes the query map straight to VideoViewDao.getVideoList and returns its result, adding no
 * logic of its own.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.dao.VideoViewDao;
import com.sylarix.easyrecordhs.services.VideoViewService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VideoViewServiceImpl implements VideoViewService{
    @Autowired
    private VideoViewDao videoViewDao;
    @Override
    public Map getVideView(Map map) {
        return videoViewDao.getVideoList(map);
    }
}
