/*
 * Boots the Spring application; @EnableScheduling runs the @Scheduled methods, and @EnableCaching
 * lets Boot build the cache manager that ShiroConfig reads through its CacheManager bean.
 */
package com.sylarix.easyrecordhs;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 启动类：HTTP、/services/* 下的 Axis2、上传 socket 与定时任务
 */
@SpringBootApplication
@EnableScheduling
@EnableCaching
public class EasyrecordhsApplication {

    public static void main(String[] args) {
        SpringApplication.run(EasyrecordhsApplication.class, args);
    }
}
