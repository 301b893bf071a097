/*
 * Checks both conversions round-trip across each letter-count boundary, from one letter to three,
 * including Z to AA and ZZ to AAA.
 */
package com.obdavex.groups.projectmanage.plugin.excel.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExcelJobUtilTest {

    @Test
    void columnNamesAcrossLetterBoundaries() {
        String[] names = {"A", "Z", "AA", "AZ", "BA", "ZZ", "AAA"};
        // ZZ is 26·26 + 26 − 1 = 701, so AAA follows at 702.
        int[] columns = {0, 25, 26, 51, 52, 701, 702};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ExcelJobUtil.columnToName(columns[i]));
            assertEquals(columns[i], ExcelJobUtil.nameToColumn(names[i]));
        }
    }
}
