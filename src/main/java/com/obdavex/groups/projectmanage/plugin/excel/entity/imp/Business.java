/*
 * Names a host bean and method to run once every row has passed, plus a raw comma-separated
 * parameter string. In the import test a null param reaches the one-argument businessHandle, while
 * "#factor" reaches the overload that receives the looked-up value as args[0].
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.imp;

/**
 * 业务处理配置
 */
public class Business {

    private String bean;
    private String method;
    /**
     * 逗号分隔的参数, #key取配置的参数
     */
    private String param;

    public String getBean() {
        return bean;
    }

    public void setBean(String bean) {
        this.bean = bean;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
