/*
 * Integer codes for export file types, which FileFacroty switches on.
 */
package com.bralalio.km.base.file.dataexport;

/**
 * 文件类型
 */
public abstract class FileType {
	public static final int FILE_TYPE_EXCEL = 10;
}
