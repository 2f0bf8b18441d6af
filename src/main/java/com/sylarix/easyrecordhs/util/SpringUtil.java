/*
 * Keeps the ApplicationContext that Spring hands to this component in a static field, so that
 * plain objects can look up beans by name through a static method.
 */
package com.sylarix.easyrecordhs.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Gives classes that are not beans (the socket handlers) access to beans by name.
 */
@Component
public class SpringUtil implements ApplicationContextAware {

    /**
     * Shared by all threads; it stays null until Spring has created this bean.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        // Spring calls this while it creates the bean, and any lookup before that point fails in
        // getBean.
        SpringUtil.applicationContext = context;
    }

    /** The bean with this name; fails if the context is not up yet. */
    public static Object getBean(String name) {
        if (applicationContext == null) {
            throw new IllegalStateException("Spring context not ready, cannot get bean " + name);
        }
        // An unknown name throws Spring's NoSuchBeanDefinitionException, and the caller must cast
        // the result.
        return applicationContext.getBean(name);
    }
}
