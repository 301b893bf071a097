/*
 * Declares a public class that has no fields, methods or behaviour.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

public class GroupChannel {
}
