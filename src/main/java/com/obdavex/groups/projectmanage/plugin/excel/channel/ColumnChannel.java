/*
 * Checks one cell against the column rule whose location equals the cell's column letter and
 * caches its trimmed text by row index and column name. The checks run in order: required, length,
 * number, date, then enum. A length error is recorded and checking goes on, while the other
 * failures return at once. For enum columns, the cached text is replaced by the mapped value.
 * Cells in columns with no rule are cached without any check.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import com.obdavex.groups.projectmanage.plugin.excel.CharUtil;
import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Column;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.springframework.stereotype.Component;

@Component
public class ColumnChannel extends BaseChannel {

	private Cell cell;
	private static String NUM_TYPE = "num";
	private static String CHAR_TYPE = "char";
	private static String DATE_TYPE = "date";
	private static String ENUM_TYPE = "enum";
	
	/**
	 * @param cell
	 * @param excelConfig
	 * @return
	 */
	public Errors flow(Cell cell,ExcelConfig excelConfig,ExcelBakData excelBakData) {
		Errors errors = new Errors();

		List<Column> columnList = excelConfig.getColumnList();
		int num = cell.getColumnIndex();
		Column column = getColumnByNum(num, columnList);
		String value=null;
		// With toInt set, ExcelUtil reads the cell in its integer form.
		if (column!=null&&column.isToInt()) {
			value= getCellValue(cell,true);
		}else {
			value=getCellValue(cell);
		}
		if(value!=null){
			value=value.trim();
		}

		// The value is cached before any check, so values that fail a check are still cached. The
		// row key is the zero-based row index as text, so a cell at row index 2 and column index 2
		// is stored under row "2" and column "C".
		excelBakData.put(String.valueOf(cell.getRowIndex()),columnToName(cell.getColumnIndex()),value);
		if (column != null) {
			int length = column.getLength();
			// Because the value was trimmed, a cell holding only spaces counts as empty here.
			if (column.isRequired()&&(value == null || value.isEmpty())) {
				ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
				error.setColumnName(column.getName());
				error.setValue(value);
				error.setMsg("该位置为必填项");
				errors.add(error);
				return errors;
			} 
			
			// A length of 0 or less turns the length check off. When CharUtil.isChinese reports
			// the value as Chinese, the limit is compared with CharUtil.getWordCount instead of
			// the string length.
			if(length>0){
				boolean isChinese=CharUtil.isChinese(value);
				if(isChinese){
					int cLength=CharUtil.getWordCount(value);
					if(cLength>length){
						ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
						error.setColumnName(column.getName());
						error.setValue(value);
						error.setMsg("该位置中文长度超长:"+cLength+">"+length);
						errors.add(error);
					}
				}else {
					if (value.length() > length) {
						ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
						error.setColumnName(column.getName());
						error.setValue(value);
						error.setMsg("该位置长度超长");
						errors.add(error);
					}
				}
			}
			
			// Empty values skip the number, date and enum checks. A number is anything
			// Double.valueOf accepts, so "-0.5" and "1e3" pass while "12a" fails.
			if (NUM_TYPE.equals(column.getType()) && !"".equals(value)&&!isNum(value)) {
				ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
				error.setColumnName(column.getName());
				error.setValue(value);
				error.setMsg("非数字格式:"+value);
				errors.add(error);
				return errors;
			}
			
			if (DATE_TYPE.equals(column.getType()) && !"".equals(value)&&!isValidDate(value)) {
				ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
				error.setColumnName(column.getName());
				error.setValue(value);
				error.setMsg("非日期格式:"+value);
				errors.add(error);
				return errors;
			}
			
			if (ENUM_TYPE.equals(column.getType())&&!"".equals(value)) {
				Map map=column.getKv();
				if(map==null){
					ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
					error.setColumnName(column.getName());
					error.setValue(value);
					error.setMsg("配置文件缺少枚举格式");
					errors.add(error);
					return errors;
				}
				if(!map.containsKey(value)){
					ErrorCell error = new ErrorCell(String.valueOf(cell.getRowIndex()), columnToName(cell.getColumnIndex()));
					error.setColumnName(column.getName());
					error.setValue(value);
					error.setMsg("不属于枚举格式:"+value);
					errors.add(error);
					return errors;
				}
				// Overwrites the cached text with the mapped value. With kv {"你好":"1"}, a cell
				// reading "你好" is cached as "1".
				excelBakData.put(String.valueOf(cell.getRowIndex()),columnToName(cell.getColumnIndex()),map.get(value));
			}
		}

		return errors;
	}

	/**
	 * Converts the index to its letter name and returns the first rule with that location,
	 * skipping null entries. It returns null when no rule matches.
	 */
	private Column getColumnByNum(int num, List<Column> list) {
		String columnName=columnToName(num);
		Iterator<Column> iterator = list.iterator();
		while(iterator.hasNext()) {
			Column next = iterator.next();
			if (null!=next&&next.getLocation().equals(columnName)) {
				return next;
			}
		}
		return null;
	}
	
	/**
	 * Double.valueOf also accepts "NaN" and "Infinity", so both count as numbers.
	 */
	private boolean isNum(String str){
		try {
			Double.valueOf(str);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
	
	/**
	 * DateFormat.parse(String) only needs the start of the text to match, so "2020/01/05abc"
	 * passes. Strict mode still rejects out-of-range parts such as month 13.
	 */
	private boolean isValidDate(String str) {
        boolean convertSuccess=true;
         // 指定日期格式为四位年/两位月份/两位日期，注意yyyy/MM/dd区分大小写；
         SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
         try {
                // 设置lenient为false. 
                // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
             format.setLenient(false);
             format.parse(str);
        } catch (ParseException e) {
             // 抛出ParseException说明格式不对
             convertSuccess=false;
        } 
         return convertSuccess;
    }
		
	}
