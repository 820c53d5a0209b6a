/*
 * Checked exception that writeGrid implementations throw when file creation fails.
 */
package com.bralalio.km.base.file.dataexport;

/**
 * 创建文件类型的异常
 */
public class FileCreateException extends Exception {
	  public FileCreateException() {
	  }

	  public FileCreateException(String msg) {
	    super(msg);
	  }
}
