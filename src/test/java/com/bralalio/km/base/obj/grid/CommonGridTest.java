package com.bralalio.km.base.obj.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.TestDB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CommonGridTest {

    /** Columns A, B, N; the last row is a totals row that calcCol leaves out. */
    private CommonGrid grid(String[] cells) {
        Map names = new HashMap();
        names.put(new Integer(1), "A");
        names.put(new Integer(2), "B");
        names.put(new Integer(3), "N");
        // Arrays.asList gives a fixed-size list, and copying it into an ArrayList makes it
        // resizable.
        return new CommonGrid(new ArrayList(Arrays.asList(cells)), names);
    }

    private String rows(Grid g) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i <= g.getRows(); i++) {
            // Rows and columns are numbered from 1, and a null cell is appended as "null".
            for (int j = 1; j <= g.getColumns(); j++) sb.append(g.getObject(i, j));
            sb.append(";");
        }
        return sb.toString();
    }

    @Test
    public void readsCellsByIndexAndName() throws Exception {
        // Seven cells over three columns make two full rows. The trailing "z" does not complete a
        // row and is not counted.
        CommonGrid g = grid(new String[] {"x", "p", "1", "y", "q", "2", "z"});
        assertEquals(2, g.getRows());
        assertEquals(3, g.getColumns());
        assertEquals("q", g.getObject(2, 2));
        assertEquals("2", g.getObject(2, "N"));
        assertEquals("B", g.getColumnName(2));

        Connection conn = TestDB.connect();
        // The result set's column labels become the grid's column names.
        ResultSet rs = conn.createStatement().executeQuery("select 'x' as A, 'p' as B union all select 'y', 'q'");
        CommonGrid fromDb = new CommonGrid(rs);
        // The connection is closed before the grid is read, so the grid must already hold the
        // rows.
        conn.close();
        assertEquals("xp;yq;", rows(fromDb));
        assertEquals("q", fromDb.getObject(2, "B"));
        assertEquals("A", fromDb.getColumnName(1));
    }

    @Test
    public void updatesAndRemovesRowsAndColumns() {
        CommonGrid g = grid(new String[] {"x", "p", "1", "y", "q", "2", "z", "r", "3"});
        g.updateObject(1, 1, "X");
        g.updateObject(2, "N", "9");
        // removeRow(2) drops the "yq" row, which also discards the 9 just written into it. The
        // call with 7, past the two remaining rows, changes nothing.
        g.removeRow(2);
        g.removeRow(7);
        assertEquals("Xp1;zr3;", rows(g));
        // Once column B is removed, column N becomes number 2, and looking it up by name follows
        // the move.
        g.removeColumn(2);
        assertEquals(2, g.getColumns());
        assertEquals("N", g.getColumnName(2));
        assertEquals("3", g.getObject(2, "N"));
        assertEquals("X1;z3;", rows(g));
    }

    @Test
    public void sumsLeaveOutTheLastRowOrColumnAndRangesTheirEnd() {
        // The grid is row 1 (1, 2, 4), row 2 ("", 8, 16) and row 3 (100, 200, 400). calcCol("A")
        // adds rows 1 and 2 only, with the blank counted as 0, giving 1. Column B gives 2 + 8 =
        // 10.
        CommonGrid g = grid(new String[] {"1", "2", "4", "", "8", "16", "100", "200", "400"});
        assertEquals(1.0, g.calcCol("A"), 0);
        assertEquals(10.0, g.calcCol("B"), 0);
        // calcRow(1) adds every column but the last: 1 + 2 = 3. Row 2 gives 0 + 8 = 8.
        assertEquals(3.0, g.calcRow(1), 0);
        assertEquals(8.0, g.calcRow(2), 0);
        // The results fit calcCol(2, 2, 4) adding row 2 from column 2 on, 8 + 16 = 24, and
        // calcRow("B", 2, 4) adding column B from row 2 on, 8 + 200 = 208. In both calls the end 4
        // lies past the grid and adds nothing.
        assertEquals(24.0, g.calcCol(2, 2, 4), 0);
        assertEquals(208.0, g.calcRow("B", 2, 4), 0);
    }

    @Test
    public void pageGridCountsPagesForTheDefaultAndEachNewPageSize() {
        Map names = new HashMap();
        names.put(new Integer(1), "A");
        List cells = new ArrayList();
        for (int i = 0; i < 25; i++) cells.add(String.valueOf(i));
        // The anonymous subclass exists only to make the abstract class instantiable; getPage is
        // not used in this test.
        AbstractDefaultPageGrid g = new AbstractDefaultPageGrid(1, cells, names) {
            public Grid getPage(int pageIndex) {
                return null;
            }
        };
        // 25 rows give 3 pages at the default size. checkPageIndex(9) returns 3, which is the last
        // page.
        assertEquals(3, g.getPages());
        assertEquals(3, g.checkPageIndex(9));
        g.setRowsPerPage(5);
        // 25 rows at 5 per page fill exactly 5 pages.
        assertEquals(5, g.getPages());
        g.setRowsPerPage(30);
        // A page size larger than the row count still gives one page.
        assertEquals(1, g.getPages());
    }

    @Test
    public void groupsRowsInOrderOfFirstAppearance() {
        // The five rows are sa1, tb2, sc3, sa4 and tb5.
        CommonGrid g = grid(new String[] {"s", "a", "1", "t", "b", "2", "s", "c", "3", "s", "a", "4", "t", "b", "5"});
        // One row is kept per distinct A value, in the order the values first appear: s, then t.
        assertEquals("sa1;tb2;", rows(g.getGroupGrid("A")));
        // The result is nested: rows are ordered by A in order of first appearance, then by B
        // within each A. That gives sa, sc, tb rather than the source order sa, tb, sc.
        assertEquals("sa1;sc3;tb2;", rows(g.getGroupGrid("A,B")));
        // getGroupList gives one grid per key, in that same order, holding all of the key's rows.
        // So (s, a) holds rows 1 and 4, and (t, b) holds rows 2 and 5.
        List groups = g.getGroupList("A,B");
        assertEquals(3, groups.size());
        assertEquals("sa1;sa4;", rows((Grid) groups.get(0)));
        assertEquals("tb2;tb5;", rows((Grid) groups.get(2)));
        // Grouping leaves the source grid's rows where they were.
        assertEquals("sa1;tb2;sc3;sa4;tb5;", rows(g));
        // Rows with a null B fall into one group, the first here, so null acts as a single key.
        List byB = grid(new String[] {"s", null, "1", "t", "b", "2", "u", null, "3"}).getGroupList("B");
        assertEquals("snull1;unull3;", rows((Grid) byB.get(0)));
        try {
            // C is not a column of this grid.
            g.getGroupGrid("A,C");
            fail();
        } catch (IllegalArgumentException e) {
            // The message lists the requested names separated by " , ", followed by a part that
            // lists the grid's own column names.
            assertTrue(e.getMessage().indexOf("A , C , ") != -1);
            assertTrue(e.getMessage().indexOf("Grid中的列名如下") != -1);
        }
    }
}
