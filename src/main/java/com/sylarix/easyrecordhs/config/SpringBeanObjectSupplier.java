/*
 * Called by Axis2 whenever it needs the object behind a service. Instead of creating the service
 * class itself, it returns the Spring bean that SpringUtil finds under the configured name.
 */
package com.sylarix.easyrecordhs.config;

import com.sylarix.easyrecordhs.util.SpringUtil;

import org.apache.axis2.AxisFault;
import org.apache.axis2.ServiceObjectSupplier;
import org.apache.axis2.description.AxisService;

/**
 * Axis2 服务对象取自 Spring：services.xml 的 SpringBeanName 参数给出 bean 名（如 serverService）
 */
public class SpringBeanObjectSupplier implements ServiceObjectSupplier {

    @Override
    public Object getServiceObject(AxisService axisService) throws AxisFault {
        // The parameter value must be a String; any other type fails this cast with a
        // ClassCastException rather than an AxisFault.
        return SpringUtil.getBean((String) axisService.getParameterValue("SpringBeanName"));
    }
}
