package com.sylarix.easyrecordhs.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Spring Data JPA repositories are enabled for every interface under com.sylarix.easyrecordhs and
 * its subpackages.
 */
@Configuration
@EnableJpaRepositories("com.sylarix.easyrecordhs")
public class JpaConfig {
    private static final Logger logger = LoggerFactory.getLogger(JpaConfig.class);
    public JpaConfig(){
        logger.debug("load JpaConfig");
    }
}
