/*
 * Republishes XMLUtil's document loading and attribute readers as public static methods. Any
 * failure while loading becomes a checked XmlParseException that names the file.
 */
package com.bralalio.km.common.util.xml;

import com.bralalio.km.base.util.XMLUtil;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 以JDom解析XML配置文件，公开XMLUtil中的读取方法
 */
public class JDomXmlParser extends XMLUtil {

    public static Document getDocument(String xmlFilePath) throws XmlParseException {
        try {
            return XMLUtil.getDocument(xmlFilePath);
        } catch (Exception e) {
            // Catching Exception covers runtime errors too, and the original message is appended
            // after the path.
            throw new XmlParseException("解析XML文件" + xmlFilePath + "出错：" + e.getMessage());
        }
    }

    public static String getStringAttribute(Element element, String attr) {
        return XMLUtil.getStringAttribute(element, attr);
    }

    public static boolean getBoolAttribute(Element element, String attr, boolean defaultValue) {
        return XMLUtil.getBoolAttribute(element, attr, defaultValue);
    }
}
