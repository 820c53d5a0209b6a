/*
 * Loads rows of an Excel workbook into a database by running SQL templates from a Config, all
 * driven from the constructor while the workbook is open. It first builds a variable table from
 * caller values, from fixed cells of the workbook, and from the first value of configured lookup
 * queries. Then, for each configured sheet and each SQL on it, it turns cell and #value_ variables
 * into JDBC parameters and picks rows from a row-range expression. It adds one batch entry per row
 * and commits once per SQL.
 */
package com.bralalio.km.base.util.excelread;

import com.bralalio.km.base.db.DBBase;
import com.bralalio.km.base.db.DBResult;
import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.util.StringUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 数据写入
 * 
 */
public class WriteData
{
	private static Logger log = Logger.getLogger(WriteData.class);
	
	private Config config = null;
	private String xlsFilePath = "";
	private DBBase base = null;
	//变量元素表
	private Map valueClassMap = new HashMap();
	/**
	 * Open only during the constructor and closed in its finally block.
	 */
	private Workbook workbook = null;
	

	/**
	 * 
	 * @param xlsFilePath
	 *            待处理的Excel文件地址
	 * @param config
	 *            本excel待处理的信息
	 * @param base
	 *            数据库连接
	 * @param publicValues
	 *            其他外部传入值
	 * @throws Exception
	 */
	protected WriteData(Config config, String xlsFilePath, Map publicValues,
			DBBase base) throws Exception
	{
		log.debug("导入Excel:" + xlsFilePath);
		this.config = config;
		this.xlsFilePath = xlsFilePath;
		this.base = base;
		//取excel文件外部的变量
		if(publicValues != null){
		Iterator iter = publicValues.keySet().iterator();
		while (iter.hasNext()) {
			String valueName = (String) iter.next();
			String value = (String) publicValues.get(valueName);
			// Caller values are stored under #name# keys so replaceSql pastes them into SQL as
			// plain text.
			valueClassMap.put("#"+valueName+"#",value);
		}
		}
		workbook = Workbook.getWorkbook(new File(xlsFilePath));

		// Order matters: cell variables and caller values must be in valueClassMap before the
		// lookup queries substitute them, and every variable must be present before any sheet SQL
		// is built.
		try {
			//取excel文件内的变量
			initValueMap(workbook);
			// 获得关联的数据库文件中的sql语句的值。
			valueClassMap.putAll(initSqlValue(config.sqlValueMap, valueClassMap));
			log.debug("变量列表如下：" + valueClassMap.toString() );

			// 开始循环执行读取Excel文件中的数据根据模板中的定义，并加载到数据库中
			manageSql(config, xlsFilePath);
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw e;
		} finally {
			workbook.close();
		}
		log.debug("关闭Excel对象OK！");

	}
	
	/** 处理所有的 ＳＱＬ */
	private void manageSql(Config config, String xlsFilePath) throws Exception{
		log.debug("开始处理模板中定义的所有ＳＱＬ(sqlInfo)");
		List sheetList = config.getSheetList();
		log.debug("共需要处理sheet的个数:" + sheetList.size());		
		for (int i = 0; i < sheetList.size(); i++) {
			SheetInfo sheetInfo = (SheetInfo)sheetList.get(i);
			// Sheet indexes in the config are 1-based; getSheet is 0-based.
			Sheet st = workbook.getSheet(sheetInfo.index - 1);
			log.debug("开始处理sheet:" + st.getName());
			String uniqueIndexColumn = sheetInfo.uniqueIndexColumn;
			log.debug("特殊处理列uniqueIndexColumn:" + uniqueIndexColumn);
			String fieldRow = sheetInfo.fieldRow;
			log.debug("基准行fieldRow:" + fieldRow);
			List primaryCols = getColumnIndexList(sheetInfo.primaryColumn);
			log.debug("主键primaryCols:" + primaryCols);
			// Header row text maps to 0-based column indexes, used to resolve @name@ variables.
			Map fieldMap = createfieldMap(fieldRow, sheetInfo.index);
			log.debug("基准行中字段名称对应的列下标"+fieldMap+"");
			List sqlList = sheetInfo.getSqlList();
			log.debug("共需要处理sql的个数:" + sqlList.size());
			for (int j = 0; j < sqlList.size(); j++) {
				SqlInfo sqlInfo = (SqlInfo)sqlList.get(j);
				disposeSql(st, sqlInfo,primaryCols,uniqueIndexColumn,fieldMap);
			}
		}
	}
	
