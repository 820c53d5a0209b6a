/*
 * Drives ParseConfig.startReadConfig with a data XML whose configFile attribute names a second XML
 * in the c:/test folder. That config maps names such as t, r and cells to paths into the data
 * file, like data->rows->row.v. The call returns true when every path resolves. It returns false
 * when a valueClass path lacks its root element or when the data file names no config file. Each
 * call writes both files again, so the three cases differ only in what read is given.
 */
package com.bralalio.km.base.util.transdata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.km.TestXls;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * ParseConfig reads the second file from "c:/test/", a relative folder here, made under the
 * working directory (target).
 */
public class ParseConfigTest {

    private final File folder = new File("c:/test");

    private static final String DATA = "<data configFile=\"second.xml\" title=\"T\"><rows>"
            + "<row v=\"1\"><cell v=\"a\"/><cell v=\"b\"/></row><row v=\"2\"><cell v=\"c\"/></row></rows></data>";

    @After
    public void removeFolder() {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        folder.delete();
        // The parent, c:, is removed after the folder so that no empty directory is left.
        folder.getParentFile().delete();
    }

    /**
     * valueClassValue becomes the path of valueClass t; every other mapping stays fixed.
     */
    private boolean read(String data, String valueClassValue) throws Exception {
        folder.mkdirs();
        TestXls.text(folder, "second.xml", "<config dataSourceName=\"jdbc/test\">"
                + "<valueClass name=\"t\" value=\"" + valueClassValue + "\"/>"
                + "<valueClass name=\"r\" value=\"data->rows->row.v\"/>"
                + "<list name=\"rows\"><valueClass name=\"v\" value=\"data->rows->row.v\"/></list>"
                + "<twoList name=\"cells\" upListName=\"rows\"><valueClass name=\"c\" value=\"data->rows->row->cell.v\"/></twoList>"
                + "<oper name=\"o\" listName=\"rows\"/></config>");
        return ParseConfig.getInstance().startReadConfig(TestXls.text(folder, "first.xml", data));
    }

    @Test
    public void readsTheNamedConfigFileAndItsPaths() throws Exception {
        assertTrue(read(DATA, "data.title"));
        // Without the data. prefix, title does not resolve, so reading returns false.
        assertFalse(read(DATA, "title"));
        // With configFile removed, the data file names no config, which also gives false.
        assertFalse(read(DATA.replaceAll("configFile=\"second.xml\" ", ""), "data.title"));
    }
}
