package com.sylarix.easyrecordhs.dao;

import com.sylarix.easyrecordhs.entity.LsDesKey;

/**
 * One DES key per contract number; deletion takes the entity, not the number.
 */
public interface DesKeyDao {
	/**
	 * 根据ContNo查询DESKey
	 * @param contNo
	 * @return
	 */
	LsDesKey getByContNo(String contNo);

	/**
	 * 保存DESKey
	 * @param desKey
	 */
	void saveDesKey(LsDesKey desKey);

	/**
	 * 删除DESKey
	 * @param desKey
	 */
    void deleteDesKey(LsDesKey desKey);
}
