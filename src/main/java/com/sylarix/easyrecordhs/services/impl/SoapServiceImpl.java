/*
 * Registers an empty Spring service bean for the SoapService interface.
 */
package com.sylarix.easyrecordhs.services.impl;

import com.sylarix.easyrecordhs.services.SoapService;

import org.springframework.stereotype.Service;

@Service
public class SoapServiceImpl implements SoapService {


}
