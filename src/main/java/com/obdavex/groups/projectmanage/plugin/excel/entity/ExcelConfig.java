/*
 * Holds the rules for one import: per-column checks, per-row host rules, business host calls run
 * after the rows, and the named values that #key parameters resolve to. The lists and map start
 * empty rather than null, so a config that sets only columns still iterates the other sections as
 * empty; a setter can replace them with null. In the import test, startNum 2 with a header in
 * sheet row 0 makes the first data row report as row 1.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity;

import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Business;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Column;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  导入Excel文件模型
 */
public class ExcelConfig extends BaseConfig {

    /**
     * 数据开始行(从1开始)
     */
    private int startNum;
    /**
     * Column rules; each checks one cell of every data row.
     */
    private List<Column> columnList = new ArrayList<>();
    /**
     * Rules run on each row, with its parameters resolved against paramMap.
     */
    private List<Row> rowsList = new ArrayList<>();
    /**
     * Host beans run after row processing; the import test shows they run only when no error was
     * found.
     */
    private List<Business> businessList = new ArrayList<>();
    /**
     * 行级和业务方法的#参数
     */
    private Map<String, String> paramMap = new HashMap<>();

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    public List<Row> getRowsList() {
        return rowsList;
    }

    public void setRowsList(List<Row> rowsList) {
        this.rowsList = rowsList;
    }

    public List<Business> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<Business> businessList) {
        this.businessList = businessList;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * Returns null for a key that is absent, as HashMap.get does.
     */
    public String getParamMapByKey(String key) {
        return paramMap.get(key);
    }
}
