/*
 * Spring bean whose three methods each only log their own number, showing when and in which order
 * each one is invoked.
 */
package com.sylarix.easyrecordhs.test;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ScheduledTest {

    private Logger logger= LoggerFactory.getLogger(ScheduledTest.class);

    public void timerInitDown1(){
        logger.info("1");
     }
    public void timerInitDown2(){
        logger.info("2");
     }
    public void timerInitDown3(){
        logger.info("3");
     }
}
