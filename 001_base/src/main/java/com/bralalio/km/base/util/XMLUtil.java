/*
 * Reads XML into JDOM Documents, from a file path or from a string, with external entities
 * switched off on the builder, and pulls typed values out of elements for subclasses. Each value
 * is looked up first as an attribute and then as the trimmed text of a child element with the same
 * name, so both forms are accepted. The typed getters build on the defaulted string lookup and
 * fall back to a default, false, zero or the current time, warning through the two private log
 * overloads. Documents can also be written back to a string, and an element's position among its
 * siblings can be found.
 */
package com.bralalio.km.base.util;

import com.bralalio.km.base.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 提供一组用于和XML配置文件打交道的方法
 *
 */
public abstract class XMLUtil
    implements Serializable {

    /** 日志记录器     */
    private static Logger log = Logger.getLogger(XMLUtil.class);
    /** 常量，表示字符串类型的数据    */
    private static final int DATA_STRING = 1;
    /** 常量，表示数字类型的数据    */
    private static final int DATA_NUMBER = 2;
    /** 常量，表示布尔类型的数据    */
    private static final int DATA_BOOLEAN = 3;
    /** 常量，表示时间类型的数据    */
    private static final int DATA_DATE = 4;

    /**
     * 用XML配置文件的路径创建Document，供其他方法使用
     * @param xmlFilePath String
     * @throws Exception
     * @return Document
     */
    protected static Document getDocument(String xmlFilePath) throws Exception {
        Document doc = null;
        FileInputStream is = null;
        File file = new File(xmlFilePath);
        is = new FileInputStream(file);
        // The stream is opened before the try, so a missing file throws from the constructor with
        // nothing to close; once it is open, it is closed whether or not parsing succeeds.
        try {
            SAXBuilder sb = new SAXBuilder();
            // 不解析外部实体
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // JDOM sets external-general-entities from its own expand flag after the features above
            sb.setExpandEntities(false);
            doc = sb.build(is);
        }
        finally {
            is.close();
        }
        return doc;
    }

    /**
     * 用XML字符串创建一个新的Document
     * @param xmlString String
     * @throws Exception
     * @return Document
     */
    protected static Document createDocument(String xmlString) throws Exception {
        Document doc = null;
        // Uses the same builder setup as getDocument but reads from the string in memory, so there
        // is no stream to close.
        StringReader sr = new StringReader(xmlString);
        SAXBuilder sb = new SAXBuilder();
        // 不解析外部实体
        sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // JDOM sets external-general-entities from its own expand flag after the features above
        sb.setExpandEntities(false);
        doc = sb.build(sr);
        return doc;
    }

    /**
     * 访问一个元素的一个属性值
     * @param element Element
     * @param attr String
     * @return String
     */
    protected static String getStringAttribute(Element element, String attr) {
        if (element == null) {
            log.warn("Element元素不能为NULL");
            return "";
        }
        // An attribute wins even when it is empty: a present but blank attribute returns an empty
        // string without trying a child element and without a warning.
        String result = element.getAttributeValue(attr);
        if (result == null) {
            // Falls back to a child element of the same name, so an attribute name=" a " and a
            // child <name> a </name> both yield a.
            result = element.getChildTextTrim(attr);
            if (result == null || "".equals(result)) {
                // A value missing in both forms is treated as required: a warning is logged and an
                // empty string is returned.
                log(element, attr);
                return "";
            }
        }
        return result.trim();
    }

    /**
     * 访问一个元素的一个属性值
     * @param element Element
     * @param attr String
     * @param defaultStr String
     * @return String
     */
    protected static String getStringAttribute(Element element, String attr,
                                               String defaultStr) {
        // A null element returns an empty string, not defaultStr.
        if (element == null) {
            log.warn("Element元素不能为NULL");
            return "";
        }
        String result = element.getAttributeValue(attr);
        if (result == null) {
            result = element.getChildTextTrim(attr);
            // Only a missing attribute whose child is absent or blank yields defaultStr; an
            // attribute made of spaces trims to an empty string instead.
            if (result == null || "".equals(result)) {
                return defaultStr;
            }
        }
        return result.trim();

    }

    /**
     * 检查元素是否有某属性或子元素
     *
     * @return boolean
     * @param element Element
     * @param attr String
     */
    protected static boolean hasAttributeOrChild(Element element, String attr) {
        if (element == null) {
            log.warn("Element元素不能为NULL");
            return false;
        }
        // An attribute counts even when its value is empty, and a child counts even when its text
        // is blank.
        if (element.getAttributeValue(attr) == null
            && element.getChild(attr) == null) {
            return false;
        }
        return true;
    }

    /**
     * 访问一个元素的一个布尔属性，如果该属性不存在或者为""或者为非布尔值，则为false
     * @param element Element
     * @param attr String
     * @return boolean
     */
    protected static boolean getBoolAttribute(Element element, String attr) {
        // Reads through the defaulted lookup with an empty default, so missing values can be told
        // apart from malformed ones here; a null element also ends up as an empty string.
        String str = getStringAttribute(element, attr, "");
        if ("".equals(str)) {
            log(element, attr);
            return false;
        }
        // Matching ignores case, so TRUE and False are both accepted; other text such as yes or 1
        // is warned about and read as false.
        if ("true".equalsIgnoreCase(str)) {
            return true;
        }
        if ("false".equalsIgnoreCase(str)) {
            return false;
        }
        log(element, attr, XMLUtil.DATA_BOOLEAN, str);
        return false;
    }

    /**
     * 访问一个元素的一个布尔属性,如果该属性不存在或者为""则为defaultValue，为非布尔值则为false
     * @param element Element
     * @param attr String
     * @return boolean
     */
    protected static boolean getBoolAttribute(Element element, String attr,
                                              boolean defaultValue) {
        // Only a missing or empty value yields defaultValue; a malformed value still yields false,
        // even when defaultValue is true.
        String str = getStringAttribute(element, attr, "");
        if ("".equals(str)) {
            return defaultValue;
        }
        if ("true".equalsIgnoreCase(str)) {
            return true;
        }
        if ("false".equalsIgnoreCase(str)) {
            return false;
        }
        log(element, attr, XMLUtil.DATA_BOOLEAN, str);
        return false;
    }

    /**
     * 访问一个元素的一个数字属性,如果该属性不存在或者为""或者为非数字值，则为defaultNumber
     * @param element Element
     * @param attr String
     * @return Number
     */
    protected static Number  getNumberAttribute(Element element, String attr,
                                                Number defaultNumber) {
        // The result is always a Double, whatever the type of defaultNumber, and a missing value
        // logs no warning.
        String str = getStringAttribute(element, attr, "");

        if ("".equals(str)) {
            return defaultNumber;
        }
        try {
            // Double's string constructor also accepts forms such as 1e3, NaN and Infinity, while
            // text such as 0x10 or 12 kg throws and falls back to the default.
            return new Double(str);
        }
        catch (NumberFormatException e) {
            log(element, attr, XMLUtil.DATA_NUMBER, str);
            return defaultNumber;
        }
    }

    /**
     * 访问一个元素的一个数字属性,如果该属性不存在或者为""或者为非数字值，则为0
     * @param element Element
     * @param attr String
     * @return Number
     */
    protected static Number getNumberAttribute(Element element, String attr) {
        String str = getStringAttribute(element, attr, "");
        // A missing value is reported as required and read as 0.0.
        if ("".equals(str)) {
            log(element, attr);
            return new Double(0);
        }
        try {
            return new Double(str);
        }
        catch (NumberFormatException e) {
            log(element, attr, XMLUtil.DATA_NUMBER, str);
            return new Double(0);
        }
    }

    /**
     * 访问一个元素的一个日期属性,如果该属性不存在或者为""或者为非日期值，则为当前机器时间
     * @param element Element
     * @param attr String
     * @return Date
     */
    protected static Date getDateAttribute(Element element, String attr) {
        String str = getStringAttribute(element, attr, "");
        // A missing date is reported as required and replaced by the moment of the call.
        if ("".equals(str)) {
            log(element, attr);
            return new Date();
        }
        try {
            // SimpleDateFormat with no pattern uses the default locale's short date-time pattern,
            // so the value must be written in that form; any other layout fails to parse and
            // becomes the current time.
            SimpleDateFormat df = new SimpleDateFormat();
            return df.parse(str);
        }
        catch (ParseException pe) {
            log(element, attr, XMLUtil.DATA_DATE, str);
            return new Date();
        }
    }

    /**
     * 访问一个元素的一个日期属性,如果该属性不存在或者为""则为date，为非日期值则为当前机器时间
     * @param element Element
     * @param attr String
     * @param date Date
     * @return Date
     */
    protected static Date getDateAttribute(Element element, String attr,
                                           Date date) {
        String str = getStringAttribute(element, attr, "");
        // Only a missing value yields date, which is returned as given; an unparseable value
        // yields the current time rather than date.
        if ("".equals(str)) {
            return date;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat();
            return df.parse(str);
        }
        catch (ParseException pe) {
            log(element, attr, XMLUtil.DATA_DATE, str);
            return new Date();
        }
    }

    /**
     * 输出一条警告消息,表示某元素的某属性是必须的
     * @param element Element
     * @param attr String
     */
    private static void log(Element element, String attr) {
        // A root element's parent is the Document, not an element, so only non-root elements name
        // their parent in the message. A null element was already warned about by the lookup.
        if (element == null) {
            return;
        }
        // A root element gets a message without a parent name; both messages say the attribute is
        // required.
        if (element.isRootElement()) {
            log.warn(new StringBuffer("根元素").append(element.getName()).append(
                "的属性").
                     append(attr).append("是必须的").toString());
        }
        else {
            log.warn(new StringBuffer("元素").append(element.getName()).append(
                "（父元素")
                     .append(element.getParent().getName()).append("）").
                     append("的属性 ")
                     .append(attr).append("是必须的").toString());
        }

    }

    /**
     * 输出一条警告消息,表示某元素的某属性内容非法
     * @param element Element
     * @param attr String
     * @param dataType int
     * @param value String
     */
    private static void log(Element element, String attr, int dataType,
                            String value) {
        // Callers reach this only after reading a non-empty value, which the lookup never returns
        // for a null element, so element is non-null here.
        if (element.isRootElement()) {
            switch (dataType) {
                // DATA_STRING produces no message, and no getter here passes it.
                case DATA_STRING:
                    break;
                case DATA_NUMBER:
                    log.warn(new StringBuffer("根元素").append(
                        element.getName()).append("的属性").
                             append(attr).append("的内容（").append(value).
                             append("）不是一个合法的数字！").toString());
                    break;
                case DATA_BOOLEAN:
                    log.warn(new StringBuffer("根元素").append(
                        element.getName()).append("的属性").
                             append(attr).append("的内容（").append(value).
                             append("）不是一个合法的布尔值！").
                             toString());
                    break;
                case DATA_DATE:
                    log.warn(new StringBuffer("根元素").append(
                        element.getName()).append("的属性").
                             append(attr).append("的内容（").append(value).
                             append("）不是一个合法的日期！").
                             toString());
                    break;
            }
        }
        else {
            // Gives the same three messages as the root branch, with the parent element's name
            // added after the element name.
            switch (dataType) {
                case DATA_STRING:
                    break;
                case DATA_NUMBER:
                    log.warn(new StringBuffer("元素").append(
                        element.getName()).append("（父元素")
                             .append(element.getParent().getName()).append("）").
                             append("的属性").
                             append(attr).append("的内容（").append(value).
                             append("）不是一个合法的数字！").toString());
                    break;
                case DATA_BOOLEAN:
                    log.warn(new StringBuffer("元素").append(
                        element.getName()).append("（父元素")
                             .append(element.getParent().getName()).append("）").
                             append("的属性").append(attr).append("的内容（").
                             append(value).
                             append("）不是一个合法的布尔值！").toString());
                    break;
                case DATA_DATE:
                    log.warn(new StringBuffer("元素").append(
                        element.getName()).append("（父元素")
                             .append(element.getParent().getName()).append("）").
                             append("的属性").append(attr).append("的内容（").
                             append(value).append("）不是一个合法的日期！").
                             toString());
                    break;
            }
        }

    }

    public static void main(String[] args) throws Exception {
        // Parses the text returned by FileUtility.getFileString for a fixed path and discards the
        // result, so only a thrown exception shows a problem.
        XMLUtil.createDocument(FileUtility.
                               getFileString(
            "D:/auty.xml"));
    }

    /**
     * 将Document写出为字符串（编码为encoding）
     * @param document Document
     * @param encoding String
     * @throws Exception
     */
    public static String outputToString(Document document, String encoding) throws Exception {
        ByteArrayOutputStream byteRep = new ByteArrayOutputStream();
        // Writes with four-space indentation and new lines switched on, encodes the bytes in the
        // given encoding, then decodes them with that same encoding to build the string; an
        // unsupported encoding name throws.
        XMLOutputter docWriter = new XMLOutputter("    ", true, encoding);
        docWriter.output(document, byteRep);
        return byteRep.toString(encoding);
      }

    /**
     * 得到element元素在父元素中的位置
     * @param element Element          要判断的元素
     * @param isSameBrotherElement boolean 是否只判断和当前节点同种类型的节点，
     * true:同种类型兄弟节点中的位置，false:同父节点中的位置
     * @return int
     */
    public static int getElementIndexFromParent(Element element, boolean isSameBrotherElement) {
        List childElementList=null;
        // The element must have a parent element; only element children are counted, not text or
        // other content.
        Element parentElement=element.getParent();

        if(isSameBrotherElement){
          childElementList=parentElement.getChildren(element.getName());  //取同种类型的节点list
        }else{
          childElementList=parentElement.getChildren();      //取所有子元素list
        }
        // Positions are one-based and matched by identity, not equality; for children a, b, a, the
        // second a is 2 among same-named siblings and 3 among all children.
        for(int i=0;i<childElementList.size();i++){
          Element childElement=(Element)childElementList.get(i);
          if(childElement==element){
            return i+1;
          }
        }
        return -1;
      }

}
