/*
 * Passes a day, an office code and a bank code to the video repository's getDEL query and returns
 * its raw, untyped list.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.DelVideoDao;
import com.sylarix.easyrecordhs.dao.jpa.LSVideoJpa;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DelVideoDaoImpl implements DelVideoDao {

    @Autowired
    private LSVideoJpa lsVideoJpa;


    @Override
    public List getDEL(String day, String officeCode, String bankCode) {

        return lsVideoJpa.getDEL(day, officeCode, bankCode);
    }
}
