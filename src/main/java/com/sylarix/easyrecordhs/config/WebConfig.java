/*
 * Registers the web components the application runs with: an Axis2 servlet for SOAP services, the
 * Shiro filter delegate, the socket upload listener, multipart size limits, two static file
 * mappings and a URL filter. Paths, ports and sizes come from application properties read through
 * @Value, so each named property has to be defined for these beans to be created.
 */
package com.sylarix.easyrecordhs.config;

import com.sylarix.easyrecordhs.socket.UploadListener;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.MultipartConfigElement;

import org.apache.axis2.transport.http.AxisServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.boot.web.servlet.MultipartConfigFactory;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.boot.web.servlet.ServletRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.unit.DataSize;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebConfig extends WebMvcConfigurerAdapter {
    private Logger logger = LoggerFactory.getLogger(WebConfig.class);
    @Value("${webservice.configPath}")
    private String configPath;

    @Value("${save.configPath}")
    private String picturePath;

    @Value("${spring.servlet.multipart.location}")
    private String filePath;
    @Value("${mp3Path}")
    private String mp3Path;


    @Bean
    public ServletRegistrationBean axisServlet() {
        logger.debug("configPath {}",configPath);
        AxisServlet axisServlet = new AxisServlet();
        ServletRegistrationBean registration = new ServletRegistrationBean(axisServlet);
        List<String> list = new ArrayList<String>();
        list.add("/services/*");
        registration.setUrlMappings(list);
        // Axis2 reads its repository from WEB-INF under webservice.configPath, and every request
        // under /services/ is handed to this servlet.
        registration.addInitParameter("axis2.repository.path", configPath + "/WEB-INF/");
        return registration;
    }

    /**
     * 注册shiro过滤器DelegatingFilterProxy
     */
    @Bean
    public FilterRegistrationBean getDelegatingFilterProxy() {
        // 注册spring-shiro过滤器
        DelegatingFilterProxy delegatingFilterProxy = new DelegatingFilterProxy("shiroFilter");
        FilterRegistrationBean frb = new FilterRegistrationBean();
        // The proxy holds no filter logic of its own. It forwards each request to the Spring bean
        // named shiroFilter, which must exist in the context.
        frb.setFilter(delegatingFilterProxy);
        // 过滤所有路径
        frb.addUrlPatterns("/*");
        return frb;
    }

    /**
     * 注册上传socket Listener
     */
    @Bean
    public ServletListenerRegistrationBean uploadListener(
        @Value("${socket.port}") int socketPort,
        @Value("${fixedThreadPool.size}") int poolSize,
        @Value("${socket.timeout}") int socketTimeout) {
        // The listener is built here rather than injected, so its socket port, thread pool size
        // and socket timeout come only from these three properties.
        UploadListener uploadListener = new UploadListener();
        uploadListener.setPort(socketPort);
        uploadListener.setPoolSize(poolSize);
        uploadListener.setSocketTimeout(socketTimeout);

        //注册Listener
        ServletListenerRegistrationBean servletListenerRegistrationBean = new ServletListenerRegistrationBean();
        servletListenerRegistrationBean.setListener(uploadListener);
        return servletListenerRegistrationBean;
    }
    /**
     * 设置上传文件大小
     */
    @Bean
    public MultipartConfigElement multipartConfigElement() {
        MultipartConfigFactory factory = new MultipartConfigFactory();
        // 单个文件最大
        factory.setMaxFileSize(DataSize.parse("224MB")); //KB,MB
        // 设置总上传数据总大小
        factory.setMaxRequestSize(DataSize.parse("1024MB"));
        return factory.createMultipartConfig();
    }

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // Files are served straight from the configured disk directories. Spring resolves request
        // paths relative to each location, so a directory path needs a trailing separator.
        registry.addResourceHandler("/private/**").addResourceLocations("file:" + picturePath);
        registry.addResourceHandler("/mp3/**").addResourceLocations("file:" + mp3Path);
        super.addResourceHandlers(registry);
    }

    /**
     * 将过滤器加入容器 并且设置过滤器参数
     *
     * @return FilterRegistrationBean
     */
    @Bean
    public FilterRegistrationBean registFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new URLFilter());
        registration.addUrlPatterns("/private/*");
        registration.setName("URLFilter");
        // The Shiro registration has no order set, so it keeps the lowest precedence, and
        // URLFilter at order 1 sees /private requests first.
        registration.setOrder(1);
        return registration;
    }
}
