/*
 * Drives Channel.importFlow end to end through a Spring context built from the plug-in's XML plus
 * two host handler beans added before refresh. Each test builds an in-memory workbook with a
 * header at row 0 and a config whose columns A to D are char, num, date and enum, then checks
 * error places, process counts and cached values. Error rows are sheet row indexes, so the first
 * data row reports as 1 and the second as 2.
 */
package com.obdavex.groups.projectmanage.plugin.excel.channel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.obdavex.groups.projectmanage.plugin.excel.ExcelBakData;
import com.obdavex.groups.projectmanage.plugin.excel.channel.ifs.BaseChannelHandle;
import com.obdavex.groups.projectmanage.plugin.excel.channel.ifs.BusinessChannelHandle;
import com.obdavex.groups.projectmanage.plugin.excel.channel.ifs.BusinessParamChannelHandle;
import com.obdavex.groups.projectmanage.plugin.excel.channel.ifs.RowChannelHandle;
import com.obdavex.groups.projectmanage.plugin.excel.entity.ExcelConfig;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Business;
import com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Column;
import com.obdavex.groups.projectmanage.plugin.excel.error.ErrorCell;
import com.obdavex.groups.projectmanage.plugin.excel.error.Errors;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * Channel.importFlow as a host calls it: the plug-in's Spring context plus the host's handler beans.
 */
class ImportFlowTest {

    /**
     * Set once in startContext and shared by every test, including both threads of the concurrency
     * test.
     */
    static Channel channel;

    /** Host row rule: args[0] is a column, args[1] the prefix its value must start with. */
    public static class PrefixRule extends BaseChannelHandle implements RowChannelHandle {
        /**
         * With param "B,#prefix" args[0] is the letter B and args[1] the value paramMap holds for
         * prefix.
         */
        public Errors rowHandle(Row row, String[] args, ExcelBakData excelBakData) {
            Errors errors = getNewErrors();
            // Keys the cache by the sheet row index as text, the same form ErrorCell reports.
            String rowKey = String.valueOf(row.getRowNum());
            // Looks up by column letter; the first test shows an index overload gives the same
            // value.
            String value = excelBakData.getString(rowKey, args[0]);
            if (!value.startsWith(args[1])) {
                ErrorCell cell = new ErrorCell(rowKey, args[0]);
                cell.setMsg("prefix " + args[1]);
                errors.add(cell);
            }
            return errors;
        }

        /** Holds each row until a second import reaches the same point. */
        public Errors meet(Row row, String[] args, ExcelBakData excelBakData) throws Exception {
            // Both imports must arrive within ten seconds, or this thread gets TimeoutException
            // and the waiting one BrokenBarrierException; so each import is still inside its row
            // loop while the other runs.
            BARRIER.await(10, TimeUnit.SECONDS);
            return null;
        }
    }

    /**
     * Two parties, one per concurrent import; the barrier resets after each trip, so with two rows
     * each the imports meet twice.
     */
    static final CyclicBarrier BARRIER = new CyclicBarrier(2);

    /** Host business beans: count the cached rows, the param one times its factor. */
    public static class RowCounter extends BaseChannelHandle implements BusinessChannelHandle, BusinessParamChannelHandle {
        public Errors businessHandle(ExcelBakData data) {
            Errors errors = getNewErrors();
            // One count per cached row; the clean sheet's two rows add 2 to the total.
            data.getMap().keySet().forEach(row -> errors.counting());
            return errors;
        }

        public Errors businessHandle(ExcelBakData data, Object[] args) {
            Errors errors = getNewErrors();
            // args[0] arrives as the text from paramMap, so "#factor" becomes "10" and two rows
            // give 2 × 10 = 20.
            errors.setProcessNum(data.getMap().size() * Integer.parseInt((String) args[0]));
            return errors;
        }

        public Errors reject(ExcelBakData data) {
            // Counts like businessHandle, then adds an error; the test expects that count, 2, kept
            // and later business beans skipped.
            Errors errors = businessHandle(data);
            errors.add(new ErrorCell("1", "A"));
            return errors;
        }

