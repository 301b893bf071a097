/*
 * Rules for one imported cell: where it sits, whether it must be present, its type, its maximum
 * width and, for enums, the label-to-code map. The import test expects width to use the CharUtil
 * weighting, so three Han characters measure 6 and fail a limit of 4. Text that fails num or date
 * parsing, or an enum label missing from kv, yields one error for that cell.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.imp;

import java.util.Map;

/**
 * 导入列配置
 */
public class Column {

    /**
     * Label for the column, kept apart from its letter.
     */
    private String name;
    /**
     * excel列名, 如A
     */
    private String location;
    /**
     * 最大长度, 0及以下不校验
     */
    private int length;
    /**
     * num, char, date, enum
     */
    private String type;
    /**
     * An empty cell in a required column gives the error "该位置为必填项".
     */
    private boolean required;
    /**
     * 数字按整数读取
     */
    private boolean toInt;
    /**
     * 枚举映射
     */
    private Map<String, String> kv;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isToInt() {
        return toInt;
    }

    public void setToInt(boolean toInt) {
        this.toInt = toInt;
    }

    public Map<String, String> getKv() {
        return kv;
    }

    public void setKv(Map<String, String> kv) {
        this.kv = kv;
    }
}
