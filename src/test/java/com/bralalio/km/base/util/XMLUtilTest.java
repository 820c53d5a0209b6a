/*
 * Checks XMLUtil's typed readers, which take a value from an attribute or from a child element and
 * fall back to defaults. It then checks that documents are written out with the chosen encoding
 * and indentation, and that element positions among siblings are found. Last, it checks that an
 * external entity pointing at a local file is not expanded, whether the document is parsed from a
 * string or from a file.
 */
package com.bralalio.km.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Element root(String xml) throws Exception {
        return XMLUtil.createDocument(xml).getRootElement();
    }

    @Test
    public void readsTypedAttributesWithTheirDefaults() throws Exception {
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2005-03-01");
        // The date text uses SimpleDateFormat's default pattern, and the test expects
        // getDateAttribute to parse it back to the same instant.
        String dayText = new SimpleDateFormat().format(day);
        Element e = root("<root><e name=\"attr\" flag=\"TRUE\" bad=\"yes\" n=\"12\" x=\"1a\" d=\"" + dayText + "\">"
                + "<name>child</name><other> c </other><empty/></e></root>").getChild("e");

        // An attribute wins over a child element of the same name. The child "other" is found with
        // its text trimmed, and a name that exists nowhere gives "".
        assertEquals("attr", XMLUtil.getStringAttribute(e, "name"));
        assertEquals("c", XMLUtil.getStringAttribute(e, "other"));
        assertEquals("", XMLUtil.getStringAttribute(e, "missing"));
        // The empty child has no text, so the default is returned, yet hasAttributeOrChild still
        // counts it as present.
        assertEquals("def", XMLUtil.getStringAttribute(e, "empty", "def"));
        assertTrue(XMLUtil.hasAttributeOrChild(e, "empty"));
        assertFalse(XMLUtil.hasAttributeOrChild(e, "missing"));

        // "TRUE" reads as true regardless of case. Other text such as "yes" reads as false even
        // with a default of true. A missing name uses the default, or false when none is given,
        // and a null element gives false.
        assertTrue(XMLUtil.getBoolAttribute(e, "flag"));
        assertFalse(XMLUtil.getBoolAttribute(e, "bad", true));
        assertTrue(XMLUtil.getBoolAttribute(e, "missing", true));
        assertFalse(XMLUtil.getBoolAttribute(e, "missing"));
        assertFalse(XMLUtil.getBoolAttribute(e.getChild("missing"), "flag"));

        // "12" parses to a Number. The unparsable "1a" gives Double 0 without a default and the
        // given default with one.
        assertEquals(12, XMLUtil.getNumberAttribute(e, "n").intValue());
        assertEquals(new Double(0), XMLUtil.getNumberAttribute(e, "x"));
        assertEquals(new Integer(7), XMLUtil.getNumberAttribute(e, "x", new Integer(7)));
        assertEquals(new Integer(7), XMLUtil.getNumberAttribute(e, "missing", new Integer(7)));

        // An unparsable date ("12") returns a time no earlier than the call, not the given default
        // day.
        assertEquals(day, XMLUtil.getDateAttribute(e, "d"));
        assertEquals(day, XMLUtil.getDateAttribute(e, "missing", day));
        long before = System.currentTimeMillis();
        assertTrue(XMLUtil.getDateAttribute(e, "n", day).getTime() >= before);
    }

    @Test
    public void writesDocumentsAndFindsElementPositions() throws Exception {
        Document doc = XMLUtil.createDocument("<a><b/><c/><b/></a>");
        // The output starts with a declaration naming the chosen encoding and indents children by
        // four spaces. An empty element may be written as <c /> or as <c/>.
        String text = XMLUtil.outputToString(doc, "UTF-8");
        assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        assertTrue(text.indexOf("    <c />") != -1 || text.indexOf("    <c/>") != -1);
        Document chinese = XMLUtil.createDocument("<a>中文</a>");
        // With GBK the Chinese text is written as characters rather than as character references.
        assertTrue(XMLUtil.outputToString(chinese, "GBK").indexOf("<a>中文</a>") != -1);

        List children = doc.getRootElement().getChildren();
        Element secondB = (Element) children.get(2);
        // For the second <b>, which is the third child, true gives 2, its 1-based position among
        // siblings with the same name. false gives 3, its position among all children.
        assertEquals(2, XMLUtil.getElementIndexFromParent(secondB, true));
        assertEquals(3, XMLUtil.getElementIndexFromParent(secondB, false));
    }

    @Test
    public void leavesExternalEntitiesUnresolved() throws Exception {
        // The file holds a marker text, and the document declares that file as an external entity.
        File secret = tmp.newFile("secret.txt");
        FileWriter out = new FileWriter(secret);
        out.write("SECRET");
        out.close();
        String xml = "<?xml version=\"1.0\"?><!DOCTYPE a [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><a>&x;</a>";
        Document doc = XMLUtil.createDocument(xml);
        // Parsing must not pull the marker into the document.
        assertEquals(-1, XMLUtil.outputToString(doc, "UTF-8").indexOf("SECRET"));
        File file = tmp.newFile("doc.xml");
        out = new FileWriter(file);
        out.write(xml);
        out.close();
        assertEquals(-1, XMLUtil.outputToString(XMLUtil.getDocument(file.getPath()), "UTF-8").indexOf("SECRET"));
    }
}
