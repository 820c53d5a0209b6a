package com.bralalio.km.base.file.dataexport;

import com.bralalio.km.base.obj.grid.Grid;

import java.io.File;

/**
 * 文件生成工厂类
 * 目前只实现了Excel的文件类型
 */
public class FileFacroty{
	/**
	 * 生成文件
	 * @param fileType 文件类型
	 * @param grid 导出数据源
	 * @param filePath 文件路径
	 * @param fileName 文件名
	 * @return 文件对象
	 * @throws FileCreateException
	 */
	public static File factory( int fileType , Grid grid , String filePath , String fileName )
	throws FileCreateException{
		StringBuffer sb = new StringBuffer();
		sb.append(filePath).append("/").append(fileName).append(".xls").toString();
		// Only FILE_TYPE_EXCEL is handled. Any other value throws FileCreateException with no
		// message text.
		switch( fileType ){
		case FileType.FILE_TYPE_EXCEL :
			// Each call gets a new writer, so its fields are never shared between calls.
			ExcelFileCreate efc = new ExcelFileCreate();
			return efc.writeGrid(grid, filePath, fileName);
		default :
			throw new FileCreateException("");
		}
	}
}
