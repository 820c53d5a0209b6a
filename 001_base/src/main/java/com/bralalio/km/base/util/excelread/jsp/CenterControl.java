/*
 * Turns spreadsheet data into display objects, driven by an XML configuration. StartExcelRead
 * parses the configuration into a ConfigInfo of value classes and sheet entries, then opens the
 * workbook with jxl. It first replaces each value class's cell position with that cell's text. It
 * then builds one DisplayObject per sheet entry: getRows expands the row spec, createfieldInfoList
 * resolves field names to columns through a header row, and getDisplayObject collects the cell
 * texts into a CommonGrid. Sheet, row and header numbers in the configuration are 1-based and are
 * shifted to jxl's 0-based indexes.
 */
package com.bralalio.km.base.util.excelread.jsp;

import com.bralalio.km.base.logger.Configurator;
import com.bralalio.km.base.obj.grid.CommonGrid;
import com.bralalio.km.base.util.XMLUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.jdom.Document;
import org.jdom.Element;

public class CenterControl extends XMLUtil{
	
	public CenterControl(){
		
	}
	
	/**
	 * Returns one DisplayObject per sheet entry, in configuration order. The value classes must be
	 * filled before the display loop, because getDisplayObject hands out those same objects. An
	 * exception from any sheet aborts the whole read, and the finally block still closes the
	 * workbook.
	 */
	public List StartExcelRead(String xmlFilePath,String excelFilePath) throws Exception{
		
		List displayList = new ArrayList();
		
		//Read configure file
		ConfigInfo config  = this.startReadXml(xmlFilePath);
		
		//open excel file
		Workbook workbook = Workbook.getWorkbook(new File(excelFilePath));
		try {
			//initial for ValueClass List
			List valueClassList = config.getValueClassList();
			this.initValueClassList(workbook,valueClassList);
			
					
			//Display
			List sheetInfoList = config.getSheetInfoList();
			DisplayObject display = null;
			SheetInfo sheetInfo = null;
			
			for(int i=0;i<sheetInfoList.size();i++){
				sheetInfo = (SheetInfo)sheetInfoList.get(i);
				display = this.getDisplayObject(sheetInfo,valueClassList,workbook);
				displayList.add(display);
			}
		} finally {
			// The display objects hold only cell text, so the workbook is no longer needed.
			workbook.close();
		}
		
		return displayList;
	}
	
	/**
	 * dataList is flat and row-major: with rows 5 and 6 and fields A,B,C it holds
	 * A5,B5,C5,A6,B6,C6. colMap maps each field's 1-based list position to its name, so position 2
	 * names B.
	 */
	private DisplayObject getDisplayObject(SheetInfo sheetInfo,List valueClassList,Workbook workbook) throws Exception{
		int index = sheetInfo.getIndex();
		String fieldRow = sheetInfo.getFieldRow();
		DisplayField field = sheetInfo.getDisplayField();		
		String displayField = field.getValue();
		String rowRange = field.getRowRange();
		
		DisplayObject display = new DisplayObject();
		display.setValueClassList(this.getValueClassList(valueClassList,index));
		
		Sheet sheet = workbook.getSheet(index-1);
		List rowList = this.getRows(rowRange,sheet);
		
		int rowIndex = -1;
		int colIndex = -1;
		List fieldInfoList = this.createfieldInfoList(sheet,displayField,fieldRow);
		FieldInfo fieldInfo = null;

		List dataList = new ArrayList();
		String row = "";
		Map colMap = new HashMap();
		
		for(int j=0;j<rowList.size();j++){
			row = (String)rowList.get(j);			
			rowIndex = Integer.parseInt(row)-1;

			for(int k=0;k<fieldInfoList.size();k++){
				fieldInfo = (FieldInfo)fieldInfoList.get(k);
				colIndex = fieldInfo.getColIndex();
				
				// An unmatched field keeps colIndex -1. This check runs only inside the row loop,
				// so an empty row list yields an empty grid without raising it.
				if(colIndex == -1){
					throw new Exception("显示字段定义没有列定义或基准行中没有该显示字段:"+fieldInfo.getFieldName());
				}
					
				dataList.add(sheet.getCell(colIndex,rowIndex).getContents().trim());
			}
			
		}
		
		for(int l=0;l<fieldInfoList.size();l++){
			fieldInfo = (FieldInfo)fieldInfoList.get(l);
			String fieldName = fieldInfo.getFieldName();
			int arrayIndex = fieldInfo.getArrayIndex();
			colMap.put(new Integer(arrayIndex),fieldName);
		}
		
		CommonGrid grid = new CommonGrid(dataList,colMap);
		display.setGrid(grid);
		
		return display;
		
	}
	
