/*
 * Writes a Grid into a one-sheet .xls workbook with JExcel, column names in row 0 and each grid
 * row below. writeGrid copies the grid's sizes into fields, creates the directory, builds
 * path/fileName.xls, fills the cells and writes the workbook. Any failure is rethrown as
 * FileCreateException carrying the original message, and the workbook is closed in finally.
 */
package com.bralalio.km.base.file.dataexport;

import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.obj.grid.Grid;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * excel文件生成类
 */
public class ExcelFileCreate extends FileCreate {
	Logger log = Logger.getLogger(ExcelFileCreate.class);

	/**行数*/
	private int rows = 0;

	/**列数*/
	private int column = 0;

	/**导出数据源*/
	private Grid grid = null;
	
	/**
	 * 初始化一个Excel生成类实体
	 */
	public ExcelFileCreate(){

	}

	/**
	 * 生成文件
	 * @param DBgrid
	 * @param path
	 * @param fileName
	 * @return 生成的文件
	 * @throws FileCreateException
	 */
	public File writeGrid(Grid DBgrid,String path,String fileName) throws FileCreateException {
		log.debug("开始导出记录到Excel");
		this.grid = DBgrid;
		this.rows = this.grid.getRows();
		this.column = this.grid.getColumns();

		File filePath=new File(path);
		// Creates any missing directories; its result is ignored, so an existing directory is
		// fine.
		filePath.mkdirs();

		StringBuffer sb = new StringBuffer();
		String currentFileName = sb.append(path).append("/").append(fileName).append(".xls").toString();

		File file = new File(currentFileName);
	    WritableWorkbook wwd = null;
		try {
			wwd = Workbook.createWorkbook(file);
			WritableSheet ws = wwd.createSheet("Sheet 1", 0);
			for( int i = 0 ; i < this.column ; i ++ ){
				// Grid columns are 1-based and sheet columns 0-based, so grid column i+1 lands in
				// sheet column i.
				String cellName = this.grid.getColumnName(i+1);
				Label labela = new Label(i, 0, cellName);
				ws.addCell(labela);
			}
			for( int i = 0 ; i < this.rows ; i ++ ){
				for( int j = 0 ; j < this.column ; j ++ ){
					String value = (String)this.grid.getObject(i+1, j+1);
					// Grid row i+1 goes to sheet row i+1 because sheet row 0 holds the headers.
					Label labelb = new Label(j, i + 1, value);
					ws.addCell(labelb);
				}
			}
		    // Nothing reaches the file until write is called.
		    wwd.write();
		    log.debug("记录导出Excel成功!");
			return file;
		} catch (Exception e) {
			throw new FileCreateException(e.getMessage());
		}finally{
			try {
				wwd.close();
			} catch (Exception e) {
			}
		}
	}
}
