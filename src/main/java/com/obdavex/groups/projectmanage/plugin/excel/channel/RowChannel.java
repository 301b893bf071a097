/*
 * Runs the configured row-level checks on one spreadsheet row and merges their results into one
 * Errors. Each rule names a Spring bean and a method, which is found by reflection and invoked.
 * The loop stops early, returning what it has gathered so far, when the method is not found or
 * getpramMap rejects the comma-split parameters.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 *  行通道
 */

@Component
public class RowChannel extends BaseChannel {
    /**
     * 行级别校验
     */
    public Errors flow(Row row, ExcelConfig excelConfig, ExcelBakData excelBakData) {
        List<com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row> list = excelConfig.getRowsList();
        Errors errors = new Errors();
        for (int i = 0; i < list.size(); i++) {
            com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row rowRule = list.get(i);
            String bean = rowRule.getBean();
            String methodName = rowRule.getMethod();
            String pram = rowRule.getParam();
            // The method must declare exactly these parameter types, the same list as
            // RowChannelHandle.rowHandle.
            Method method = ReflectionUtils.findMethod(springContextsUtil.getBean(bean).getClass(),
                    methodName,new Class[]{Row.class, String[].class, ExcelBakData.class});
            if (method == null) {
                ErrorCell cell = new ErrorCell();
                cell.setMsg("行级校验方法调用失败");
                errors.add(cell);
                return errors;
            }
            Object[] args = new Object[3];
            args[0] = row;
            // split returns a String[], so the array keeps that runtime type and is accepted for
            // the String[] parameter; for example "A,C" gives {"A","C"}.
            Object[] pramArray = pram.split(",");
            ErrorCell pramMapError = getpramMap(pramArray, excelConfig);
            if(pramMapError != null){
                errors.add(pramMapError);
                return errors;
            }
            args[1] = pramArray;
            args[2] = excelBakData;
            Errors errorsRow = (Errors) ReflectionUtils.invokeMethod(method, springContextsUtil.getBean(bean),args);
            // fusion ignores a null result, so a handler returning null adds no errors.
            errors.fusion(errorsRow);
        }
        return errors;
    }
}
