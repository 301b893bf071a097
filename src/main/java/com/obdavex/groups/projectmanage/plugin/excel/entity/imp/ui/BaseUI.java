/*
 * Empty class; it declares no fields or methods to inherit.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.imp.ui;

public class BaseUI {
}