	/**
	 * Keeps the value classes whose sheet index equals the given one; the result shares those
	 * objects.
	 */
	private List getValueClassList(List valueClassList,int index){
		List result = new ArrayList();
		ValueClass valueClass = null;
		
		for(int i =0;i<valueClassList.size();i++){
			valueClass = (ValueClass)valueClassList.get(i);
			if(valueClass.getIndex() == index){
				result.add(valueClass);
			}
		}		
		return result;
	}
	
	
	/**
	 * For each valueClass element this reads name, cnName, value and index, and new Integer throws
	 * on a non-numeric index. For each sheet element it reads index and fieldRow, plus the
	 * attributes of its first displayField child.
	 */
	private ConfigInfo  startReadXml(String xmlConfigFilePath) throws Exception{
		ConfigInfo config = new ConfigInfo();
		
		Element childEle = null;		
		String name = "";
		String cnName = "";
		String index = "";
		String value = "";
		
		//root of config.xml
		Document doc = this.getDocument(xmlConfigFilePath);
		Element rootEle = doc.getRootElement();
		
		//Read the valueClass elements
		List valueClassList = new ArrayList();
		List valueList = rootEle.getChildren("valueClass");
		for(int i=0;i<valueList.size();i++){
			childEle = (Element)valueList.get(i);
			name = getStringAttribute(childEle, "name");
			cnName = getStringAttribute(childEle, "cnName");
			value = getStringAttribute(childEle, "value");
			index = getStringAttribute(childEle, "index");
			
			ValueClass valueClass = new ValueClass();
			valueClass.setName(name);
			valueClass.setCNName(cnName);
			valueClass.setIndex(new Integer(index));
			valueClass.setValue(value);
			
			valueClassList.add(valueClass);
		}		
		config.setValueClassList(valueClassList);
		
		//Read the display
		List sheetInfoList = new ArrayList();
		List sheetList = rootEle.getChildren("sheet");
		
		for(int i=0;i<sheetList.size();i++){
			childEle = (Element)sheetList.get(i);
			SheetInfo sheetInfo = new SheetInfo();
			sheetInfo.setIndex(getNumberAttribute(childEle, "index").intValue());
			sheetInfo.setFieldRow(getStringAttribute(childEle, "fieldRow"));
			
			childEle = childEle.getChild("displayField");
			DisplayField field = new DisplayField();
			field.setValue(getStringAttribute(childEle, "value"));
			field.setRowRange(getStringAttribute(childEle, "rowRange"));
			
			sheetInfo.setDisplayField(field);
			sheetInfoList.add(sheetInfo);
		}		
		config.setSheetInfoList(sheetInfoList);
		
		return config;
	}
	
	private void initValueClassList(Workbook workbook,List valueClassList) throws Exception{
		ValueClass valueClass = null;
		int index = 0;
		String value = "";
		//row and column
		int r = 0;
		int c = 0;
		
		for(int i=0;i<valueClassList.size();i++){
			valueClass = (ValueClass)valueClassList.get(i);
			index = valueClass.getIndex();
			value = valueClass.getValue();
			
			//value holds a 1-based cell position "(row,column)"
			r = Integer.parseInt(value.substring(value.indexOf("(")+1,value.indexOf(",")))-1;
			c = Integer.parseInt(value.substring(value.indexOf(",")+1,value.indexOf(")")))-1;
			Sheet sheet = workbook.getSheet(index-1);
			String cellValue = sheet.getCell(c,r).getContents().trim();
			
			//set the value of the valueClass
			valueClass.setValue(cellValue);
		}
		
	}
	
