/*
 * Sample export bean with two nullable dates; the export test writes them through bean properties,
 * and an unset end date leaves its cell uncreated.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity;

import java.util.Date;

/**
 * 导出示例数据
 */
public class TestType {

    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
