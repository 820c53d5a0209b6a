/*
 * Exercises three parts of DefaultGrid and then PageObject. The grid's cursor starts before the
 * first row and moves the way a JDBC result set does. Its cell readers work by row, column number
 * or column name, and its toString gives tab-separated text. PageObject is checked as a holder of
 * named fields and an ordered list of grids.
 */
package com.bralalio.km.base.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

public class DefaultGridTest {

    @Test
    public void movesTheCursorAndReadsCells() {
        HashMap names = new HashMap();
        names.put("id", new Integer(1));
        names.put("name", new Integer(2));
        // Cells fill row by row, so row 1 is ("1", " a ") and row 2 is ("2", null). The map gives
        // each name its 1-based column number.
        DefaultGrid grid = new DefaultGrid("g", new Vector(Arrays.asList(new String[] {"1", " a ", "2", null})), 2, 2, names);

        assertTrue(grid.isBeforeFirst());
        assertTrue(grid.next());
        // Reading at the cursor row keeps the inner spaces. The two-argument form for row 1 below
        // returns the trimmed "a".
        assertEquals(" a ", grid.getString("name"));
        assertTrue(grid.next());
        // Calling next past the last row returns false, but isLast still holds, so the cursor
        // stays on row 2 instead of moving after it.
        assertFalse(grid.next());
        assertTrue(grid.isLast());
        // At the cursor row a null cell reads as "", while getString(2, "name") below returns
        // null.
        assertEquals("", grid.getString(2));
        assertTrue(grid.previous());
        // Calling previous from row 1 returns false and leaves the cursor on row 1, so isFirst
        // holds.
        assertFalse(grid.previous());
        assertTrue(grid.isFirst());
        grid.afterLast();
        assertTrue(grid.isAfterLast());
        assertTrue(grid.last());
        assertEquals(2, grid.getCurrentRow());
        assertTrue(grid.first());
        assertEquals(1, grid.getCurrentRow());

        assertEquals("a", grid.getString(1, 2));
        assertEquals("2", grid.getString(2, "id"));
        assertNull(grid.getString(2, "name"));
        assertEquals("name", grid.getColumnName(2));
        // The header line is the names, each preceded by a tab. Each row follows with the same
        // layout, null printed as "null", and every line ends in CRLF.
        assertTrue(grid.toString().indexOf("\tid\tname\r\n") != -1);
        assertTrue(grid.toString().indexOf("\t2\tnull\r\n") != -1);
        // With no paging set up, the current page prints the same text as the whole grid.
        assertEquals(grid.toString(), grid.getCurrentPage().toString());

        PageObject page = new PageObject();
        page.addField("title", "报表");
        page.addGrid(grid);
        // A grid with no rows and no columns is still added, so getGridSize counts it.
        page.addGrid(new DefaultGrid("h", new Vector(), 0, 0, new HashMap()));
        assertEquals("报表", page.getValue("title"));
        assertEquals(2, page.getGridSize());
        assertSame(grid, page.getGrid(0));
        assertEquals("h", page.getGrid(1).getName());
    }
}
