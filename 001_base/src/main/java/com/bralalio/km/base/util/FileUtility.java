/*
 * Writes a string to a text file, either replacing the file or appending to it, and reads a whole
 * text file back; both use the platform's default charset. Each method closes its stream in
 * finally, even when reading or writing fails.
 */
package com.bralalio.km.base.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <p>Title: 文本文件读写的一些方法</p>
 */
public class FileUtility {

    private FileUtility() {
    }

    /**
     * 把字符串写入文件，append为true时追加到文件末尾
     */
    public static void saveStringToFile(String filePath, String str, boolean append) throws IOException {
        FileWriter out = new FileWriter(filePath, append);
        try {
            out.write(str);
        } finally {
            out.close();
        }
    }

    /**
     * 读取整个文本文件，每行以"\r\n"结尾
     */
    public static String getFileString(String filePath) throws IOException {
        StringBuffer sb = new StringBuffer();
        BufferedReader in = new BufferedReader(new FileReader(filePath));
        try {
            String str;
            while ((str = in.readLine()) != null) {
                // readLine strips \n, \r or \r\n, so every line ends with \r\n, the last one
                // included; an empty file yields "".
                sb.append(str).append("\r\n");
            }
        } finally {
            in.close();
        }
        return sb.toString();
    }
}
