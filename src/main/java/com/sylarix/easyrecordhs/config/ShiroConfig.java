/*
 * Wires Shiro into the web app. The realm gets the custom credential matcher and becomes the only
 * realm of a web security manager. That manager backs both the URL filter bean and the annotation
 * advisor. Paths are matched in the order the chain map was filled, so the anonymous paths are
 * tried before the catch-all that requires a login.
 */
package com.sylarix.easyrecordhs.config;

import com.sylarix.easyrecordhs.sso.CredentialMatcher;
import com.sylarix.easyrecordhs.sso.UserPwdAuthorizingRealm;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.shiro.cache.ehcache.EhCacheManager;
import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.spring.security.interceptor.AuthorizationAttributeSourceAdvisor;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro：登录认证、@RequiresPermissions 注解与路径过滤
 */
@Configuration
public class ShiroConfig {

    /**
     * 与 Spring CacheManager 共用 ehcache.xml 的缓存
     */
    @Bean
    public EhCacheManager ehCacheManager(CacheManager cacheManager) {
        EhCacheManager ehCacheManager = new EhCacheManager();
        // The cast assumes Spring's cache manager is the Ehcache one; any other CacheManager makes
        // this bean fail to build with a ClassCastException.
        ehCacheManager.setCacheManager(((EhCacheCacheManager) cacheManager).getCacheManager());
        return ehCacheManager;
    }

    @Bean
    public SecurityManager securityManager(UserPwdAuthorizingRealm realm) {
        // The matcher is set on the realm before the security manager is built around it, so every
        // login is checked by CredentialMatcher.
        realm.setCredentialsMatcher(new CredentialMatcher());
        return new DefaultWebSecurityManager(realm);
    }

    @Bean("shiroFilter")
    public ShiroFilterFactoryBean shiroFilter(SecurityManager securityManager) {
        ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
        shiroFilter.setSecurityManager(securityManager);
        shiroFilter.setLoginUrl("/login.html");
        // LinkedHashMap keeps insertion order, and Shiro uses that order for matching: the first
        // pattern that fits a path wins.
        Map<String, String> chain = new LinkedHashMap<>();
        // 登录界面与登录接口
        for (String path : new String[]{"/login.html", "/sso/login", "/sso/getSession", "/transfer", "/error",
                // 其他系统、客户端、转码服务调用的接口
                "/Service/**", "/services/**", "/webservice/**", "/xml/**", "/clientmonitor/**", "/socket",
                "/upload/**", "/VideoTrans/**", "/pvc", "/rpq", "/delVideo", "/updateVideo",
                // 诊断接口
                "/test", "/testLogin", "/testClient"}) {
            // If a path were listed twice, it would keep its first position and take the later
            // value, because re-putting a key in a LinkedHashMap does not move it.
            chain.put(path, "anon");
        }
        // 其余界面与接口需要登录，未登录的浏览器转到 /login.html
        chain.put("/**", "authc");
        shiroFilter.setFilterChainDefinitionMap(chain);
        return shiroFilter;
    }

    /**
     * 使 @RequiresPermissions、@RequiresAuthentication 生效
     */
    @Bean
    public AuthorizationAttributeSourceAdvisor authorizationAttributeSourceAdvisor(SecurityManager securityManager) {
        AuthorizationAttributeSourceAdvisor advisor = new AuthorizationAttributeSourceAdvisor();
        advisor.setSecurityManager(securityManager);
        return advisor;
    }
}
