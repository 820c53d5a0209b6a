/*
 * Loads one HQL method definition from an XML file. The root element is read, its "dao" child is
 * taken, and among that child's "method" elements the one whose id matches is turned into a
 * DaoMethodConfig. Each call parses the file again, since nothing is cached here. Ids are matched
 * ignoring case. More than one match raises an XmlParseException, and no match raises a
 * NullPointerException.
 */
package com.bralalio.km.common.dao.engine;

import com.bralalio.km.common.dao.model.DaoMethodConfig;
import com.bralalio.km.common.util.xml.JDomXmlParser;
import com.bralalio.km.common.util.xml.XmlParseException;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class ConfigEngine {
    private static final JDomXmlParser parser = new JDomXmlParser();

    public static DaoMethodConfig getDaoMethodConfig(String xmlFilePath, String id)
            throws XmlParseException {
        Element ele = getRootElement(xmlFilePath);
        ele = getDaoElement(ele);
        List methods = getMethodElementList(ele);
        if (methods == null) {
            throw new NullPointerException("dao元素下的method id为:" + id + "的元素定义信息为空，请检查你的配置文件定义！");
        }
        return getDaoMethodConfigById(methods, id);
    }

    private static DaoMethodConfig getDaoMethodConfigById(List methods, String id)
            throws XmlParseException {
        if (methods == null) {
            throw new NullPointerException("获取dao元素下的method子元素列表发生错误，method子元素为空!");
        }
        // Runs before the search so that a duplicate id fails instead of quietly returning the
        // first match.
        judgeMethodsId(methods, id);
        for (int i = 0; i < methods.size(); i++) {
            Element ele = (Element) methods.get(i);
            if (isEqualsId(ele, id)) {
                return createDaoMethodConfig(ele);
            }
        }
        throw new NullPointerException("method元素列表中没有id为:" + id + "对应method定义信息！");
    }

    /**
     * Counts every case-insensitive id match; a count of two or more throws.
     */
    private static void judgeMethodsId(List methods, String id) throws XmlParseException {
        int j = 0;
        for (int i = 0; i < methods.size(); i++) {
            Element ele = (Element) methods.get(i);
            if (isEqualsId(ele, id)) {
                j += 1;
            }
        }
        if (j > 1) {
            throw new XmlParseException("dao元素下的method子元素中存在着多个id为:" + id + "的元素定义信息！");
        }
    }

    private static boolean isEqualsId(Element ele, String id) {
        return parser.getStringAttribute(ele, "id").equalsIgnoreCase(id);
    }

    /**
     * Reads cache and unique with true as the third argument to getBoolAttribute. No parameter
     * list is set, so QueryEngine binds nothing for configs built here, and the "sql" attribute is
     * the HQL text it runs.
     */
    private static DaoMethodConfig createDaoMethodConfig(Element ele) {
        DaoMethodConfig config = new DaoMethodConfig();
        config.setCacheable(parser.getBoolAttribute(ele, "cache", true));
        config.setId(parser.getStringAttribute(ele, "id"));
        config.setSql(parser.getStringAttribute(ele, "sql"));
        config.setUniqueResult(parser.getBoolAttribute(ele, "unique", true));
        return config;
    }

    private static List getMethodElementList(Element ele) {
        return ele.getChildren("method");
    }

    private static Element getDaoElement(Element ele) {
        return ele.getChild("dao");
    }

    private static Element getRootElement(String xmlFilePath) throws XmlParseException {
        Document doc = parser.getDocument(xmlFilePath);
        return doc.getRootElement();
    }
}
