/*
 * Walks PageObject through 25 items at its default of 10 rows per page, so pages 1 to 3 hold 10,
 * 10 and 5 items. Navigation calls and setCurPageNum clamp into 1 to maxPage instead of failing.
 * Changing rows per page pulls the current page back inside the new range. An empty list still
 * allows navigation, and loading a new list starts again at page 1.
 */
package com.bralalio.km.base.util.pagectrlobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PageObjectTest {

    @Test
    public void pagesThroughAListAndClampsThePage() {
        List items = new ArrayList();
        for (int i = 1; i <= 25; i++) items.add(new Integer(i));
        PageObject page = new PageObject();
        page.setAllPageData(items);
        assertEquals(3, page.getMaxPage());
        assertEquals(10, page.getCurrentPageData().size());

        page.nextPage();
        assertEquals(new Integer(11), page.getCurrentPageData().get(0));
        page.lastPage();
        // Moving past the last page stays on page 3.
        page.nextPage();
        assertEquals(3, page.getCurPageNum());
        assertEquals(5, page.getCurrentPageData().size());
        assertEquals(new Integer(25), page.getCurrentPageData().get(4));
        page.setCurPageNum(0);
        assertEquals(1, page.getCurPageNum());
        page.prePage();
        assertEquals(1, page.getCurPageNum());
        // A page of 9 is clamped down to the last page, 3, just as 0 is raised to 1.
        page.setCurPageNum(9);
        assertEquals(3, page.getCurPageNum());
        page.firstPage();
        assertEquals(new Integer(1), page.getCurrentPageData().get(0));
        page.lastPage();
        // At 20 rows per page there are only 2 pages, so page 3 becomes 2, whose first item is 21.
        page.setRowsPerPage(20);
        assertEquals(2, page.getCurPageNum());
        assertEquals(new Integer(21), page.getCurrentPageData().get(0));

        PageObject empty = new PageObject();
        empty.setAllPageData(new ArrayList());
        empty.nextPage();
        empty.setAllPageData(items);
        assertEquals(1, empty.getCurPageNum());
        assertEquals(new Integer(1), empty.getCurrentPageData().get(0));

        try {
            // Null is refused with IllegalArgumentException, not treated as an empty list.
            page.setAllPageData(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("传入的List不能为NULL！", e.getMessage());
        }
    }
}
