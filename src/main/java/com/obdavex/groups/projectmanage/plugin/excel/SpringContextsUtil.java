/*
 * Captures the Spring application context when the container calls the Aware callback, then
 * resolves beans by name. The context sits in a static field, so every instance sees the last
 * context set.
 */
package com.obdavex.groups.projectmanage.plugin.excel;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 保存Spring上下文, 按名称获取bean
 */
@Component
public class SpringContextsUtil implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        SpringContextsUtil.applicationContext = applicationContext;
    }

    public Object getBean(String name) {
        // Throws NullPointerException if called before the container has run
        // setApplicationContext.
        return applicationContext.getBean(name);
    }
}
