/*
 * Holds export settings: the column list, the isTmp flag with tmpFilePath, and the start row.
 * initConfig builds an instance by reading a JSON classpath resource and parsing it with Gson.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity;

import com.obdavex.groups.projectmanage.plugin.excel.entity.exp.Column;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 *  导出Excel文件模型
 */
public class ExportExcelConfig extends BaseConfig{

    private List<Column> columnList;
    private boolean isTmp;
    private String tmpFilePath;
    private int startRow;

    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    public boolean isTmp() {
        return isTmp;
    }

    public void setTmp(boolean tmp) {
        isTmp = tmp;
    }

    public String getTmpFilePath() {
        return tmpFilePath;
    }

    public void setTmpFilePath(String tmpFilePath) {
        this.tmpFilePath = tmpFilePath;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    /**
     * 初始化配置文件
     * @param filePath
     * @return
     * @throws IOException
     */
    public static ExportExcelConfig initConfig(String filePath) throws IOException{
        // A path that does not start with "/" is resolved relative to this class's package.
        InputStream in = ExportExcelConfig.class.getResourceAsStream(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i = -1;
        // try (in) closes the stream after the copy loop, even when read throws.
        try (in) {
            while((i = in.read())!= -1){
                baos.write(i);
            }
        }
        // toString() decodes the bytes with the platform default charset, so how non-ASCII text in
        // the JSON is read depends on that setting.
        String jsonStr = baos.toString();
        Gson gson = new Gson();
        // JSON keys must match field names, for example "isTmp" and "startRow".
        ExportExcelConfig config = gson.fromJson(jsonStr, ExportExcelConfig.class);
        config.setConfigFile(filePath);
        return config;
    }


}
