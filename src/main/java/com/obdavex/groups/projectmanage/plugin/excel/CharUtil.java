/*
 * Detects Han-script code points and measures text width where each Han character weighs 2 and
 * anything else 1. Both methods walk code points, so a character outside the BMP counts once, and
 * a null string throws.
 */
package com.obdavex.groups.projectmanage.plugin.excel;

/**
 * 中文字符工具
 */
public class CharUtil {

    /**
     * 是否含有中文字符
     */
    public static boolean isChinese(String str) {
        return str.codePoints().anyMatch(CharUtil::isChineseChar);
    }

    /**
     * 字数, 中文字符算2, 其他算1
     */
    public static int getWordCount(String str) {
        // Example: two Latin letters plus one Han character give 1 + 1 + 2 = 4.
        return str.codePoints().map(c -> isChineseChar(c) ? 2 : 1).sum();
    }

    private static boolean isChineseChar(int codePoint) {
        return Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN;
    }
}
