/*
 * Contract for row-level checks, whose parameter list is the one RowChannel looks up by reflection
 * and fills with the row, the comma-split rule parameters and ExcelBakData.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel.ifs;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import org.apache.poi.ss.usermodel.Row;

/**
 *
 * 行级处理接口
 */
public interface RowChannelHandle {

    Errors rowHandle(Row row, String[] args, ExcelBakData excelBakData) throws Exception;

}
