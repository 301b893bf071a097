/*
 * Contract like the plain business step, except that the handler also receives an Object[] of
 * extra arguments.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel.ifs;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

/**
 * 业务处理 有参数实现 有返回值
 */
public interface BusinessParamChannelHandle {

    Errors businessHandle(ExcelBakData excelBakData, Object[] args) throws Exception;

}