	/**
	 * 处理每个sql
	 * @param st
	 * @param sqlInfo
	 * @param primaryCols
	 * @param uniqueIndexColumn
	 * @param fieldMap
	 * @throws Exception
	 */
	private void disposeSql(Sheet st,SqlInfo sqlInfo,List primaryCols,String uniqueIndexColumn,Map fieldMap) throws Exception{
		
		log.debug("开始处理sql:" + sqlInfo.value);
		// 单元格的值（$列号$、@列名@、#value_变量）换成参数?，其他变量替换为文本
		List names = new ArrayList();
		// Parameters are extracted before text substitution, so #value_ variables are bound as
		// parameters and only the other variables, such as #name# caller values, are pasted into
		// the text.
		String oldSql = replaceSql(toPreparedSql(sqlInfo.value, names), valueClassMap);

		log.debug("替换变量后的sql:" + oldSql + "，参数:" + names);

		// 取需要处理的行
		List rowList = getRows(sqlInfo.rowRange, st);
		
		log.debug("需要处理的行列表:" + rowList);
		// An insert with no rows is skipped; the check matches only lowercase insert into.
		if (rowList.size() == 0 && oldSql.indexOf("insert into") != -1) {
			log.debug("insert语句对应的待处理行为空!");
			return;
		}
		List uniqueList = getColumns(uniqueIndexColumn);
		if(rowList.size() == 0)
		{
			log.debug("是与行无关的sql!");
			try {
				// Procedure calls are not prepared: the raw template is text-substituted with
				// every variable, #value_ ones included.
				if(oldSql.startsWith("exec ") || oldSql.startsWith("{call ")){
					// 存储过程调用不带参数，变量按文本替换
					base.execProcedure(replaceSql(sqlInfo.value, valueClassMap));
				}
				else{
					// Without rows only valueClassMap variables can be bound, so an empty values
					// map is passed.
					base.prepareSql(oldSql);
					setParameters(names, new HashMap());
					base.executePreparedUpdate();
				}
				base.commit();
			} catch (SQLException sqlEx) {
				log.error("执行SQL出错,sql:" + oldSql, sqlEx);
				throw sqlEx;
			}
		}
		else {
			base.prepareSql(oldSql);
		}
		// uniqueIndexColumn中各列上一行的非空值
		Map tempStrs = new HashMap();
		outer:for (int i = 0; i < rowList.size(); i++) {
			// 在原sql中查找单元格变量，取值放入values
			String tmpSql = sqlInfo.value;
			Map values = new HashMap();
			int row = Integer.parseInt((String)rowList.get(i));
			int index = -1;
			while ((index = tmpSql.indexOf("$")) != -1) {
				int columnIndex = -1;
				// For $3$ the cell is read from 0-based column 2, column C, of the current 1-based
				// row.
				columnIndex = Integer.parseInt(tmpSql.substring(index + 1, tmpSql.indexOf("$", index + 1)));
				String value = st.getCell(columnIndex - 1, row - 1).getContents().trim();
				
				String column = String.valueOf(columnIndex);
				// Fill-down for unique columns: a non-empty value is remembered in tempStrs, and
				// an empty one takes the last value remembered from an earlier row of this SQL.
				if(!"".equals(value)&&uniqueList.contains(column))
					tempStrs.put(column, value);
				if("".equals(value)&&uniqueList.contains(column)&&tempStrs.get(column)!=null)
					value=(String)tempStrs.get(column);
				// A row with an empty primary cell gets no batch entry; for $n$ variables primary
				// columns match by number, so @3@ in primaryColumn matches $3$.
				if(primaryCols.contains(String.valueOf(columnIndex))&&
					"".equals(value))
						continue outer;
				
				// An empty cell becomes 0 unless the template wraps the variable in single quotes,
				// which keeps it empty.
				if ("".equals(value) 
						&& tmpSql.indexOf("'$" + columnIndex + "$'") == -1) {
					value = "0";
				}
				values.put("$" + columnIndex + "$", value);
				// Removes every occurrence, so a variable used twice is read once.
				tmpSql = StringUtil.replace(tmpSql, "$" + columnIndex + "$", "");
			}
			
			while ((index = tmpSql.indexOf("@")) != -1) {
				
				String columnName = tmpSql.substring(index + 1, tmpSql.indexOf("@", index + 1));
				int columnIndex = -1;
				try{
					// A name missing from the header row gives parseInt(null), which throws and is
					// reported as an unknown column.
					columnIndex = Integer.parseInt((String)fieldMap.get(columnName));
				}catch(Exception e)
				{
					throw new Exception("基准行中不存在列名：" + columnName);
				}
				// fieldMap indexes are already 0-based; the +1 below makes the column comparable
				// with uniqueList.
				String value = st.getCell(columnIndex, row - 1).getContents().trim();
				
				String column = String.valueOf(columnIndex+1);
				if(!"".equals(value)&&uniqueList.contains(column))
					tempStrs.put(column, value);
				if("".equals(value)&&uniqueList.contains(column)&&tempStrs.get(column)!=null)
					value=(String)tempStrs.get(column);
				
				if(primaryCols.contains(columnName)&&"".equals(value))
				{
					continue outer;
				}
				if ("".equals(value) 
						&& tmpSql.indexOf("'@" + columnName + "@'") == -1) 
				{
					value = "0";
				}
				values.put("@" + columnName + "@", value);
				tmpSql = StringUtil.replace(tmpSql, "@" + columnName + "@", "");
			}

			log.debug("新增批量处理第" + row + "行，参数:" + values);
			try{
				setParameters(names, values);
				base.addBatch();
			}catch(SQLException sqle)
			{
				log.error("新增批量处理SQL语句:"+oldSql+"发生错误:"+sqle.getMessage());
				throw sqle;
			}
		}
		
		
		// On a failed batch the uncommitted rows of this SQL are rolled back.
		if (rowList.size() > 0) {
			try {
				base.executeBatch();
				base.commit();
			} catch (SQLException sqle) {
				log.error("批量处理SQL语句发生错误:"+sqle.getMessage());
				base.rollback();
				throw sqle;
			}
		}		
	}
	
	

