package com.sylarix.easyrecordhs.services;

/** 
* @ClassName: SoapService.java
* @Description: 传输数据的接口
*/
public interface SoapService {
}
