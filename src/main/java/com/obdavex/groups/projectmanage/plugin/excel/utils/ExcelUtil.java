/*
 * Reads rows of a workbook's first sheet and turns cells into text. The start row lives in the
 * instance, so set it with setStartReadPos before readExcel; it defaults to 0. readExcel keeps
 * gaps as null entries, so callers must check each row before reading cells, and getCellValue
 * needs a non-null cell.
 */
package com.obdavex.groups.projectmanage.plugin.excel.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * excel读取工具
 */
public class ExcelUtil {

    /**
     * 开始读取的行(从0开始)
     */
    private int startReadPos = 0;

    /**
     * Zero-based sheet index, unlike ExcelConfig's one-based startNum; no range check is made.
     */
    public void setStartReadPos(int startReadPos) {
        this.startReadPos = startReadPos;
    }

    /**
     * 读取第一个sheet从开始行到最后一行, 不存在的行为null
     * @param xssfWorkbook excel对象
     * @return 行集合
     */
    public List<Row> readExcel(XSSFWorkbook xssfWorkbook) {
        Sheet sheet = xssfWorkbook.getSheetAt(0);
        List<Row> rowList = new ArrayList<>();
        // Inclusive bound: getLastRowNum is the index of the last row, not a count.
        for (int i = startReadPos; i <= sheet.getLastRowNum(); i++) {
            rowList.add(sheet.getRow(i));
        }
        return rowList;
    }

    /**
     * 获取单元格的文本, 不返回null
     */
    public String getCellValue(Cell cell) {
        // The result is never null, since every branch returns a string.
        return getCellValue(cell, false);
    }

    /**
     * 获取单元格的文本
     * @param toInt true 数字按整数返回(不带小数)
     */
    public String getCellValue(Cell cell, boolean toInt) {
        // A null cell throws here; check for missing cells before calling.
        CellType type = cell.getCellType();
        // A formula is read through its cached result, so an uncalculated or errored formula falls
        // through to the empty string.
        if (type == CellType.FORMULA) {
            // 公式取缓存的计算结果
            type = cell.getCachedFormulaResultType();
        }
        switch (type) {
            case STRING:
                return cell.getStringCellValue();
            case NUMERIC:
                // A date-formatted number becomes yyyy/MM/dd in the default time zone whatever
                // toInt says; a new formatter per call avoids sharing SimpleDateFormat between
                // threads.
                if (DateUtil.isCellDateFormatted(cell)) {
                    return new SimpleDateFormat("yyyy/MM/dd").format(cell.getDateCellValue());
                }
                double value = cell.getNumericCellValue();
                // Math.round rounds half up, 2.5 to "3"; without toInt 3.0 stays "3.0" and
                // 12345678.0 becomes "1.2345678E7".
                return toInt ? String.valueOf(Math.round(value)) : String.valueOf(value);
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            default:
                // Blank, error and any other type all give "".
                return "";
        }
    }
}
