/*
 * Describes one failed cell or rule: sheet row and column letter as strings, the configured column
 * name, the offending value and a message. Rule-level failures leave row and column null, which
 * the import test sees as "nullnull".
 */
package com.obdavex.groups.projectmanage.plugin.excel.error;

/**
 * 错误单元格
 */
public class ErrorCell {

    private String row;
    private String column;
    private String columnName;
    private String value;
    private String msg;

    public ErrorCell() {
    }

    /**
     * Sets only the place; columnName, value and msg stay null until set.
     */
    public ErrorCell(String row, String column) {
        this.row = row;
        this.column = column;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Concatenation prints "null" for any unset field rather than throwing.
        return "row:" + row + ",column:" + column + ",columnName:" + columnName + ",value:" + value + ",msg:" + msg;
    }
}
