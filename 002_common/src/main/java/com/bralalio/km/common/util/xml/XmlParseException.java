/*
 * Checked exception with only a message, thrown by JDomXmlParser.getDocument.
 */
package com.bralalio.km.common.util.xml;

/**
 * 解析XML配置文件的异常
 */
public class XmlParseException extends Exception {
    public XmlParseException(String msg) {
        super(msg);
    }
}
