/*
 * Checks HtmlUtil's text edits on single HTML tags and on page text. The tag tests set, replace
 * and clear attributes on input tags whatever their case, quoting or spacing, and set the contents
 * of textarea and select tags. The page tests remove comments, find the earliest keyword, and read
 * a GB2312 file into a string with CRLF line ends. All edits work on the raw tag string, so the
 * expected outputs show the spaces left where an attribute was removed. A new attribute is
 * appended as name = "value" just before the closing bracket.
 */
package com.bralalio.km.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String INPUT = "<input type = \"text\" ValUe =\"123\" readonly>";

    private static final String AREA = "<textarea rows=\"2\" name=\"S1\" cols=\"20\" readonly>122</textarea>";

    @Test
    public void setsAndClearsInputAttributes() {
        // The existing ValUe ="123" is matched whatever its case and removed, leaving spaces
        // behind. A lower-case value = "456" is then added before '>'.
        assertEquals("<input type = \"text\"   readonly value = \"456\">", HtmlUtil.setTextValue(INPUT, "456"));
        // With true, the bare readonly is removed and readonly = "true" is appended. With false,
        // it is only removed.
        assertEquals("<input type = \"text\" ValUe =\"123\"   readonly = \"true\">", HtmlUtil.setTextReadOnly(INPUT, true));
        assertEquals("<input type = \"text\" ValUe =\"123\"  >", HtmlUtil.setTextReadOnly(INPUT, false));
        // clearAttribute handles a double-quoted value, a single-quoted value containing a space,
        // an unquoted value with spaces around '=', and a bare name. Each is removed and the
        // surrounding spaces are left in place.
        assertEquals("<input type = \"text\"   abc>", HtmlUtil.clearAttribute("<input type = \"text\" value=\"123\" abc>", "value"));
        assertEquals("<input type = \"text\"   abc>", HtmlUtil.clearAttribute("<input type = \"text\" value='1 2' abc>", "value"));
        assertEquals("<input type = \"text\"   abc>", HtmlUtil.clearAttribute("<input type = \"text\" value = 123 abc>", "value"));
        assertEquals("<input type = \"text\"   abc>", HtmlUtil.clearAttribute("<input type = \"text\" value abc>", "value"));
        // A tag without the attribute comes back unchanged. "<input value=123>" loses the
        // attribute and keeps spaces in its place.
        assertEquals("<input>", HtmlUtil.clearAttribute("<input>", "value"));
        assertEquals("<input  >", HtmlUtil.clearAttribute("<input value=123>", "value"));
        // On a tag that lacks the attribute, setAttributeValue simply appends it.
        assertEquals("<input type = \"a\" x = \"1\">", HtmlUtil.setAttributeValue("<input type = \"a\">", "x", "1"));
        assertEquals("<input type=\"checkbox\"  >", HtmlUtil.setCheckBoxChecked("<input type=\"checkbox\" checked>", false));
        assertEquals("<input type=\"button\"  >", HtmlUtil.setCommanderDisabled("<input type=\"button\" disabled>", false));
        // The names valueDate and checkedItems contain "value" and "checked", yet neither is taken
        // as the attribute; only whole attribute names match.
        assertEquals("<input type=\"text\" name=\"valueDate\" value = \"5\">",
                HtmlUtil.setTextValue("<input type=\"text\" name=\"valueDate\">", "5"));
        assertEquals("<input type=\"checkbox\" name=\"checkedItems\" checked = \"true\">",
                HtmlUtil.setCheckBoxChecked("<input type=\"checkbox\" name=\"checkedItems\">", true));
    }

    @Test
    public void setsTextAreaAndSelectContents() {
        // Only the text between the textarea tags changes; the opening tag keeps all its
        // attributes.
        assertEquals("<textarea rows=\"2\" name=\"S1\" cols=\"20\" readonly></textarea>", HtmlUtil.clearTextAreaValue(AREA));
        assertEquals("<textarea rows=\"2\" name=\"S1\" cols=\"20\" readonly>123</textarea>", HtmlUtil.setTextAreaValue(AREA, "123"));
        assertEquals("<textarea rows=\"2\" name=\"S1\" cols=\"20\"  >122</textarea>", HtmlUtil.setTextAreaReadOnly(AREA, false));
        // The given option text is inserted right after the opening select tag, ahead of the
        // existing options.
        assertEquals("<select name=\"s\"><option>2</option><option>1</option></select>",
                HtmlUtil.setSelectValue("<select name=\"s\"><option>1</option></select>", "<option>2</option>"));
    }

    @Test
    public void readsPagesCommentsAndKeywords() throws Exception {
        // Each complete <!-- ... --> is removed together with its contents.
        assertEquals("a b c", HtmlUtil.clearComments("a <!-- x -->b <!--y-->c"));
        // A lone --> stays as text, while an unclosed <!-- drops everything from there to the end.
        assertEquals("a --> b ", HtmlUtil.clearComments("a --> b <!-- c"));
        // Both keywords start at index 1, and "a" is the one returned.
        assertEquals("a", HtmlUtil.getFirstKeyWord("xab", new String[] {"a", "ab"}));
        // Case is ignored when searching, and the keyword that occurs first in the text wins over
        // the array order. The array entry is returned, so the result is "from" rather than
        // "FROM".
        assertEquals("from", HtmlUtil.getFirstKeyWord("x FROM t select", new String[] {"select", "from"}));
        // When no keyword occurs, the result is null.
        assertNull(HtmlUtil.getFirstKeyWord("x", new String[] {"select"}));

        File page = tmp.newFile("page.html");
        FileOutputStream out = new FileOutputStream(page);
        // The file is written in GB2312 with an LF line end. The result shows it decoded to the
        // same characters, with every line, the last one included, ending in CRLF.
        out.write("<p>中文</p>\n<br>".getBytes("GB2312"));
        out.close();
        assertEquals("<p>中文</p>\r\n<br>\r\n", HtmlUtil.getHtmlString(page.getPath()));
        try {
            // A missing file raises an exception whose message is a fixed prefix followed by the
            // path.
            HtmlUtil.getHtmlString(new File(tmp.getRoot(), "none.html").getPath());
            fail();
        } catch (Exception e) {
            assertEquals("请确认是否存在Html配置文件:" + new File(tmp.getRoot(), "none.html").getPath(), e.getMessage());
        }
    }
}
