/*
 * Base model carrying the path of a configuration file, which ExcelConfig extends with import
 * rules.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity;

/**
 * 配置文件基础模型
 */
public class BaseConfig {

    private String configFile;

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }
}
