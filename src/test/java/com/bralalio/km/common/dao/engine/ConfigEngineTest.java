package com.bralalio.km.common.dao.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.TestXls;
import com.bralalio.km.common.dao.model.DaoMethodConfig;
import com.bralalio.km.common.util.xml.XmlParseException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigEngineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsMethodConfigsById() throws Exception {
        String xml = TestXls.text(tmp.getRoot(), "dao.xml", "<root><dao>"
                + "<method id=\"listSales\" sql=\"from Sales\" cache=\"false\" unique=\"false\"/>"
                + "<method id=\"maxYear\" sql=\"select max(yr) from Sales\"/>"
                + "<method id=\"twice\" sql=\"a\"/><method id=\"TWICE\" sql=\"b\"/></dao></root>");
        DaoMethodConfig config = ConfigEngine.getDaoMethodConfig(xml, "LISTSALES");
        assertEquals("listSales", config.getId());
        assertEquals("from Sales", config.getSql());
        assertFalse(config.isCacheable());
        assertFalse(config.isUniqueResult());
        config = ConfigEngine.getDaoMethodConfig(xml, "maxYear");
        assertTrue(config.isCacheable());
        assertTrue(config.isUniqueResult());

        try {
            ConfigEngine.getDaoMethodConfig(xml, "twice");
            fail();
        } catch (XmlParseException e) {
            assertEquals("dao元素下的method子元素中存在着多个id为:twice的元素定义信息！", e.getMessage());
        }
        try {
            ConfigEngine.getDaoMethodConfig(xml, "other");
            fail();
        } catch (NullPointerException e) {
            assertEquals("method元素列表中没有id为:other对应method定义信息！", e.getMessage());
        }
        try {
            ConfigEngine.getDaoMethodConfig(new File(tmp.getRoot(), "none.xml").getPath(), "maxYear");
            fail();
        } catch (XmlParseException e) {
            assertTrue(e.getMessage().indexOf("none.xml") != -1);
        }
    }
}
