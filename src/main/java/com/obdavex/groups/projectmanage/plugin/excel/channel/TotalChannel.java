/*
 * Declares an empty channel class with no members or behaviour.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

public class TotalChannel {

}