	/**
	 * 把sql中的单元格变量（可带单引号）换成?，变量按出现顺序放入names
	 */
	private String toPreparedSql(String sql, List names) {
		// 变量名倒序排列，"#value_ab"先于"#value_a"匹配
		List valueNames = new ArrayList();
		Iterator iter = valueClassMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			if (name.startsWith("#value_")) {
				valueNames.add(name);
			}
		}
		Collections.sort(valueNames);
		Collections.reverse(valueNames);
		StringBuffer variable = new StringBuffer("\\$\\d+\\$|@[^@]*@");
		for (int i = 0; i < valueNames.size(); i++) {
			// Names are quoted so their characters match literally; alternation tries longer names
			// first.
			variable.append("|").append(Pattern.quote((String) valueNames.get(i)));
		}
		// Quoted variables are tried first and matched with their quotes, so '$1$' and $1$ both
		// become a bare ?. Example: values('$1$', @amt@, #value_x) becomes values(?, ?, ?) with
		// names [$1$, @amt@, #value_x].
		Matcher m = Pattern.compile("'(" + variable + ")'|(" + variable + ")").matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			names.add(m.group(1) != null ? m.group(1) : m.group(2));
			m.appendReplacement(sb, "?");
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 按names设置预编译sql的参数：单元格变量取values中的值，#value_变量取valueClassMap中的值
	 */
	private void setParameters(List names, Map values) throws SQLException {
		for (int i = 0; i < names.size(); i++) {
			String name = (String) names.get(i);
			// Row values win over valueClassMap for the same name; i+1 follows JDBC's 1-based
			// parameter numbering.
			base.setString(i + 1, (String) (values.containsKey(name) ? values.get(name) : valueClassMap.get(name)));
		}
	}

