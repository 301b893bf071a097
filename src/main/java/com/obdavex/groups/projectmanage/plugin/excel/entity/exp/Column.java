/*
 * Maps one bean property to one target column for export. ExportExcelUtil reads field through a
 * BeanWrapper, turns location into an index with nameToColumn, and applies format only to Date
 * values, where an invalid or null pattern throws.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.exp;

/**
 * 导出列配置
 */
public class Column {

    /**
     * excel列名, 如A
     */
    private String location;
    /**
     * 数据对象的属性名
     */
    private String field;
    /**
     * 日期格式, 如yyyy/MM/dd
     */
    private String format;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
