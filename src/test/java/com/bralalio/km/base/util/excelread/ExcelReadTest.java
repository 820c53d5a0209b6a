/*
 * Runs ExcelRead end to end. Each test writes an XML template and .xls files into a temporary
 * folder and points the reader at them with the public value Year=2005. It then calls
 * startExcelRead and reads table t_excel back as "a,b;c,d;" text. The template's SQL uses
 * placeholders: #Year# from the public values, #value_ names read from a cell, #sql_ names filled
 * by a query, $n$ for a column number and @name@ for a header in the field row, while rowRange
 * picks the rows each statement runs for. Other tests cover a JNDI data source, cell text stored
 * exactly as given, and errors gathered per file and joined with <br>. The table is recreated
 * before each test and dropped after it.
 */
package com.bralalio.km.base.util.excelread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.km.TestDB;
import com.bralalio.km.TestXls;
import com.bralalio.km.base.db.DBBase;
import com.bralalio.km.base.db.DBResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelReadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String CONN =
            "<conn dbType=\"50\" server=\"localhost\" port=\"3306\" dbName=\"test\" user=\"root\" password=\"\"/>";

    /**
     * #value_title reads cell (1,1), the sheet title, and #sql_count runs its count query.
     * primaryColumn makes rows whose 名称 cell is blank be skipped. The insert runs for rowRange
     * [3$=row], from row 3 to the last row, and the update has no rowRange.
     */
    private static final String SHEET = "<valueClass name=\"#value_title\" value=\"(1,1)\" index=\"1\"/>"
            + "<sqlValue name=\"#sql_count\" value=\"select count(*) from t_excel\"/>"
            + "<sheet index=\"1\" fieldRow=\"2\" primaryColumn=\"@名称@\">"
            + "<SQL value=\"insert into t_excel values ('#Year#', '#value_title', $1$, '@名称@', $3$, #sql_count)\""
            + " rowRange=\"[3$=row]\"/>"
            + "<SQL value=\"update t_excel set amount = amount * 10 where id = 1\"/></sheet>";

    @Before
    public void createTable() throws Exception {
        TestDB.update(new String[] {"drop table if exists t_excel",
                "create table t_excel (yr varchar(4), title varchar(20), id int, name varchar(20), amount int, cnt int)"});
    }

    @After
    public void dropTable() throws Exception {
        TestDB.update(new String[] {"drop table if exists t_excel"});
    }

    private String template(String rootAttributes, String body) throws Exception {
        return TestXls.text(tmp.getRoot(), "template.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root"
                + rootAttributes + ">" + body + "</root>");
    }

    private String monthFile(String name, String title, String[][] rows) throws Exception {
        // Row 1 holds the title, row 2 holds the headers 编号, 名称 and 金额, and the data starts at row
        // 3.
        String[][] sheet = new String[rows.length + 2][];
        sheet[0] = new String[] {title};
        sheet[1] = new String[] {"编号", "名称", "金额"};
        System.arraycopy(rows, 0, sheet, 2, rows.length);
        return TestXls.xls(tmp.getRoot(), name, new String[][][] {sheet});
    }

    /**
     * Sets the template, the files and the public values on the reader; Year feeds #Year#.
     */
    private ExcelRead reader(String template, String[] files) {
        ExcelRead reader = ExcelRead.getInstance();
        reader.setXmlConfigFile(template);
        reader.setExcelFiles(new ArrayList(Arrays.asList(files)));
        Map values = new HashMap();
        values.put("Year", "2005");
        reader.setPublicValues(values);
        return reader;
    }

    private String rows(String select) throws Exception {
        // Formats each row as its cells joined by commas with a ';' at the end, for example
        // "7,戊,70;".
        DBBase db = new DBBase(TestDB.connect());
        db.executeQuery(select);
        DBResult result = db.getSelectDBResult();
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i <= result.getRows(); i++) {
            for (int j = 1; j <= result.getColumns(); j++) {
                sb.append(result.getString(i, j)).append(j < result.getColumns() ? "," : ";");
            }
        }
        db.close();
        return sb.toString();
    }

    @Test
    public void importsTwoFilesThroughTheConnElement() throws Exception {
        String first = monthFile("a.xls", "一月", new String[][] {{"1", "甲", "10"}, {"2", "", "20"}, {"3", "丙", ""}});
        String second = monthFile("b.xls", "二月", new String[][] {{"11", "丁", "5"}});
        ExcelRead reader = reader(template("", CONN + SHEET), new String[] {first, second});
        assertTrue(reader.getErrorMessages(), reader.startExcelRead());
        // a.xls inserts ids 1 and 3 with cnt 0, because the table is empty when #sql_count runs;
        // its row 2 has a blank 名称 and is skipped. Its update then makes id 1's amount 100. b.xls
        // inserts id 11 with cnt 2, and its own update hits id 1 again, giving 1000. The blank 金额
        // of id 3 is stored as 0.
        assertEquals("2005,一月,1,甲,1000,0;2005,一月,3,丙,0,0;2005,二月,11,丁,5,2;",
                rows("select * from t_excel order by id"));
    }

    @Test
    public void rowRangesKeepListedRowsFiltersAndLastRows() throws Exception {
        String[][] sheet = new String[8][];
        for (int i = 0; i < 8; i++) sheet[i] = new String[] {String.valueOf(i + 1)};
        String file = TestXls.xls(tmp.getRoot(), "rows.xls", new String[][][] {sheet});
        // Each cell holds its own row number. A gets 2, 4 and 6: listed row 2, plus rows 4 to 8
        // kept only when even, with the last row 8 left out under @r1. B gets listed row 3 and the
        // last row 8 under @g1.
        String body = CONN + "<sheet index=\"1\" fieldRow=\"1\">"
                + "<SQL value=\"insert into t_excel (name, id) values ('A', $1$)\" rowRange=\"[2,4$=8,%2=0,@r1]\"/>"
                + "<SQL value=\"insert into t_excel (name, id) values ('B', $1$)\" rowRange=\"[3,@g1]\"/></sheet>";
        assertTrue(reader(template("", body), new String[] {file}).startExcelRead());
        assertEquals("A,2;A,4;A,6;B,3;B,8;", rows("select name, id from t_excel order by name, id"));
    }

    @Test
    public void storesCellTextAsGivenAndFillsBlankUniqueCellsFromTheRowAbove() throws Exception {
        // The cells hold a quote, SQL-like text and placeholder-like text, and the expected rows
        // show all of it stored exactly as given. uniqueIndexColumn 3 fills row 2's blank 金额 from
        // the row above, giving 10.
        String file = monthFile("c.xls", "O'Neil", new String[][] {{"1", "x', 0, 0); --", "10"}, {"2", "a@b.com $1$", ""}});
        String body = CONN + "<valueClass name=\"#value_title\" value=\"(1,1)\" index=\"1\"/>"
                + "<sheet index=\"1\" fieldRow=\"2\" uniqueIndexColumn=\"3\"><SQL value=\"insert into t_excel"
                + " (title, id, name, amount) values ('#value_title', $1$, '@名称@', @金额@)\" rowRange=\"[3$=row]\"/></sheet>";
        ExcelRead reader = reader(template("", body), new String[] {file});
        assertTrue(reader.getErrorMessages(), reader.startExcelRead());
        assertEquals("O'Neil,1,x', 0, 0); --,10;O'Neil,2,a@b.com $1$,10;",
                rows("select title, id, name, amount from t_excel order by id"));
    }

    @Test
    public void importsThroughANamedDataSource() throws Exception {
        // bindDataSource registers jdbc/test, and the root's dataSourceName stands in place of a
        // conn element.
        TestDB.bindDataSource();
        String file = monthFile("a.xls", "一月", new String[][] {{"7", "戊", "70"}});
        assertTrue(reader(template(" dataSourceName=\"jdbc/test\"", SHEET), new String[] {file}).startExcelRead());
        assertEquals("7,戊,70;", rows("select id, name, amount from t_excel"));
    }

    @Test
    public void reportsEveryCauseAndKeepsTheFilesThatWorked() throws Exception {
        ExcelRead reader = ExcelRead.getInstance();
        // An empty template path and an empty file list each add a message, and each message ends
        // in <br>.
        reader.setXmlConfigFile("");
        reader.setExcelFiles(new ArrayList());
        assertEquals("xmlConfigFilePath不能为空!<br>Excel文件未被选择!<br>", reader.getErrorMessages());

        String good = monthFile("a.xls", "一月", new String[][] {{"1", "甲", "10"}});
        String missing = new File(tmp.getRoot(), "none.xml").getPath();
        // A missing template fails the run with a message that starts with a fixed prefix and the
        // path.
        reader = reader(missing, new String[] {good});
        assertFalse(reader.startExcelRead());
        assertTrue(reader.getErrorMessages().startsWith("读取模板失败！" + missing));

        // Renaming #value_title to #title breaks the rule that valueClass names begin with
        // #value_, so the template is rejected.
        reader = reader(template("", CONN + SHEET.replaceAll("#value_title", "#title")), new String[] {good});
        assertFalse(reader.startExcelRead());
        assertEquals("读取模板失败！valueClass的name属性的前缀必须为：#value_<br>", reader.getErrorMessages());

        // The template reads sheet 2, which two.xls has and one.xls lacks.
        String body = CONN + "<sheet index=\"2\" fieldRow=\"1\">"
                + "<SQL value=\"insert into t_excel (id) values ($1$)\" rowRange=\"[1]\"/></sheet>";
        String twoSheets = TestXls.xls(tmp.getRoot(), "two.xls", new String[][][] {{{"1"}}, {{"5"}}});
        String oneSheet = TestXls.xls(tmp.getRoot(), "one.xls", new String[][][] {{{"1"}}});
        reader = reader(template("", body), new String[] {twoSheets, oneSheet});
        assertFalse(reader.startExcelRead());
        // Splitting with -1 keeps the trailing empty piece, so 2 pieces means one message: only
        // one.xls failed. The 5 read from two.xls stays in the table, so a failing file does not
        // undo the files that worked.
        String[] errors = reader.getErrorMessages().split("<br>", -1);
        assertEquals(2, errors.length);
        assertTrue(errors[0].startsWith("导入EXCEL:" + oneSheet + "失败！"));
        assertEquals("5;", rows("select id from t_excel"));
    }
}
