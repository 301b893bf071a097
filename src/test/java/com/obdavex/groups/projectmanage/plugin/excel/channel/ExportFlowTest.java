/*
 * Exports TestType beans through the channel bean of the plug-in's XML context and checks the
 * first sheet of the result. With a template config the header row is kept, items fill rows 1
 * onward in list order with dates written as yyyy/MM/dd text, and a null property leaves no cell.
 * A config with tmp false makes exportFlow return null.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.obdavex.groups.projectmanage.plugin.excel.entity.ExportExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.TestType;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

class ExportFlowTest {

    /**
     * Built once when the class loads; a context failure surfaces as ExceptionInInitializerError
     * and fails every test.
     */
    static Channel channel = (Channel) new ClassPathXmlApplicationContext("/spring/spring-context.xml").getBean("channel");

    @Test
    void templateExportWritesItemsUnderHeader() throws Exception {
        // Uses the pattern the exported cells are expected to show, so parsing and exporting
        // round-trip to the same strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        TestType first = new TestType();
        first.setStartDate(format.parse("2024/01/31"));
        first.setEndDate(format.parse("2024/02/29"));
        TestType second = new TestType();
        second.setStartDate(format.parse("2025/12/01"));

        Sheet sheet = channel.exportFlow(List.of(first, second), ExportExcelConfig.initConfig("/excelConfig/test.json")).getSheetAt(0);

        // Row 0 keeps the template header; data begins at row 1.
        assertEquals("开始日期", sheet.getRow(0).getCell(0).getStringCellValue());
        assertEquals("2024/01/31", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("2024/02/29", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("2025/12/01", sheet.getRow(2).getCell(0).getStringCellValue());
        // The second item has no end date, so fullData never created the cell.
        assertNull(sheet.getRow(2).getCell(1));
    }

    @Test
    void nonTemplateConfigGivesNull() throws Exception {
        ExportExcelConfig config = new ExportExcelConfig();
        // No template set, so the result is null rather than a workbook.
        config.setTmp(false);
        assertNull(channel.exportFlow(List.of(new TestType()), config));
    }
}
