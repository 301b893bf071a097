/*
 * Declares a BaseUI subtype that adds no members of its own.
 */
package com.obdavex.groups.projectmanage.plugin.excel.entity.imp.ui;

public class TextUI extends BaseUI {
}
