/*
 * Declares one write-only operation, storing an LsBackOut record.
 */
package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LsBackOut;

public interface BackOutDao {
   void save(LsBackOut lsBackOut);
}
