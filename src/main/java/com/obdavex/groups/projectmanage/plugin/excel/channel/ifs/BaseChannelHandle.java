package com.obdavex.groups.projectmanage.plugin.excel.channel.ifs;

import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelJobUtil;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelUtil;

import org.apache.poi.ss.usermodel.Cell;

/**
 *
 * 校验通道基础接口
 * 方法类
 */
public abstract class BaseChannelHandle {

    /**
     * 字符列转int列
     * @param columnString
     * @return
     */
    protected int stringToIntColumn(String columnString){
        // Column naming and numbering come entirely from ExcelJobUtil.
        return ExcelJobUtil.nameToColumn(columnString);
    }

    /**
     * int字符列转 字符列
     * @param columnIndex
     * @return
     */
    protected String intToStringColumn(int columnIndex){
        return ExcelJobUtil.columnToName(columnIndex);
    }

    /**
     *
     * 构建一个Errors 对象
     */
    protected Errors getNewErrors() {
        // Always a fresh, empty Errors with processNum 0, so callers never share an error list.
        return new Errors();
    }


    /**
     * 单元格级别方法
     *
     */
    private ExcelUtil excelUtil = new ExcelUtil();

    /**
     * 根据cell 获取值
     */
    protected String getCellValue(Cell cell) {
        return excelUtil.getCellValue(cell);
    }

    /**
     * 根据cell 获取值, 数字是否按整数返回
     * @param toInt true 数字按整数返回(不带小数)  false 按原数字返回
     */
    protected String getCellValue(Cell cell, boolean toInt) {
        return excelUtil.getCellValue(cell,toInt);
    }
}