	/**
	 * Expands a row spec into row numbers as strings. The first and last characters are dropped
	 * without checking, so "[2,7,10$x=12,%2=0]" yields tokens 2, 7, 10$x=12 and %2=0. Plain tokens
	 * are kept as written and come first, followed by the ranged rows: here the result is 2, 7,
	 * 10, 12.
	 */
	private List getRows(String rowRange,Sheet sheet){
		ArrayList rowList = new ArrayList();
		if("".equals(rowRange))
			return rowList;
		
		rowRange = rowRange.substring(1,rowRange.length()-1);
		StringTokenizer st = new StringTokenizer(rowRange,",");
		String token = "";
		List result = new ArrayList();
		
		int startRow = -1;
		int endRow = -1;
		
		while(st.hasMoreTokens()){
			token = st.nextToken();
			
			if (token.indexOf("$") != -1 || token.indexOf("%") != -1){
				
				//range: start before "$", end after the last "=" or the sheet's last row if it ends with "row"
				if (token.indexOf("$") != -1){
					startRow = Integer.parseInt(token.substring(0,token.indexOf("$")));
					
					// A trailing "row" ends the range at sheet.getRows(), the row count, which is
					// also the last 1-based row. Otherwise the end is the number after the last
					// "=", and any text between "$" and "=" is ignored.
					if(token.endsWith("row")){
						endRow = sheet.getRows();
					}else{
						endRow = Integer.parseInt(token.substring(token.lastIndexOf("=")+1,token.length()));
					}
					
					for(int i=startRow;i<=endRow;i++){
						rowList.add(String.valueOf(i));
					}
				//filter: keep only the ranged rows whose number modulo the divisor equals the remainder
				}else if(token.indexOf("%") != -1){
					// For "%3=1", row 7 stays and row 8 is dropped. Only ranged rows gathered so
					// far are filtered, never plain tokens. A zero divisor throws
					// ArithmeticException.
					int num1 = Integer.parseInt(token.substring(token.indexOf("%")+1,token.indexOf("=")));
					int num2 = Integer.parseInt(token.substring(token.indexOf("=")+1,token.length()));
					
					// The loop walks a copy, because removing from rowList while indexing it would
					// skip the element after each removal.
					ArrayList rowListClone = (ArrayList)rowList.clone();
					for(int i=0;i<rowListClone.size();i++){
						String row = (String)rowListClone.get(i);
						int num = Integer.parseInt(row);
						
						if(num % num1 != num2){
							rowList.remove(row);
						}
					}
					rowListClone.clear();
				}
				
			}else
				result.add(token);
			
		}	
		result.addAll(rowList);
		
		return result;
	}
	
	/**
	 * A bare name is compared case-insensitively with the trimmed cells of the 1-based fieldRow.
	 * In "Amount(4)", 4 is used directly as jxl's 0-based column, which is the fifth column. A
	 * repeated name throws, whether a bare name matches a second header cell or a name repeats one
	 * already resolved; this check is case-sensitive. A bare name with no matching cell keeps
	 * colIndex -1.
	 */
	private List createfieldInfoList(Sheet sheet,String displayField,String fieldRow) throws Exception{
		
		List fieldInfoList = new ArrayList();
		List result = new ArrayList();
		Cell rowCell[] = sheet.getRow(Integer.parseInt(fieldRow)-1);
		String cellValue = "";
		int index = 1;
		
		StringTokenizer token = new StringTokenizer(displayField,",");
		while(token.hasMoreTokens()){
			
			FieldInfo fieldInfo = new FieldInfo();
			String field = token.nextToken().trim();
			
			if (field.indexOf("(") == -1 || field.indexOf(")") == -1) {
				fieldInfo.setFieldName(field);
				fieldInfo.setArrayIndex(index);
				
				for (int i = 0; i < rowCell.length; i++) {			
					cellValue = rowCell[i].getContents().trim();
					
					if (field.equalsIgnoreCase(cellValue)) {
						if(result.contains(field)){
							throw new Exception("显示字段定义有重复，重复字段为："+ field);
						}
						
						result.add(field);
						fieldInfo.setColIndex(i);								
					}
				}
			}
			else{
				int startIndex = field.indexOf("(")+1;
				int endIndex = field.lastIndexOf(")");
				int col = Integer.parseInt(field.substring(startIndex,endIndex));
				field = field.substring(0,field.indexOf("("));			
				
				if(result.contains(field)){
					throw new Exception("显示字段定义有重复，重复字段为："+ field);
				}
				result.add(field);
				fieldInfo.setFieldName(field);
				fieldInfo.setColIndex(col);
				fieldInfo.setArrayIndex(index);
			}
			
			fieldInfoList.add(fieldInfo);
			index ++;
		}
		
		return fieldInfoList;
	}

	/**
	 * Points logging at a log4j file, then runs one read with fixed paths and discards the
	 * returned list.
	 */
	public static void main(String args[]) throws Exception{
		
		/*
		 * 设置log4j的配置文件的路径
		 */		
		Configurator.xmlConfigure("c:/server/MisExpress/config/log4j.xml");
		
		/*
		 * 指定xml配置文件路径和excel数据文件路径
		 */
		String xmlFilePath = "c:/server/excelread/configFile/GS_36Senior.xml";
		String excelFilePath = "c:/server/excelread/excelFiles/GS_36Senior_200403.xls";
		CenterControl control = new CenterControl();
		control.StartExcelRead(xmlFilePath,excelFilePath);
						
	}
		
}
