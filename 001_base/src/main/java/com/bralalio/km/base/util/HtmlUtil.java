package com.bralalio.km.base.util;

import com.bralalio.km.base.logger.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Static helpers that edit one HTML tag, or one element's text, as a plain string. They work by
 * searching for '>', '<' and attribute names, without parsing.
 */
public class HtmlUtil {
    // 日志记录器
    private static Logger log = Logger.getLogger(HtmlUtil.class);
    private HtmlUtil() {}

    /**
     * @function
     * @param statement 一定要是整个HTML标签
     * @param attribute
     * @return 获得HTML标签中属性的值
     */
    public static String getAttributeValue(String statement, String attribute) {
        // StringUtil.getElementValue throws IllegalArgumentException if the name is not a whole
        // word, has no '=' after it, or has nothing after the '='.
        return StringUtil.getElementValue(statement, attribute);
    }

    /**
     * @function
     * @param htmlStr 一定要是整个HTML标签
     * @param attribute 不存在则插入
     * @param value 属性设置的新值
     * @return HTML标签属性设置新值
     */
    public static String setAttributeValue(String htmlStr, String attribute, String value) {
        // Clearing first leaves a single copy. The new attribute goes just before the first '>',
        // with the value as given inside double quotes: "<input type=\"a\">", "x", "1" gives
        // "<input type=\"a\" x = \"1\">".
        htmlStr = clearAttribute(htmlStr, attribute);
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(" ").append(attribute).append(" = \"").
                  append(value).append("\"").append(htmlStr.substring(htmlStr.indexOf(">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param statement statement一定要是整个HTML标签
     * @param attribute 此属性有几个值将被清空掉
     * @return 清除HTML标签属性及值
     */
    public static String clearAttribute(String statement, String attribute) {
        // Removes only the first whole-word occurrence of the attribute, matched ignoring case,
        // with its value. One space is put where it stood.
        String returnStr = "";
        String strTemp = "";
        int index = 0;
        // A null tag or name is returned unchanged, as is a tag that does not hold the name as a
        // whole word.
        if (statement == null || attribute == null) {
            return statement;
        }
        if (!StringUtil.matches(true, statement, attribute)) {
            return statement;
        }

        // The index comes from a lowercased copy and is used on the original.
        index = StringUtil.matchesIndex(true, statement, attribute);
        strTemp = statement.substring(index + attribute.length());
        // Flag attribute such as readonly: all text after the name is kept, so "<input readonly>"
        // gives "<input  >".
        if (!strTemp.trim().startsWith("=")) { //单属性
            returnStr = new StringBuffer(statement.substring(0, index)).append(" ").append(strTemp).toString();
            return returnStr;
        }

        //获得"="与第一值之间的内容
        strTemp = strTemp.substring(strTemp.indexOf("=") + 1).trim();

        // A quoted value ends at its second quote. For value="123" abc> the remainder is " abc>",
        // so str2 in main becomes "<input type = \"text\"   abc>".
        if (strTemp.startsWith("\"")) { //值含有双引号
            strTemp = strTemp.substring(strTemp.indexOf("\"", strTemp.indexOf("\"") + 1) + 1);
        } else if (strTemp.startsWith("'")) { //值含有单引号
            strTemp = strTemp.substring(strTemp.indexOf("'", strTemp.indexOf("'") + 1) + 1);
        } else { //不含有双引号和单引号
            // An unquoted value ends at the next space, or at the '>' that closes the tag.
            int end = strTemp.indexOf(" ");
            if (end == -1 || (strTemp.indexOf(">") != -1 && strTemp.indexOf(">") < end)) {
                end = strTemp.indexOf(">");
            }
            strTemp = strTemp.substring(end);
        }
        returnStr = new StringBuffer(statement.substring(0, index)).append(" ").append(strTemp).toString();
        return returnStr;
    }

    /**
     * @function
     * @param htmlStr <input type = "text" value="dsfd" question="sdfd"/>
     * @return <input type = "text" questin="sdfdfd"/> 仅为测试的一例
     */
    public static String clearTextValue(String htmlStr) {
        // Matching ignores case, so ValUe is removed too.
        return clearAttribute(htmlStr, "value");
    }

    /**
     * @function
     * @param htmlStr <input type = "text" readOnly/>
     * @return 清除HTML标签READONLY属性
     */
    public static String clearTextReadOnly(String htmlStr) {
        return clearAttribute(htmlStr, "readonly");
    }

    /**
     * @function
     * @param htmlStr <input type = "text" value="dsfd" />
     * @return 设置HTML标签VALUE属性
     */
    public static String setTextValue(String htmlStr, String value) {
        htmlStr = clearTextValue(htmlStr);
        // Same insertion as setAttributeValue, using the name value.
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(" value = \"").append(value).append("\"").
                  append(htmlStr.substring(htmlStr.indexOf(">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr 条件<input type = "text" " readonly = "\"" fasdf=sdfd/ >
     * @return 设置HTML标签READONLY属性
     */
    public static String setTextReadOnly(String htmlStr, boolean readOnly) {
        String str = "";
        if (readOnly) {
            str = " readonly = \"true\"";
        }
        htmlStr = clearTextReadOnly(htmlStr);
        // Keeps only the text before the first '>' and closes with a single '>'. Anything after
        // that '>' is dropped. false writes no attribute, since its presence alone makes the
        // field read-only.
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(">").toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清寂静Textarea中的文本值
     */
    public static String clearTextAreaValue(String htmlStr) {
        int index1 = 0;
        // Keeps the start tag through its first '>' and resumes at the next '<'. For t1 in main
        // this gives "<textarea rows=\"2\" name=\"S1\" cols=\"20\" readonly></textarea>". A '<'
        // must follow the first '>', or substring(-1) throws.
        index1 = htmlStr.indexOf(">");
        htmlStr = new StringBuffer(htmlStr.substring(0, index1 + 1)).append(htmlStr.substring(htmlStr.indexOf("<", index1))).
                  toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Textarea中的文本值
     *
     */
    public static String setTextAreaValue(String htmlStr, String value) {
        int index1 = 0;
        htmlStr = clearTextAreaValue(htmlStr);
        index1 = htmlStr.indexOf(">");
        // The value goes right after the start tag as given: t1 with "123" ends in
        // "readonly>123</textarea>".
        htmlStr = new StringBuffer(htmlStr.substring(0, index1 + 1)).append(value).append(htmlStr.substring(htmlStr.indexOf("<",
              index1))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清除Textarea中的READONLY属性
     */
    public static String clearTextAreaReadOnly(String htmlStr) {
        return clearAttribute(htmlStr, "readonly");
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Textarea中的READONLY属性
     */
    public static String setTextAreaReadOnly(String htmlStr, boolean readonly) {
        String str = "";
        if (readonly) {
            str = " readonly = \"true\"";
        }
        htmlStr = clearTextAreaReadOnly(htmlStr);
        // Unlike setTextReadOnly, text after the first '>' is kept. t1 with false gives "<textarea
        // rows=\"2\" name=\"S1\" cols=\"20\"  >122</textarea>".
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(htmlStr.substring(htmlStr.indexOf(
                  ">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清寂静CheckBox属性中的Checked属性
     */
    public static String clearCheckBoxChecked(String htmlStr) {
        return clearAttribute(htmlStr, "checked");
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置CheckBox属性中的Checked属性
     */
    public static String setCheckBoxChecked(String htmlStr, boolean checked) {
        String str = "";
        if (checked) {
            str = " checked = \"true\"";
        }
        htmlStr = clearCheckBoxChecked(htmlStr);
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(htmlStr.substring(htmlStr.indexOf(
                  ">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清寂静Radio属性中的Checked属性
     */
    public static String clearRadioChecked(String htmlStr) {
        return clearAttribute(htmlStr, "checked");
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Radio属性中的Checked属性
     */
    public static String setRadioChecked(String htmlStr, boolean checked) {
        String str = "";
        if (checked) {
            str = " checked = \"true\"";
        }
        // clearCheckBoxChecked and clearRadioChecked both clear checked, so the result is the
        // same.
        htmlStr = clearCheckBoxChecked(htmlStr);
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(htmlStr.substring(htmlStr.indexOf(
                  ">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清寂静Commander属性中的Disabled属性
     */
    public static String clearCommanderDisabled(String htmlStr) {
        return clearAttribute(htmlStr, "disabled");
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Commander属性中的Disabled属性
     */
    public static String setCommanderDisabled(String htmlStr, boolean disabled) {
        String str = "";
        if (disabled) {
            str = " disabled = \"true\"";
        }
        htmlStr = clearCommanderDisabled(htmlStr);
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(htmlStr.substring(htmlStr.indexOf(
                  ">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清寂静Select中的值
     */
    public static String clearSelectValue(String htmlStr) {
        int index1 = 0;
        index1 = htmlStr.indexOf(">");
        htmlStr = new StringBuffer(htmlStr.substring(0, index1 + 1)).append(htmlStr.substring(htmlStr.indexOf("<", index1))).
                  toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Select中的值
     */
    public static String setSelectValue(String htmlStr, String value) {
        int index1 = 0;
        // clearTextAreaValue has the same body as clearSelectValue. The text between the first '>'
        // and the next '<' is replaced by value.
        htmlStr = clearTextAreaValue(htmlStr);
        index1 = htmlStr.indexOf(">");
        htmlStr = new StringBuffer(htmlStr.substring(0, index1 + 1)).append(value).append(htmlStr.substring(htmlStr.indexOf(
                  "<", index1))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlStr
     * @return 清除Select属性中的Disabled属性
     */
    public static String clearSelectDisabled(String htmlStr) {
        return clearAttribute(htmlStr, "disabled");
    }

    /**
     * @function
     * @param htmlStr
     * @return 设置Select属性中的Disabled属性
     */
    public static String setSelectDisabled(String htmlStr, boolean disabled) {
        String str = "";
        if (disabled) {
            str = " disabled = \"true\"";
        }
        htmlStr = clearSelectDisabled(htmlStr);
        htmlStr = new StringBuffer(htmlStr.substring(0, htmlStr.indexOf(">"))).append(str).append(htmlStr.substring(htmlStr.indexOf(
                  ">"))).toString();
        return htmlStr;
    }

    /**
     * @function
     * @param htmlString
     * @return 除去Html中的注释
     */
    public static String clearComments(String htmlString) {
        int index = 0;
        // Each pass cuts from a "<!--" through the first "-->" after it, until no "<!--" remains.
        // A comment with no closing marker runs to the end of the text.
        while (htmlString.indexOf("<!--") != -1) {
            index = htmlString.indexOf("<!--");
            int end = htmlString.indexOf("-->", index);
            htmlString = new StringBuffer(htmlString.substring(0, index)).append(end == -1 ? "" : htmlString.substring(end +
                  3, htmlString.length())).toString();
        }
        return htmlString;
    }

    /**
     * @function
     * @param htmlFile
     * @return 取得HTML代码
     */
    public static String getHtmlString(String htmlFile) throws Exception {
        BufferedReader in = null;
        String str = "";
        StringBuffer sb = new StringBuffer();
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(htmlFile), "GB2312"));
            while ((str = in.readLine()) != null) {
                // Every line, the last included, ends with "\r\n" whatever endings the file had.
                sb.append(new StringBuffer(str).append("\r\n").toString());
            }
            in.close();
        } catch (IOException e) {
            // Any IOException, not only a missing file, becomes a plain Exception whose message
            // carries just the file path.
            throw new Exception(new StringBuffer("请确认是否存在Html配置文件:").append(htmlFile).toString());
        }
        return sb.toString();
    }

    /**
     * @function
     * @param str
     * @param KEYWORD
     * @return str中最先出现的关键字, 无则返回null
     */
    public static String getFirstKeyWord(String str, String[] KEYWORD) {
        // Keywords found at or beyond this position are ignored.
        int saveIndex = 10000000; //暂且取此值
        int index = -1;
        String keyword = "";
        String returnWord = null;
        for (int i = 0; i < KEYWORD.length; i++) {
            keyword = KEYWORD[i];
            // Case is ignored, but the keyword is returned as spelled in the array. On equal
            // positions the earlier entry wins. An empty array gives null.
            index = str.toLowerCase().indexOf(keyword.toLowerCase());
            if (index != -1 && index < saveIndex) {
                saveIndex = index;
                returnWord = keyword;
            }
        }
        return returnWord;
    }

    public static void main(String[] args) throws Exception {
        String str1 = "<input type = \"text\" ValUe =\"123\" readonly>";
        String str2 = "<input type = \"text\" value=\"123\" abc>";
        String str3 = "<input type = \"text\" value= \"123\" abc>";
        String str4 = "<input type = \"text\" value=123 abc>";
        String str5 = "<input type = \"text\" value =123 abc>";
        String str6 = "<input type = \"text\" value = 123 abc>";
        String str7 = "<input type = \"text\" value abc>";
        System.out.println(setTextValue(str1, "456"));
        System.out.println(setTextReadOnly(str1, true));
        System.out.println(clearAttribute(str2, "value"));
        System.out.println(clearAttribute(str3, "value"));
        System.out.println(clearAttribute(str4, "value"));
        System.out.println(clearAttribute(str5, "value"));
        System.out.println(clearAttribute(str6, "value"));
        System.out.println(clearAttribute(str7, "value"));
        String t1 = "<textarea rows=\"2\" name=\"S1\" cols=\"20\" readonly>122</textarea>";
        System.out.println(clearTextAreaValue(t1));
        System.out.println(setTextAreaValue(t1, "123"));
        System.out.println(setTextAreaReadOnly(t1, false));

    }

}
