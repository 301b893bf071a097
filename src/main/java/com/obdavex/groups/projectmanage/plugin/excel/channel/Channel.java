/*
 * Coordinates the import and export flows. importFlow reads the sheet rows from the configured
 * start row and sends each non-null cell to ColumnChannel, which validates it and fills a cache
 * local to the call. After each row's cells it runs RowChannel's row-level checks, merging all
 * errors as it goes. Only when no error was found does it pass the same cache to BusinessChanne.
 * exportFlow loads a template workbook and writes one row per item of the collection.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExportExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.exp.Column;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelUtil;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExportExcelUtil;

import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Channel extends BaseChannel {

	@Autowired
	private ColumnChannel columnChannel;
	@Autowired
	private RowChannel rowChannel;
	@Autowired
	private BusinessChanne businessChanne;

	@Autowired
	private ExportExcelUtil exportExcelUtil;

	protected Logger log = Logger.getLogger(Channel.class);

	public Errors importFlow(XSSFWorkbook xssfWorkbook, ExcelConfig excelConfig) throws Exception {
		// Local to this run, so concurrent imports on the shared bean keep their own cache.
		ExcelBakData ebd = new ExcelBakData();
		ExcelUtil excelUtil = new ExcelUtil();
		// The configured start number is passed one lower, so startNum 2 gives read position 1.
		excelUtil.setStartReadPos(excelConfig.getStartNum() - 1);
		List<Row> rowList = excelUtil.readExcel(xssfWorkbook);
		Errors errors = new Errors();
		long startRow = System.currentTimeMillis();

		for (Iterator<Row> iterator = rowList.iterator(); iterator.hasNext();) {
			Row row = iterator.next();
			if (row!=null) {
				// POI's getLastCellNum is one past the last cell index, so j covers every index up
				// to the last cell. A row with no cells returns -1 and gives no iterations.
				for (int j = 0; j < row.getLastCellNum(); j++) {
					Cell cell = row.getCell(j);
					if (cell!=null) {
						errors.fusion(columnChannel.flow(cell, excelConfig,ebd));
					}else{
						System.out.print("cell is null " + " row:" + row.getRowNum() + ",column:" + j);
					}
				}
				errors.fusion(rowChannel.flow(row, excelConfig,ebd));
			}
		}
		
		long endRow = System.currentTimeMillis();
		// Long division truncates the elapsed milliseconds to whole seconds, so 1999 ms prints 1.
		System.out.println("行级处理开始时间：" + startRow + "  结束时间：" + endRow + "  共消耗：" + (endRow-startRow) / 1000 + "  秒");
		errors.setEbd(ebd);
		// Any column or row error stops the import before business processing, and the errors are
		// logged and returned with the cache attached.
		if(errors.hasErrors()){
			printLog(errors);
			return errors;
		}
		long start = System.currentTimeMillis();
		Errors businessErros=businessChanne.flow(excelConfig,ebd);
		errors.setProcessNum(businessErros.getProcessNum());
		businessErros.setEbd(ebd);

		long end = System.currentTimeMillis();
		
		System.out.println("业务处理开始时间：" + start + "  结束时间：" + end + "  共消耗：" + (end-start) / 1000 + "  秒");
		// The business stage's own result is returned, carrying its processed count and the cache.
		return businessErros;
	}

	/**
	 * 按模板导出数据集，模板为xlsx格式，仅在配置为模板导出时生效
	 * @param dataset 源数据集合
	 * @param config 配置文件
	 * @return excel对象，非模板导出时为null
	 * @throws Exception
	 */
	public Workbook exportFlow(Collection dataset, ExportExcelConfig config) throws Exception {
		List<Column> columnList = config.getColumnList();
		if(config.isTmp()){
			// getResourceAsStream resolves a path without a leading '/' relative to this class's
			// package.
			InputStream tempStream = this.getClass().getResourceAsStream(config.getTmpFilePath());
			XSSFWorkbook modelWorkbook = null;
			// Try-with-resources on the existing stream closes it once the workbook has been
			// loaded.
			try (tempStream) {
				modelWorkbook = new XSSFWorkbook(tempStream);
			}
			/**
			 * 数据写入的起始行（从1开始）
			 */
			int startRow = config.getStartRow();
			Iterator dataItr = dataset.iterator();
			XSSFSheet modelSheet = modelWorkbook.getSheetAt(0);
			
			int c = 0;
			while (dataItr.hasNext()) {
				// startRow is one-based, so the first item goes to row index startRow-1 and each
				// following item one row lower. For example, startRow 3 fills indexes 2, 3 and 4.
				// POI's createRow replaces any row already at that index in the template.
				XSSFRow createRow = modelSheet.createRow(startRow - 1 +c);
				Object next = dataItr.next();
				exportExcelUtil.fullData( next, columnList, createRow);
				c++;
			}

			return modelWorkbook;
		}
		return null;
	}

	/**
	 * Entries are written at debug level, so they appear only when debug logging is on for this
	 * logger.
	 */
	private void printLog(Errors errors) {
		List<ErrorCell> list = errors.getErrorList();
		for (int i = 0; i < list.size(); i++) {
			ErrorCell errorCell = list.get(i);
			log.debug(errorCell);
		}
	}
}
