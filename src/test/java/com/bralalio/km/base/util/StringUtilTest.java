/*
 * Checks StringUtil's helpers. These cover replacing text with or without case, reading an
 * attribute value from a tag, counting matches and matching whole words, and parsing a
 * comma-separated list of name[number] entries. They also cover IDs that stay distinct across
 * threads and reading values from the numbered text that MessageCreater builds from a Hashtable.
 */
package com.bralalio.km.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void replacesPartsWithAndWithoutCase() {
        // replace is case-sensitive by default, so "A" survives; passing false makes it ignore
        // case.
        assertEquals("xbx", StringUtil.replace("aba", "a", "x"));
        assertEquals("xbA", StringUtil.replace("abA", "a", "x"));
        assertEquals("xbx", StringUtil.replace("abA", "a", "x", false));
        // The scan runs left to right and never rescans its own output. "aaa" matches "aa" once at
        // 0 and keeps the last "a", and replacements that contain the search text ("ab" for "a",
        // "11" for "1") don't loop.
        assertEquals("a", StringUtil.replace("aaa", "aa", "a"));
        assertEquals("abXab", StringUtil.replace("aXa", "a", "ab"));
        // When case is ignored, each match is replaced by the new text as written, so "AxA"
        // becomes "abxab".
        assertEquals("abxab", StringUtil.replace("AxA", "a", "ab", false));
        assertEquals("a11b", StringUtil.replace("a1b", "1", "11"));
        assertEquals("A21", StringUtil.replace("A1", "1", "21", false));
        // A search text that is not found leaves the input unchanged.
        assertEquals("abc", StringUtil.replace("abc", " ", "x"));
        Map parts = new HashMap();
        parts.put("reportID", "1617");
        // With a map, each key is replaced by its value. The key reportID matches ReportID only
        // when case is ignored.
        assertEquals("id=1617", StringUtil.replace("id=ReportID", parts, false));
        assertEquals("id=ReportID", StringUtil.replace("id=ReportID", parts));
    }

    @Test
    public void readsElementValues() {
        // The value may be quoted or unquoted, with spaces around '=' and the name in any case. An
        // unquoted value ends at a space, while a quoted value can hold spaces.
        assertEquals("123", StringUtil.getElementValue("<input value=\"123\">", "value"));
        assertEquals("123", StringUtil.getElementValue("<input VALUE = 123 abc>", "value"));
        assertEquals("a b", StringUtil.getElementValue("<input value=\"a b\" x=1>", "value"));
        // A bare name, a missing value after '=', and a tag with only the longer name values each
        // raise IllegalArgumentException. Its message includes the input tag.
        String[] bad = {"<input value>", "<input value= ", "<input values=1>"};
        for (int i = 0; i < bad.length; i++) {
            try {
                StringUtil.getElementValue(bad[i], "value");
                fail(bad[i]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().indexOf(bad[i]) != -1);
            }
        }
    }

    @Test
    public void countsAndMatchesWholeWords() {
        // Matches don't overlap, so "aa" is found in "aaaa" at 0 and 2. Passing true ignores case,
        // and null text counts 0.
        assertEquals(2, StringUtil.occurTimes("aaaa", "aa"));
        assertEquals(2, StringUtil.occurTimes(true, "Ab ab", "aB"));
        assertEquals(0, StringUtil.occurTimes(null, "a"));
        // With true, matching ignores case and needs a whole word, so values, xvalue and
        // valuevalue don't count.
        assertTrue(StringUtil.matches(true, "<input ValUe=1>", "value"));
        assertFalse(StringUtil.matches(true, "<input values=1 xvalue=2>", "value"));
        assertTrue(StringUtil.matches(false, "values value", "value"));
        assertFalse(StringUtil.matches(true, "valuevalue", "value"));
        // matchesIndex returns the start of the first whole-word match. That is 14 in "<input
        // xvalue value=1>", skipping xvalue at 7, and 16 in "<input valuex=1 value=2>".
        assertEquals(14, StringUtil.matchesIndex(true, "<input xvalue value=1>", "value"));
        assertEquals(16, StringUtil.matchesIndex(true, "<input valuex=1 value=2>", "value"));
        assertEquals("2", StringUtil.getElementValue("<input valuex=1 value=\"2\">", "value"));
        // With no whole-word match, matchesIndex throws IllegalArgumentException instead of
        // returning -1.
        try {
            StringUtil.matchesIndex(true, "values", "value");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void readsHiddenFieldTables() {
        // There are two entries. The bracketed number is what getTableRow returns, and an entry
        // without brackets gives 0. A blank string counts no entries, and an index past the end
        // gives "".
        String hidden = "a[1],b[2]";
        assertEquals(2, StringUtil.getTableCount(hidden));
        assertEquals(0, StringUtil.getTableCount(" "));
        assertEquals("b[2]", StringUtil.getTable(2, hidden));
        assertEquals("", StringUtil.getTable(3, hidden));
        assertEquals("a", StringUtil.getTableName(1, hidden));
        assertEquals(2, StringUtil.getTableRow(2, hidden));
        assertEquals(0, StringUtil.getTableRow(1, "a"));
    }

    @Test
    public void givesDistinctIdsAcrossThreads() throws Exception {
        // The set is synchronized because eight threads add to it at the same time.
        final Set ids = Collections.synchronizedSet(new HashSet());
        Thread[] threads = new Thread[8];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread() {
                public void run() {
                    for (int j = 0; j < 25000; j++) {
                        ids.add(StringUtil.getUniqueID());
                    }
                }
            };
            threads[i].start();
        }
        for (int i = 0; i < threads.length; i++) {
            threads[i].join();
        }
        // 8 threads times 25000 calls make 200000 IDs, so the set reaches that size only if no ID
        // repeats.
        assertEquals(200000, ids.size());
    }

    @Test
    public void messagesRoundTripThroughMessageCreater() {
        Hashtable info = new Hashtable();
        info.put("projectID", "zmProject");
        info.put("appName", "zy");
        // Two keys give text shaped like 1:[k,v];2:[k,v]. Only the shape is checked, since the key
        // order comes from the Hashtable.
        String message = MessageCreater.getString(info);
        assertTrue(message.matches("1:\\[\\w+,\\w+\\];2:\\[\\w+,\\w+\\]"));
        // Keys are looked up ignoring case. An unknown key gives null, and an empty Hashtable
        // gives "".
        assertEquals("zmProject", StringUtil.getMessageValue(message, "PROJECTID"));
        assertEquals("zy", StringUtil.getMessageValue(message, "appname"));
        assertNull(StringUtil.getMessageValue(message, "other"));
        assertEquals("", MessageCreater.getString(new Hashtable()));
    }
}
