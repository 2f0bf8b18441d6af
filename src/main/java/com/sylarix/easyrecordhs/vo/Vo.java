/*
 * Forms that check their own fields, returning a success string or an array of failure messages.
 */
package com.sylarix.easyrecordhs.vo;

import com.sylarix.almond.commons.transmit.data.ServiceResult;

import java.io.Serializable;

public interface Vo extends Serializable {
    ServiceResult<String, String[]> validate();
}
