/*
 * Contract for a business step that receives the shared ExcelBakData and reports any problems as
 * an Errors object.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel.ifs;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

/**
 * 业务处理 有返回值处理接口
 */
public interface BusinessChannelHandle {

    Errors businessHandle(ExcelBakData excelBakData) throws Exception;

}
