package com.sylarix.easyrecordhs.entity.xmlBeanEntity;

/**
 *
 * 对应xml报文类
 *
 */
public interface Transbody {




}
