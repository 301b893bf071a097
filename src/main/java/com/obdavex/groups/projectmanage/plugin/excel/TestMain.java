/*
 * Builds a Spring context from a classpath XML file, takes the "channel" bean through
 * SpringContextsUtil and exports two sample TestType records into a template workbook, written as
 * export.xlsx. When a file path is passed as the first argument, it also opens that xlsx file and
 * runs the import flow with a hand-built column config that starts at row 2. It then prints the
 * returned errors and the cached cell data. The helper methods below build sample row rules and
 * read a whole file as text.
 */
package com.obdavex.groups.projectmanage.plugin.excel;

import com.obdavex.groups.projectmanage.plugin.excel.channel.Channel;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExportExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.TestType;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Column;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestMain {

	
	  public static void main(String[] args) throws IOException {
		  @SuppressWarnings("resource")
		  ApplicationContext ac = new ClassPathXmlApplicationContext(
		  "/spring/spring-context.xml");
		  SpringContextsUtil su=new SpringContextsUtil();
		  // Hands the context to the util before any bean is looked up through it.
		  su.setApplicationContext(ac);
		  
		  Channel channel=(Channel)su.getBean("channel");
		  
		  ExportExcelConfig exportExcelConfig=new ExportExcelConfig();
		  
		  OutputStream workbookout=null;
		  
		  Workbook workbook=null;
		  List<TestType> testList=new ArrayList<>();
		  TestType tt1=new TestType();
		  tt1.setStartDate(new Date());
		  tt1.setEndDate(new Date());
		  TestType tt2=new TestType();
		  tt2.setStartDate(new Date());
		  tt2.setEndDate(new Date());
		  testList.add(tt1);
		  testList.add(tt2);
		  
		  try {
			  
			  // If the config file cannot be read, the stack trace is printed and the empty
			  // ExportExcelConfig created above stays in use for the export.
			  exportExcelConfig=ExportExcelConfig.initConfig("/excelConfig/test.json");
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		  try {
			  
			  workbook=channel.exportFlow(testList, exportExcelConfig);
			  // A relative path, so the file lands in the JVM's working directory.
			  File outFile=new File("export.xlsx");
			  workbookout=new FileOutputStream(outFile);
			  workbook.write(workbookout);
			  workbookout.close();
			  workbook.close();
			  System.out.println("导出文件：" + outFile.getAbsolutePath());
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		  // 传入xlsx路径时导入该文件，第一行为表头
		  if(args.length>0){
			  ExcelConfig excelConfig=new ExcelConfig();
			  // Channel.importFlow passes this number minus one as the read position, so 2 becomes
			  // position 1 and the header row is skipped.
			  excelConfig.setStartNum(2);
			  excelConfig.setColumnList(getColumnList());
			  // Try-with-resources closes both the workbook and the stream whether the import
			  // finishes or throws.
			  try (FileInputStream in=new FileInputStream(args[0]); XSSFWorkbook importBook=new XSSFWorkbook(in)) {
				  Errors errors=channel.importFlow(importBook, excelConfig);
				  System.out.println("导入错误：" + errors);
				  // importFlow attaches its per-run cache to whichever Errors it returns, so this
				  // prints row keys mapped to their column values.
				  System.out.println("导入数据：" + errors.getEbd().getMap());
			  } catch (Exception e) {
				  e.printStackTrace();
			  }
		  }
		  
	  }

	  /**
	   * Both columns use location "A", and ColumnChannel takes the first column whose location
	   * matches, so column1 governs cells in column A. The kv maps are only consulted for type
	   * "enum", so they play no part for these "num" columns.
	   */
	  private static List<Column> getColumnList(){
	  	  Column column1=new Column();
		  column1.setLocation("A");
		  column1.setLength(11);
		  column1.setType("num");
		  column1.setRequired(true);
		  
		  Map<String,String> map=new HashMap<>();
		  map.put("你好", "1");
		  map.put("你不好", "2");
		  
		  column1.setKv(map);
		  
		  Column column2=new Column();
		  column2.setLocation("A");
		  column2.setLength(11);
		  column2.setType("num");
		  column2.setRequired(true);
		  
		  Map<String,String> map2=new HashMap<>();
		  map2.put("你好", "1");
		  map2.put("你不好", "2");
		  
		  column2.setKv(map2);

		  List<Column> list=new ArrayList<>();
		  list.add(column1);
		  list.add(column2);
		  return list;
	  }
	  
	  private static List<Row> getRowList(){
		  Row row=new Row();
		  row.setBean("bean");
		  row.setMethod("method");
		  row.setErrorMsg("error call");
		  row.setParam("A,B,C,D");
		  
		  Row row2=new Row();
		  row2.setBean("bean2");
		  row2.setMethod("method");
		  row2.setErrorMsg("error call");
		  row2.setParam("A,B,C,D");
		  
		  List<Row> list=new ArrayList<>();
		  list.add(row);
		  list.add(row2);
		  return list;
	  }
	  
	  /**
	   * Returns null on any IOException. The buffer is sized from available() and filled until
	   * full or the end of the file, then decoded as UTF-8.
	   */
	  private static String readString(String fileName){
			String str = "";
			File file = new File(fileName);
			try (FileInputStream in = new FileInputStream(file)) {
				// 一次性读完整个文件
				int size = in.available();
				byte[] buffer = new byte[size];
				in.readNBytes(buffer, 0, size);
				str = new String(buffer, "UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			return str;
		}

}
