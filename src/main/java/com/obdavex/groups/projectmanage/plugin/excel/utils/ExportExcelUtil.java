/*
 * Writes one data bean into an existing sheet row, one cell per column config. Properties are read
 * by name through Spring's BeanWrapperImpl, letters become indexes through ExcelJobUtil, and each
 * value's runtime type picks the cell form: formatted text for dates, a numeric cell for numbers,
 * toString text for the rest.
 */
package com.obdavex.groups.projectmanage.plugin.excel.utils;

import com.obdavex.groups.projectmanage.plugin.excel.entity.exp.Column;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Component;

/**
 * excel导出工具
 */
@Component
public class ExportExcelUtil {

    /**
     * 按列配置把数据对象的属性写入行
     * @param item 数据对象
     * @param columns 列配置
     * @param row 写入的行
     */
    public void fullData(Object item, List<Column> columns, XSSFRow row) {
        // Reads through getters; an unknown field name throws from getPropertyValue.
        BeanWrapperImpl wrapper = new BeanWrapperImpl(item);
        for (Column column : columns) {
            Object value = wrapper.getPropertyValue(column.getField());
            // Null values leave the cell uncreated; the export test checks the missing end date
            // gives no cell.
            if (value == null) {
                continue;
            }
            // Letters map to zero-based indexes, e.g. B to 1.
            XSSFCell cell = row.createCell(ExcelJobUtil.nameToColumn(column.getLocation()));
            if (value instanceof Date) {
                // Needs a format on every column holding a Date; a null pattern throws.
                cell.setCellValue(new SimpleDateFormat(column.getFormat()).format((Date) value));
            } else if (value instanceof Number) {
                // Every Number type becomes a numeric cell holding a double.
                cell.setCellValue(((Number) value).doubleValue());
            } else {
                cell.setCellValue(value.toString());
            }
        }
    }
}
