/*
 * Checks CenterControl.StartExcelRead, which takes an XML layout and an XLS workbook and returns
 * one DisplayObject per configured sheet, holding that sheet's single values and a grid of its
 * chosen columns. The helper writes both files into a temporary folder. Sheet one has a title
 * cell, a field row at row 2 and three data rows; sheet two has a value at (1,2) and one data row.
 * Only the displayField list of sheet one changes between calls, so each test varies just which
 * columns are asked for.
 */
package com.bralalio.km.base.util.excelread.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bralalio.km.TestXls;
import com.bralalio.km.base.obj.grid.CommonGrid;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CenterControlTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private List read(String displayField) throws Exception {
        // Each outer entry is a sheet and each inner array a row of cell strings. Row 1 of sheet
        // one holds the title that the valueClass at (1,1) reads.
        String xls = TestXls.xls(tmp.getRoot(), "show.xls", new String[][][] {
                {{"昆明报表"}, {"Name", "Amount", "Note"}, {"a", "1", "x"}, {"b", "2", "y"}, {"c", "3", "z"}},
                {{"", "第二页"}, {"Code"}, {"k"}}});
        String xml = TestXls.text(tmp.getRoot(), "show.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
                + "<valueClass name=\"title\" cnName=\"标题\" index=\"1\" value=\"(1,1)\"/>"
                + "<valueClass name=\"sub\" cnName=\"副标题\" index=\"2\" value=\"(1,2)\"/>"
                + "<sheet index=\"1\" fieldRow=\"2\"><displayField value=\"" + displayField + "\" rowRange=\"[3,5]\"/></sheet>"
                + "<sheet index=\"2\" fieldRow=\"2\"><displayField value=\"code\" rowRange=\"[3]\"/></sheet></root>");
        return new CenterControl().StartExcelRead(xml, xls);
    }

    @Test
    public void readsEachSheetIntoValuesAndAGrid() throws Exception {
        // NOTE matches the Note header whatever its case, and Money(1) brings in the Amount values
        // under the column name Money. Grid columns follow the order of this list, so column 1 is
        // NOTE and column 3 holds the names.
        List displays = read("NOTE,Money(1),name");
        assertEquals(2, displays.size());
        DisplayObject first = (DisplayObject) displays.get(0);
        // Each valueClass goes only to the sheet its index names: sheet one gets one value, and
        // sheet two reads its own (1,2) cell.
        assertEquals(1, first.getValueClassList().size());
        assertEquals("昆明报表", ((ValueClass) first.getValueClassList().get(0)).getValue());
        CommonGrid grid = first.getGrid();
        assertEquals(2, grid.getRows());
        assertEquals(3, grid.getColumns());
        assertEquals("NOTE", grid.getColumnName(1));
        assertEquals("x", grid.getObject(1, "NOTE"));
        assertEquals("3", grid.getObject(2, "Money"));
        // Row 2 of the grid holds the last data row, whose values are c, 3 and z.
        assertEquals("c", grid.getObject(2, 3));
        DisplayObject second = (DisplayObject) displays.get(1);
        assertEquals("第二页", ((ValueClass) second.getValueClassList().get(0)).getValue());
        assertEquals("k", second.getGrid().getObject(1, "code"));
    }

    @Test
    public void refusesRepeatedAndUnknownFields() throws Exception {
        try {
            // A name given twice is refused with a message naming it. In the second call Price has
            // no header in the field row and is refused as well.
            read("Name,Note,Name");
            fail();
        } catch (Exception e) {
            assertEquals("显示字段定义有重复，重复字段为：Name", e.getMessage());
        }
        try {
            read("Name,Price");
            fail();
        } catch (Exception e) {
            assertEquals("显示字段定义没有列定义或基准行中没有该显示字段:Price", e.getMessage());
        }
    }
}
