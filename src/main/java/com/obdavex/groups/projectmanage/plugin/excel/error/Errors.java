/*
 * Collects validation error cells, together with a process counter, a current state value and an
 * ExcelBakData reference. fusion merges results from several checks into one instance, and
 * toString numbers the cells from 1.
 */
package com.obdavex.groups.projectmanage.plugin.excel.error;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;

import java.util.ArrayList;
import java.util.List;

public class Errors {

    private ExcelBakData ebd;

    public int getCurState() {
        return curState;
    }

    public void setCurState(int curState) {
        this.curState = curState;
    }

    private int curState;

    public ExcelBakData getEbd() {
        return ebd;
    }

    public void setEbd(ExcelBakData ebd) {
        this.ebd = ebd;
    }

    public int getProcessNum() {
        return processNum;
    }

    public void setProcessNum(int processNum) {
        this.processNum = processNum;
    }

    private int processNum = 0;

    /**
     * Each call adds one to processNum, which starts at 0.
     */
    public void counting() {
        processNum++;
    }



    public List<ErrorCell> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<ErrorCell> errorList) {
        this.errorList = errorList;
    }

    private List<ErrorCell> errorList = new ArrayList<>();


    public void add(ErrorCell cell) {
        errorList.add(cell);
    }


    /**
     * True once at least one cell has been added or merged.
     */
    public boolean hasErrors() {
        if(errorList.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns this so merges can be chained; only the cells are copied, not the counter, state or
     * data reference.
     */
    public Errors fusion(Errors errors) {
        if(errors != null) {
            errorList.addAll(errors.getErrorList());
        }
        return this;
    }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        // Entries are joined with no separator, so two cells give "1:<first>2:<second>".
        for(int i = 0; i < errorList.size(); i++) {
            ErrorCell errorCell = errorList.get(i);
            sb.append( (i + 1) + ":" + errorCell.toString());
        }

        return sb.toString();
    }


}
