/*
 * Stores and removes video records for a contract through the LSVideoJpa repository. Each call is
 * passed straight through, except saveVideo, which first fills in a missing videoNo.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.VideoDao;
import com.sylarix.easyrecordhs.dao.jpa.LSVideoJpa;
import com.sylarix.easyrecordhs.entity.LSVideo;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class VideoDaoImpl implements VideoDao{

    @Autowired
    private LSVideoJpa lsVideoJpa;

    @Override
    public void saveVideo(LSVideo lsVideo) {
        // A null or empty videoNo is replaced with a random UUID string, so the record has an id
        // before it is written; an existing value is kept.
        if (StringUtils.isEmpty(lsVideo.getVideoNo())) {
        	lsVideo.setVideoNo(UUID.randomUUID().toString());
        }
        // saveAndFlush writes to the database at once, while savevideoUrl below only calls save.
        lsVideoJpa.saveAndFlush(lsVideo);
    }

	@Override
	public LSVideo findAllByContNo(String contNo) {
		return lsVideoJpa.findAllByContNo(contNo);
	}

	@Override
	public void savevideoUrl(LSVideo lsVideo) {
		lsVideoJpa.save(lsVideo);
		
	}

	@Override
	public void delURLByContNo(String contNo) {
		// Deletes by primary key, passing the contract number as the id.
		lsVideoJpa.deleteById(contNo);
		
	}

	@Override
	public void deleteAllByContNo(String contNo) {

		lsVideoJpa.deleteAllByContNo(contNo);
		
	}
}