	private void initValueMap(Workbook workbook) throws Exception {
		// 获取定义信息

		// 变量名对应的sheet下标
		Map indexValueMap = config.indexValueMap;
		Iterator iter = config.valueClassMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = iter.next().toString();
			String value = config.valueClassMap.get(name).toString();
			// The sheet for each fixed-cell variable comes from indexValueMap, 1-based.
			int index = Integer.parseInt(indexValueMap.get(name).toString()
					.trim());

			
			// The location text is (row,column), both 1-based: (3,2) gives row index 2 and column
			// index 1, cell B3.
			int row = Integer.parseInt(value.substring(value.indexOf("(") + 1,
					value.indexOf(","))) - 1;
			int column = Integer.parseInt(value.substring(
					value.indexOf(",") + 1, value.indexOf(")"))) - 1;
			Sheet sheet = workbook.getSheet(index - 1);
			String cellContent = sheet.getCell(column, row).getContents()
					.trim();
			valueClassMap.put(name, cellContent);

		}
	}

	
	
	
	
	/**
	 * Results are merged by the caller only after the loop, so one lookup cannot use another's
	 * result.
	 */
	private Map initSqlValue(Map sqlValueMap, Map valueMap) throws Exception {
		Map map = new HashMap();
		Iterator iter = sqlValueMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = iter.next().toString();
			String sql = sqlValueMap.get(name).toString();
			try {
				List names = new ArrayList();
				base.prepareSql(replaceSql(toPreparedSql(sql, names), valueMap));
				setParameters(names, new HashMap());
				base.executePreparedQuery();
				DBResult result = base.getSelectDBResult();
				// Takes the first value of the first result row, or an empty string when the query
				// returns nothing.
				String value = result.getRows() > 0 ? result.getString(1, 1) : "";
				map.put(name, value);
			} catch (SQLException sqlEx) {

				log
						.error("执行SQL出错,sql:" + sql,
								sqlEx);
				throw sqlEx;
			}
		}
		return map;
	}

	private List getColumnIndexList(String columnNameStr) {
		List list = new ArrayList();
		StringTokenizer st = new StringTokenizer(columnNameStr, ",");
		while (st.hasMoreTokens()) {
			String str = st.nextToken();
			// Keeps the text between the first and last @ of each token: @id@,@code@ gives [id,
			// code].
			String tempStr=str.substring(str.indexOf("@")+1,str.lastIndexOf("@"));
			list.add(tempStr);
		}
		return list;
	}
	
	/**
	 * Maps each non-empty header cell to its 0-based column index as a string; a repeated header
	 * keeps the rightmost column.
	 */
	private Map createfieldMap(String fieldRow,int sheetIndex) throws Exception
	{
		Map map = new HashMap();
		Sheet sheet = workbook.getSheet(sheetIndex-1);
		Cell[] cellList = sheet.getRow(Integer.parseInt(fieldRow)-1);		
		for(int j=0;j<cellList.length;j++)
		{
			String content = cellList[j].getContents().trim();
			if(!"".equals(content))
				map.put(content,String.valueOf(j));
		}
		return map;
	}
	

	/**
	 * Plain text replacement of every map key found in str, in the map's iteration order.
	 */
	private String replaceSql(String str, Map valueMap) {
		Iterator iter = valueMap.keySet().iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			if (str.indexOf(name) != -1) {
				str = StringUtil.replace(str, name, (String) valueMap.get(name));
			}
		}
		return str;
	}

	/**
	 * Turns a comma-separated row expression into 1-based row numbers as strings; an empty
	 * expression means the SQL is row-independent.
	 */
	private List getRows(String rowRange, Sheet sheet) {
		ArrayList rowList = new ArrayList();
		if("".equals(rowRange))
			return rowList;
		// The first and last characters of the expression are dropped before splitting.
		StringTokenizer st = new StringTokenizer(rowRange.substring(1,
				rowRange.length() - 1), ",");
		List result=new ArrayList();
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// Plain numbers go straight into result and are untouched by later filters, which act
			// only on rowList.
			if (token.indexOf("$") == -1 
					&& token.indexOf("%") == -1&&
					token.indexOf("@") == -1) {
				result.add(token);
				continue;
			}
			if (token.indexOf("$") != -1) {
				int startRow = Integer
						.parseInt(token.substring(0, token.indexOf("$")));
				int endRow = -1;
				// The end is the sheet's row count when the token ends with row, else the number
				// after the last =. Example: 2$row on a 10-row sheet adds rows 2 to 10.
				if (token.endsWith("row")) {
					endRow = sheet.getRows();
				} else {
					endRow = Integer.parseInt(token.substring(token
							.lastIndexOf("=") + 1, token.length()));
				}
				for (int i = startRow; i <= endRow; i++) {
					rowList.add(String.valueOf(i));
				}
			}
			else if (token.indexOf("%") != -1) {
				// %a=b keeps rowList rows whose number mod a equals b: %2=1 keeps odd rows. A copy
				// is iterated because rows are removed from rowList.
				int num1 = Integer.parseInt(token.substring(token
						.indexOf("%")
						+ 1, token.indexOf("=")));
				int num2 = Integer.parseInt(token.substring(token
						.indexOf("=")
						+ 1, token.length()));
				ArrayList rowListClone = (ArrayList) (rowList.clone());
				for (int i = 0; i < rowListClone.size(); i++) {
					String row = (String) rowListClone.get(i);
					int num = Integer.parseInt(row);
					if (num % num1 != num2) {
						rowList.remove(row);
					}
				}
				rowListClone.clear();
			}
			else if(token.indexOf("@r")!=-1)
			{
				log.debug("开始进行倒数行删除过滤！");
				// @rN removes the sheet's last N rows from rowList: @r2 on a 10-row sheet removes
				// 10 and 9.
				int removeNum=Integer.parseInt(token.substring(token.indexOf("@r")+2));
				int rows  = sheet.getRows();
				for(int i=0;i<removeNum;i++)
				{
					String removeRow=String.valueOf(rows-i);
					if(rowList.contains(removeRow))
					{
						rowList.remove(removeRow);
					}
				}
			}else if(token.indexOf("@g")!=-1)
			{
				log.debug("开始获取倒数行操作！");
				// @gN appends the last N rows in descending order, without checking for
				// duplicates.
				int getNum=Integer.parseInt(token.substring(token.indexOf("@g")+2));
				int rows  = sheet.getRows();
				for(int i=0;i<getNum;i++)
				{
					String getRow=String.valueOf(rows-i);
					rowList.add(getRow);
				}
		
			}
		}
		// Plain row numbers come first, then range-derived rows in token order.
		result.addAll(rowList);
		return result;

	}
	
	/**
	 * Splits the unique-column list on commas; an empty string gives an empty list, so no
	 * fill-down happens.
	 */
	private List getColumns(String str)
	{
		List colList = new ArrayList();
		if("".equals(str))
			return colList;
		StringTokenizer st  = new StringTokenizer(str,",");
		while(st.hasMoreTokens())
		{
			colList.add(st.nextToken());
		}
		return colList;
		
	}

	public static void main(String[] args) throws Exception
	{
	}
}
