/*
 * Base Spring component that the channel beans extend for reading cell text, converting between
 * column indexes and letter names, and resolving parameters marked with '#'. The conversions go to
 * ExcelJobUtil, and cell reads go to one ExcelUtil held by each bean. The config and workbook
 * fields are plain properties with getters and setters.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.SpringContextsUtil;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelJobUtil;
import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Shared state and helpers for the channels. As Spring components, the channel beans keep the
 * config and the workbooks in instance fields; each import keeps its own cache.
 */
@Component
public class BaseChannel {

	@Autowired
	protected SpringContextsUtil springContextsUtil;

	public ExcelBakData getEbd() {
		return ebd;
	}

	public void setEbd(ExcelBakData ebd) {
		this.ebd = ebd;
	}

	/**
	 * Not set by the channels: Channel.importFlow keeps a cache of its own for each call.
	 */
	protected ExcelBakData ebd;
	private XSSFWorkbook excelData;

	public XSSFWorkbook getExcelData() {
		return excelData;
	}

	public void setExcelData(XSSFWorkbook excelData) {
		this.excelData = excelData;
	}


	public HSSFWorkbook getExcelData07() {
		return excelData07;
	}

	public void setExcelData07(HSSFWorkbook excelData07) {
		this.excelData07 = excelData07;
	}

	private HSSFWorkbook excelData07;

	public ExcelConfig getConfig() {
		return config;
	}

	public void setConfig(ExcelConfig config) {
		this.config = config;
	}

	private ExcelConfig config;

	private ExcelUtil excelUtil=new ExcelUtil();	

	protected String columnToName(int num) {
		return ExcelJobUtil.columnToName(num);
	}

	protected int nameToColumn(String name) {
		return ExcelJobUtil.nameToColumn(name);
	}

	protected String getCellValue(Cell cell) {

		return excelUtil.getCellValue(cell);
	}
	
	protected String getCellValue(Cell cell,boolean toInt) {

		return excelUtil.getCellValue(cell, toInt);
	}
	
	/**
	 * Rewrites the array in place. Each element containing '#' is replaced by the config's
	 * parameter value for the text after the first '#', so "p#dept" becomes
	 * getParamMapByKey("dept"). Elements without '#' stay as strings, and every element must be a
	 * String or the cast fails. Returns null on success. At the first key missing from the map it
	 * returns an ErrorCell carrying only a message, and any earlier elements are already replaced.
	 */
	protected ErrorCell getpramMap(Object[] objArray,ExcelConfig excelConfig){
		for (int i = 0; i < objArray.length; i++) {
			String o=(String)objArray[i];
			int index=o.indexOf("#");
			if (index!=-1) {
				String key=o.substring(index+1,o.length());
				if (excelConfig.getParamMap().containsKey(key)) {
					objArray[i]=excelConfig.getParamMapByKey(key);
				}else {
					ErrorCell cell=new ErrorCell();
					cell.setMsg("行级校验方法map参数获取失败");
					return cell;
				}
			}
		}
		return null;
	}
}
