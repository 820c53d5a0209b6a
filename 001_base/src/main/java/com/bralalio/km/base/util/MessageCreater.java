/*
 * Turns a Hashtable of string pairs into one message line, each entry numbered as n:[key,value]
 * and the entries joined by semicolons.
 */
package com.bralalio.km.base.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: MessageCreater</p>
 * <p>Description: 用来生成消息</p>
 *
 */
public class MessageCreater {

    private MessageCreater() {
    }

    /**
     * @function 根据已知信息hsInfo生成消息
     * @param hsInfo 要生成消息的信息表
     * @return 消息字符窜
     * 例如：hashtable:hs
     *      hs.put("projectID","zmProject");
     *      hs.put("appName","zy");
     *      hs.put("className","DataPond");
     *  生成消息：1:[projectID,zmProject];2:[appName,zy];3:[className,DataPond]
     */
    public static String getString(Hashtable hsInfo) {
        // A null or empty table gives an empty string, so the trailing-separator cut below never
        // runs on "".
        if (hsInfo == null || hsInfo.size() == 0) {
            return "";
        } else {
            String returnStr = "";
            int i = 0;
            // Numbering follows the Hashtable's enumeration order, which need not match insertion
            // order; keys and values must be Strings or the casts fail.
            for (Enumeration e = hsInfo.keys(); e.hasMoreElements(); ) {
                i++;
                String key = (String) e.nextElement();
                String value = (String) hsInfo.get(key);
                returnStr += i + ":[" + key + "," + value + "];";
            }
            // Drops the final ';', so two entries give "1:[a,x];2:[b,y]".
            return returnStr.substring(0, returnStr.length() - 1);
        }
    }

    public static void main(String[] args) {
        Hashtable hs = new Hashtable();
        hs.put("projectID", "zmProject");
        hs.put("appName", "zy");
        hs.put("className", "DataPond");
        System.out.println(MessageCreater.getString(hs));
    }
}