        public Errors skip(ExcelBakData data) {
            // A null result is passed over: the test lists this bean first and later ones still
            // run.
            return null;
        }
    }

    @BeforeAll
    static void startContext() {
        // Loaded but not refreshed until the host beans are registered; configs name them
        // prefixRule and rowCounter.
        GenericXmlApplicationContext ctx = new GenericXmlApplicationContext();
        ctx.load("classpath:/spring/spring-context.xml");
        ctx.registerBean("prefixRule", PrefixRule.class);
        ctx.registerBean("rowCounter", RowCounter.class);
        ctx.refresh();
        channel = (Channel) ctx.getBean("channel");
    }

    /** Header row, then one row a given array; a Date becomes a date-formatted cell. */
    static XSSFWorkbook book(Object[]... rows) {
        // Returns an unsaved workbook with a single sheet.
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet();
        CellStyle dateStyle = wb.createCellStyle();
        // A date format makes DateUtil.isCellDateFormatted true, so ExcelUtil reads these cells as
        // yyyy/MM/dd text rather than a serial number.
        dateStyle.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
        // The header is never validated (six characters would break A's limit of 4), which shows
        // startNum 2 starts reading at row index 1.
        sheet.createRow(0).createCell(0).setCellValue("header");
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r + 1);
            for (int c = 0; c < rows[r].length; c++) {
                Cell cell = row.createCell(c);
                Object v = rows[r][c];
                // Numbers become numeric cells, which is why column B needs toInt; date-like
                // strings stay text cells and are parsed as text.
                if (v instanceof Number) {
                    cell.setCellValue(((Number) v).doubleValue());
                } else if (v instanceof Date) {
                    cell.setCellValue((Date) v);
                    cell.setCellStyle(dateStyle);
                } else {
                    // Any other element type throws ClassCastException.
                    cell.setCellValue((String) v);
                }
            }
        }
        return wb;
    }

    static Column column(String location, String type, int length, boolean required) {
        Column column = new Column();
        column.setLocation(location);
        column.setType(type);
        column.setLength(length);
        column.setRequired(required);
        return column;
    }

    static ExcelConfig config() {
        ExcelConfig config = new ExcelConfig();
        // One-based: the second sheet row, the first after the header.
        config.setStartNum(2);
        Column phone = column("B", "num", 11, false);
        // Caches the eleven-digit number as plain digits instead of Double.toString's scientific
        // notation.
        phone.setToInt(true);
        Column sex = column("D", "enum", 0, false);
        // Label to stored code; the cache holds the code, so 女 is cached as "2".
        sex.setKv(Map.of("男", "1", "女", "2"));
        // A is required text of width at most 4 with Han weighing 2; C and D have length 0, so
        // width is not checked.
        config.setColumnList(List.of(column("A", "char", 4, true), phone, column("C", "date", 0, false), sex));
        return config;
    }

    static Business business(String method, String param) {
        Business business = new Business();
        business.setBean("rowCounter");
        business.setMethod(method);
        business.setParam(param);
        return business;
    }

    static com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row rule(String method, String param) {
        // Fully qualified because the simple name Row already refers to POI's row type.
        com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row rule = new com.obdavex.groups.projectmanage.plugin.excel.entity.imp.Row();
        rule.setBean("prefixRule");
        rule.setMethod(method);
        rule.setParam(param);
        return rule;
    }

    static XSSFWorkbook clean() {
        // Passes every column rule: C is a date cell in one row and date-like text in the other, D
        // holds known labels; only the first B value starts with 138.
        return book(new Object[]{"张三", 13800138000L, new Date(120, 0, 31), "男"},
                new Object[]{"李四", 13900139000L, "2020/02/29", "女"});
    }

    static List<String> places(Errors errors) {
        // Joins row, column and msg by concatenation, so a null field shows as "null".
        return errors.getErrorList().stream().map(e -> e.getRow() + e.getColumn() + " " + e.getMsg()).collect(Collectors.toList());
    }

    @Test
    void columnRulesReportErrorsAndStopBusiness() throws Exception {
        ExcelConfig config = config();
        config.setBusinessList(List.of(business("businessHandle", null)));
        // Row 1 breaks all four column rules, row 2 only the width: three Han characters weigh 6 >
        // 4. Errors come in row, then column order.
        Errors errors = channel.importFlow(book(
                new Object[]{"", "abc", "2020/02/30", "未知"},
                new Object[]{"张三丰", 13800138000L, new Date(120, 0, 31), "女"}), config);

        assertEquals(List.of("1A 该位置为必填项", "1B 非数字格式:abc", "1C 非日期格式:2020/02/30",
                "1D 不属于枚举格式:未知", "2A 该位置中文长度超长:6>4"), places(errors));
        // Any cell error stops every business bean, so nothing is counted.
        assertEquals(0, errors.getProcessNum());
        // Valid cells are still cached: B as digits, the date cell as yyyy/MM/dd, and the enum
        // label as its code.
        ExcelBakData ebd = errors.getEbd();
        assertEquals("13800138000", ebd.getString("2", "B"));
        assertEquals("2020/01/31", ebd.getString("2", "C"));
        assertEquals("2", ebd.getString("2", "D"));
        assertEquals("13800138000", ebd.getString("2", 1));
    }

    @Test
    void rowRulesGetResolvedParamsAndReportErrors() throws Exception {
        ExcelConfig config = config();
        config.setParamMap(Map.of("prefix", "138"));
        // #prefix resolves to 138 before the call; only row 2 fails it.
        config.setRowsList(List.of(rule("rowHandle", "B,#prefix")));
        assertEquals(List.of("2B prefix 138"), places(channel.importFlow(clean(), config)));

        // An unknown #key gives one error with no row or column, hence the "nullnull" place.
        config.setRowsList(List.of(rule("rowHandle", "B,#unknown")));
        assertEquals("nullnull 行级校验方法map参数获取失败", places(channel.importFlow(clean(), config)).get(0));

        // A method the bean lacks is reported the same way with its own message.
        config.setRowsList(List.of(rule("noSuchMethod", "B")));
        assertEquals("nullnull 行级校验方法调用失败", places(channel.importFlow(clean(), config)).get(0));
    }

    @Test
    void businessRunsOnCleanSheetAndSumsCounts() throws Exception {
        ExcelConfig config = config();
        config.setParamMap(Map.of("factor", "10"));
        // The first entry takes no param and counts 2 rows; the second gets 10 and adds 20, for
        // 22.
        config.setBusinessList(List.of(business("businessHandle", null), business("businessHandle", "#factor")));
        Errors errors = channel.importFlow(clean(), config);

        assertFalse(errors.hasErrors());
        assertEquals(2 + 2 * 10, errors.getProcessNum());

        // skip is passed over, reject adds 2 and its error, and the last businessHandle never
        // runs, otherwise processNum would be 4.
        config.setBusinessList(List.of(business("skip", null), business("reject", null), business("businessHandle", null)));
        errors = channel.importFlow(clean(), config);
        assertEquals(List.of("1A null"), places(errors));
        assertEquals(2, errors.getProcessNum());
    }

    @Test
    void concurrentImportsKeepTheirOwnCache() throws Exception {
        ExcelConfig config = config();
        // Every row of both imports waits at the barrier, so the two imports overlap row by row
        // while each fills its own cache.
        config.setRowsList(List.of(rule("meet", "A")));
        FutureTask<Errors> first = new FutureTask<>(() -> channel.importFlow(clean(), config));
        new Thread(first).start();
        // Runs on the test thread alongside the background import; both have two data rows, so the
        // barrier trips twice.
        Errors second = channel.importFlow(book(new Object[]{"王五"}, new Object[]{"赵六"}), config);

        // first.get() waits for the background import; each result holds row 1 of its own
        // workbook.
        assertEquals("张三", first.get().getEbd().getString("1", "A"));
        assertEquals("王五", second.getEbd().getString("1", "A"));
    }
}
