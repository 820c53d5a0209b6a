package com.bralalio.km.base.file.dataexport;

import com.bralalio.km.base.obj.grid.Grid;

import java.io.File;

/**
 * 文件生成抽象类
 */
public abstract class FileCreate {
	
	/**
	 * 判断文件是否存在
	 * @param filePath
	 * @return
	 */
	public boolean isFileExist( String filePath ){
		// This is true for any existing path, including a directory, not only a regular file.
		File file = new File( filePath );
		return file.exists();
	}
	
	/**
	 * 写文件
	 * @param grid
	 * @param filePath
	 * @param fileName
	 * @return
	 * @throws FileCreateException
	 */
	public abstract File writeGrid(Grid grid,String filePath,String fileName) throws FileCreateException;
}
