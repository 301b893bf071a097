/*
 * Names a host bean and method run against each data row, with a comma-separated param string and
 * an error message. In the import test the method receives the row, the split params with each
 * #key replaced from ExcelConfig's paramMap, and the data cached so far.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.imp;

/**
 * 行级校验配置
 */
public class Row {

    private String bean;
    private String method;
    /**
     * 逗号分隔的参数, #key取配置的参数
     */
    private String param;
    private String errorMsg;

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

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
