package com.obdavex.groups.projectmanage.plugin.excel;

import com.obdavex.groups.projectmanage.plugin.excel.utils.ExcelJobUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * excel数据缓存
 *
 */
public class ExcelBakData {

    /**
     * Separator between the two parts of a column key.
     */
    private static String SPE_STR = ":";

    /**
     * Row key to that row's cells. LinkedHashMap keeps rows in the order they were first put,
     * while the cells within a row have no order.
     */
    private LinkedHashMap<String,Map<String,Object>> map=new LinkedHashMap<>();

    /**
     * 获取map数据
     * @return
     */
    public LinkedHashMap<String, Map<String, Object>> getMap() {
        return map;
    }

    /**
     * 添加excel缓存数据
     *
     * @param row    excel行号
     * @param column excel列编号
     * @param obj    excel缓存数据
     */
    public void put(String row, String column, Object obj) {

        int columnNum=ExcelJobUtil.nameToColumn(column);

        // Key is the converted index, then ':', then the name as given. The name-based get and
        // containsKey build the identical string.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(columnNum).append(SPE_STR).append(column);
        String columnKey=stringBuffer.toString();

        // A repeated put for the same cell replaces the earlier value, and a new row gets its own
        // map.
        if(map.containsKey(row)){
            Map<String,Object> rowMap = map.get(row);
            if(rowMap.containsKey(columnKey)){
                rowMap.put(columnKey,obj);
            }else {
                rowMap.put(columnKey,obj);
            }
        }else {
            Map<String,Object> rowMap=new HashMap<>();
            rowMap.put(columnKey,obj);
            map.put(row,rowMap);
        }
    }

    /**
     * 添加excel缓存数据
     * @param row excel行号
     * @param column excel列号
     * @param obj 缓存数据
     */
    public void put(String row,int column,Object obj){
        // The same key as the name-based overload: the index, then ':' and the name.
        String columnStr=ExcelJobUtil.columnToName(column);

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(column).append(SPE_STR).append(columnStr);
        String columnKey=stringBuffer.toString();
        if(map.containsKey(row)){
            Map<String,Object> rowMap = map.get(row);
            if(rowMap.containsKey(columnKey)){
                rowMap.put(columnKey,obj);
            }else {
                rowMap.put(columnKey,obj);
            }
        }else {
            Map<String,Object> rowMap=new HashMap<>();
            rowMap.put(columnKey,obj);
            map.put(row,rowMap);
        }
    }

    /**
     * 获取excel缓存数据
     * @param row excel行号
     * @param column excel列编号
     * @return 缓存数据
     */
    public Object get(String row, String column) {
        int columnNum=ExcelJobUtil.nameToColumn(column);

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(columnNum).append(SPE_STR).append(column);
        String columnKey=stringBuffer.toString();
        if(map.containsKey(row)){
            return map.get(row).get(columnKey);
        }
        return null;
    }

    /**
     * 获取缓存数据,并返回string
     * @param row excel行号
     * @param column excel列编号
     * @return 缓存数据
     */
    public String getString(String row,String column){
        // The cast throws ClassCastException if the cell holds a non-String. An empty string is
        // returned as null, the same as a missing cell.
        String obj = (String) get(row, column);
        if(obj==null||"".equals(obj)){
            return null;
        }else {
            return obj;
        }
    }

    /**
     * 获取缓存数据,并返回string
     * @param row excel行号
     * @param column excel列号
     * @return 缓存数据
     */
    public String getString(String row,int column){
        String obj= (String) get(row, column);
        if(obj==null||"".equals(obj)){
            return null;
        }else return obj;
    }

    /**
     * 获取excel缓存数据
     * @param row excel行号
     * @param column excel列号
     * @return 缓存数据
     */
    public Object get(String row,int column){
        String columnStr=ExcelJobUtil.columnToName(column);

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(column).append(SPE_STR).append(columnStr);
        String columnKey=stringBuffer.toString();
        if(map.containsKey(row)){
            return map.get(row).get(columnKey);
        }
        return null;
    }


    /**
     * 判断数据中的行号是否存在
     * @param row excel行号
     * @return 存在(true)/不存在(false)
     */
    public boolean containsRowKey(String row){
        return map.containsKey(row);
    }

    /**
     * 判断数据中的行号和列号是否存在
     * @param row excel行号
     * @param column excel列编号
     * @return 存在(true)/不存在(false)
     */
    public boolean containsKey(String row,String column){
        int columnNum=ExcelJobUtil.nameToColumn(column);

        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(columnNum).append(SPE_STR).append(column);
        String columnKey=stringBuffer.toString();
        if(map.containsKey(row)){
            // A row that is present but mapped to null counts as absent.
            return map.get(row)!=null?map.get(row).containsKey(columnKey):false;
        }else return false;
    }
}
