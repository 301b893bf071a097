/*
 * Converts between zero-based column indexes and spreadsheet column letters, a base-26 scheme with
 * no zero digit, so A follows nothing and Z is followed by AA.
 */
package com.obdavex.groups.projectmanage.plugin.excel.utils;

/**
 * excel列号与列名转换
 */
public class ExcelJobUtil {

    /**
     * 列号(从0开始)转列名, 0为A, 25为Z, 26为AA
     * @param num 列号
     * @return 列名
     */
    public static String columnToName(int num) {
        StringBuilder name = new StringBuilder();
        // Shifting to one-based n gives each letter 1 to 26; e.g. num 27: n = 28 gives 'B', then n
        // = 27 / 26 = 1 gives 'A', so "AB". A negative num skips the loop and returns "".
        for (int n = num + 1; n > 0; n = (n - 1) / 26) {
            name.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return name.toString();
    }

    /**
     * 列名转列号(从0开始), A为0, Z为25, AA为26
     * @param name 列名
     * @return 列号
     */
    public static int nameToColumn(String name) {
        int num = 0;
        for (int i = 0; i < name.length(); i++) {
            // Lowercase is accepted; "AB": 0·26 + 1 = 1, then 1·26 + 2 = 28, minus 1 gives 27. An
            // empty name returns -1.
            num = num * 26 + (Character.toUpperCase(name.charAt(i)) - 'A' + 1);
        }
        return num - 1;
    }
}
