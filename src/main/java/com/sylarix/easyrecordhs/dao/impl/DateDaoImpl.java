/*
 * Lists the LSDate rows of one dateClass through the repository's findAllByDateClass; registered
 * as dateDao.
 */
package com.sylarix.easyrecordhs.dao.impl;

import com.sylarix.easyrecordhs.dao.DateDao;
import com.sylarix.easyrecordhs.dao.jpa.LSDateJpa;
import com.sylarix.easyrecordhs.entity.LSDate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * DateDao的实现类
 */
@Component("dateDao")
public class DateDaoImpl implements DateDao {

    /**
     * Uses package-private field injection, unlike the private fields in most of the other DAOs.
     */
    @Autowired
    LSDateJpa lsDateJpa;

    @Override
    public List<LSDate> findByDateClass(String dateClass) {
        return lsDateJpa.findAllByDateClass(dateClass);
    }
}
