package com.bralalio.km.base.file.dataexport;

/**
 * TXT文件生成类
 */
public class TxtFileCreate {
}
