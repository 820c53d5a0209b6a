/*
 * Wraps one JDBC connection, either looked up by data source name on first use or passed in ready,
 * with one shared scrollable, read-only Statement and at most one PreparedStatement. Every execute
 * method first calls initConnection, which opens the connection and statement lazily. Queries turn
 * the ResultSet into a Result through the subclass's createDBResult and then close it, so dbResult
 * always holds the last query's rows. prepareSql closes the plain statement, and a statement-based
 * method reopens it. Transactional instances run with auto-commit off, and the caller must call
 * commit or rollback and then close.
 */
package com.bralalio.km.base.db;

import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.logger.LoggerInterface;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class  DBBaseAbstract {
	protected static LoggerInterface log;
	
	protected String dataSourceName;
	protected Connection conn = null;
	
	protected Statement statm = null;
	
	protected PreparedStatement prestatm = null;
	
	protected ResultSet resultset = null;
	
	protected boolean isTransaction = false;
	
	protected int resultrows = 0;
	
	protected int resultcolumns = 0;
	
	/**
	 * Starts as a DBResult so it is never null before the first query; each query replaces it.
	 */
	protected Result dbResult = new DBResult();
	
	/**
	 * Set only by prepareSql and used only in the log lines of the prepared execute methods; the
	 * strSql parameters of the other methods shadow it.
	 */
	protected String strSql;
	
	/**
	 * With neither a connection nor a data source name, initConnection later throws on the null
	 * name check.
	 */
	protected DBBaseAbstract(){
		this(false);
	}
	
	protected DBBaseAbstract(boolean isTransaction){
		this.isTransaction = isTransaction;
		setLogger();
	}
	
	
	protected DBBaseAbstract(String dataSourceName,
						  boolean isTransaction){
		
		this.dataSourceName = dataSourceName;
		this.isTransaction = isTransaction;

		setLogger();
	}

	protected DBBaseAbstract(String dataSourceName){
		this(dataSourceName,false);
	}

	/**
	 * The passed connection is used as is, and close() closes it, so the instance takes ownership
	 * of it.
	 */
	protected DBBaseAbstract(Connection conn,boolean isTransaction) {
		this.conn = conn;
		this.isTransaction = isTransaction;

		setLogger();
	}

	protected DBBaseAbstract(Connection conn) {
		this(conn,false);
	}
	

	protected boolean bInitConnection = false;

	/**
	 * Runs once per instance. A connection passed to the constructor skips the data source lookup.
	 * Auto-commit is turned off only for transactional instances. Later calls only open the plain
	 * statement again once prepareSql or a procedure call has closed it.
	 */
	protected void initConnection() throws SQLException{

		if(bInitConnection){
			if(statm == null){
				statm = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
											ResultSet.CONCUR_READ_ONLY);
			}
			return;
		}
		
		if(conn== null){
			if(dataSourceName==null){
				throw new SQLException( "数据源名称不能为NULL!");
			}
			if("".equals(dataSourceName)){
				throw new SQLException( "数据源名称不能为空字符串!");
			}

			// getConnection logs lookup failures and returns null; the null check below turns that
			// into an SQLException for the caller.
			conn = getConnection();
			if(conn == null){
				throw new SQLException( "无法获取数据库连接！数据源："+dataSourceName);
			}
		}

		statm = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
									ResultSet.CONCUR_READ_ONLY);

		// Auto-commit is switched off once, on first use, so every later statement stays in the
		// open transaction until commit or rollback.
		if(isTransaction){
			conn.setAutoCommit(false);
		}
		
		bInitConnection = true;
	}

	protected Connection getConnection() {
		try{
			return DataSourceConnect.getConnectionFromDataSource(dataSourceName);
		}catch (Exception ex) {
			log.warn("获取数据源连接失败！" + ex.getMessage());
		}
		return null;
	}

	
	/**
	 * initConnection runs outside the try, so a connection failure is thrown without being logged
	 * or resetting dbResult.
	 */
	public int executeQuery(String strSql) throws SQLException{
		logInfo("执行查询，SQL："+strSql);
		
		initConnection();

		try{
			resultset = statm.executeQuery(strSql);
		}
		catch(SQLException ex){
			// On failure dbResult is replaced by an empty result, so the previous query's rows
			// cannot be read as if they were this query's.
			logError(ex.getMessage());
			dbResult = createDBResult(null);
			throw ex;
		}


		// createDBResult must read all rows before the close below, because the ResultSet is
		// closed right after it is built.
		dbResult = createDBResult(resultset);
		resultset.close();
		
		logInfo(dbResult.toString());
		

		return dbResult.getRows();
	}

	/**
	 * Returns column 1 of the first row as a string. It returns "" when there are no rows, and
	 * null when that value is SQL NULL, as JDBC getString does. Further rows are ignored and
	 * dbResult is left unchanged.
	 */
	public String executeQuerySingle(String strSql) throws SQLException {
		logInfo("执行单列查询，SQL："+strSql);

		try{
			initConnection();
			resultset = statm.executeQuery(strSql);
		}catch(SQLException ex){
			logError(ex.getMessage());
			throw ex;
		}


		String value = "";
		if( resultset.next()) {
			value = resultset.getString(1);
		}else{
			resultset.close();
			logInfo("结果集：[空]" );
			return "";
		}
		resultset.close();
		
		logInfo("结果集："+value);
		return value;
	}

	public int executeUpdate(String strSql) throws SQLException{
		logInfo("执行更新，SQL："+strSql);

		int result = 1;
		try{
			initConnection();
			// Returns the driver's update count; for example, an UPDATE matching three rows
			// returns 3.
			result = statm.executeUpdate(strSql);
		}
		catch(SQLException sqlEx){
			logError(sqlEx.getMessage());
			throw sqlEx;
		}

		logInfo("（所影响的行数为 "+result+" 行）");
		return result;
	}

	/**
	 * A false result means the statement produced no result set; a failed statement throws.
	 */
	public boolean execute(String strSql) throws SQLException{
		logInfo("执行execute()，SQL："+strSql);
		boolean isOK = true;
		try{
			initConnection();
			isOK = statm.execute(strSql);
		}catch(SQLException ex){
			logError(ex.getMessage());
			throw ex;
		}
		return isOK;
	}

	
	public boolean execProcedure(String SQL) throws SQLException{
		logInfo("执行存储过程，SQL："+SQL);
		
		CallableStatement cs = null;
		try{
			initConnection();
			
			// The prefix test is case-sensitive and allows no leading spaces. For example, "exec
			// p_load" runs on the shared statement, "{call p_load}" goes through a
			// CallableStatement, and "EXEC p_load" or " exec p_load" are rejected.
			if (SQL.startsWith("exec ")) {
				statm.execute(SQL);
			}
			else if (SQL.startsWith("{call ")){
				// The shared statement is closed while the CallableStatement runs and is recreated
				// in finally; if cs was not created, the next statement call opens it again.
				if(statm!=null){
					statm.close();
					statm = null;
				}
				cs = conn.prepareCall(SQL);
				cs.execute();
			}
			else{
				throw new SQLException("非法的存储过程格式！" + "sql:" + SQL);
			}
		}
		catch(SQLException sqlEx){
			logError(sqlEx.getMessage());
			throw sqlEx;
		}
		finally{
			// The plain statement is recreated only when cs was created; a failure here is logged
			// rather than thrown, so the call still reports success.
			try{
				if(cs!=null){
					cs.close();
					statm = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
								    ResultSet.CONCUR_READ_ONLY);
				}
			}catch(SQLException ex){
				logError("数据库连接发生异常：调用存储过程之后无法恢复Statement！");
			}
		}
		logInfo("执行成功！");
		// Every path that does not throw returns true.
		return true;
	}

	protected abstract Result createDBResult(ResultSet rs);

	/**
	 * Closes the result set, then the statement, then the prepared statement, then the connection.
	 * One try covers all of these, so an SQLException from an earlier close skips the later ones
	 * and is only logged.
	 */
	public void close(){
		try{

			if (resultset==null) {
				
			}else{
				resultset.close();
				resultset = null;
			}

			if (conn == null) {

			}
			else{
				if (statm == null){
				}
				else{
					statm.close();
					statm = null;
				}

				if (prestatm == null) {
					
				}
				else{
					prestatm.close();
					prestatm =null;
				}

				if (conn == null) {
					
				}else{
					conn.close();
					conn = null;
				}
		}}catch(SQLException e){
			logError("释放资源出错！");
		}
	}

	
	/**
	 * Returns true when there is no connection as well; false only when the driver throws.
	 */
	public boolean commit(){

		try{
			if(conn != null)
				conn.commit();
		}catch(SQLException e){
			logError("事务提交出错！");
			return false;
		}

		return true;
	}

	
	public boolean rollback(){
		try{
			if(conn != null)
				conn.rollback();
		}catch(SQLException e){
			logError("事务回滚出错！");
			return false;
		}

		return true;
	}

	/**
	 * Needs a prior prepareSql; otherwise prestatm is null. It leaves the plain statement closed,
	 * so executeBatch runs the prepared batch.
	 */
	public void addBatch() throws SQLException{
		prestatm.addBatch();
	}
	
	public void addBatch(String sql) throws SQLException{
		initConnection();
		statm.addBatch(sql);
	}
	/**
	 * Runs the plain statement's batch whenever it is open, and the prepared batch only when
	 * prepareSql has left the plain statement closed. For example, after prepareSql followed by
	 * addBatch(sql), initConnection has reopened statm, so only the plain batch runs here.
	 */
	public int[] executeBatch() throws SQLException{
		logInfo("执行executeBatch...");

		int[] count;
		if (statm != null) {
			count = statm.executeBatch();
		}
		else{
			count = prestatm.executeBatch();
		}
		logInfo("执行Batch中SQL的个数:" + count.length  + "个!");


		return count;
	}

	/**
	 * initConnection comes first so that conn is set before prepareStatement below.
	 */
	public void prepareSql(String strPreSql) throws SQLException{

		try{
			initConnection();
		}catch(SQLException sqlEx){
			logError(sqlEx.getMessage());
			throw sqlEx;
		}

		// statm stays null until a statement-based method opens it again through initConnection.
		if (prestatm != null) {
			prestatm.close();
			prestatm = null;
		}

		if (statm != null) {
			statm.close();
			statm = null;
		}
		prestatm = conn.prepareStatement(strPreSql,ResultSet.TYPE_SCROLL_INSENSITIVE,
			    ResultSet.CONCUR_READ_ONLY
			    );
		strSql = strPreSql;
	}

	/**
	 * Requires a prior prepareSql; parameters are bound with setObject or setString beforehand,
	 * using JDBC's 1-based indexes.
	 */
	public int executePreparedQuery() throws SQLException{
		logInfo("执行预编译查询，SQL："+strSql);

		if( prestatm == null ){
			String msg = "PrepareStatement is null!";
			logError(msg);
			throw new SQLException(msg);
		}

		try{
			resultset = prestatm.executeQuery();
		}catch(SQLException ex){
			logError(ex.getMessage());
			dbResult = createDBResult(null);
			throw ex;
		}

		dbResult = createDBResult(resultset);
		resultset.close();
		logInfo(dbResult.toString());
		
		return dbResult.getRows();
	}

	public int executePreparedUpdate() throws SQLException{
		logInfo("执行预编译更新，SQL："+strSql);

		if( prestatm == null ){
			String msg = "PrepareStatement is null!";
			logError(msg);
			throw new SQLException(msg);
		}
		// A leftover result set from an earlier query is closed and dbResult reset, so the earlier
		// query's rows are not read after this update.
		if(resultset!=null){
			resultset.close();
			resultset = null;
			dbResult = createDBResult(null);
		}

		int result = -1;
		try{
			result = prestatm.executeUpdate();
		}catch(SQLException sqlEx){
			logError(sqlEx.getMessage());
			throw sqlEx;
		}
		logInfo("（所影响的行数为 "+result+" 行）");
		return result;
	}

	/**
	 * Binds into the statement from the last prepareSql; index 1 is the first placeholder.
	 */
	public  void setObject(int index, Object value) throws SQLException{
		prestatm.setObject(index,value);
	}

	public  void setString(int index, String value) throws SQLException{
		prestatm.setString(index,value);
	}

	/**
	 * Reports true when no connection is held; when the driver check throws, the error is logged
	 * and false is returned.
	 */
	public boolean isClosed(){
		try{
			if(conn==null) return true;
			
			return conn.isClosed();
		}catch(SQLException e){
			logError("判断连接是否关闭出错！");
		}
		return false;
	}

	/**
	 * The log field is static, so all instances share one logger.
	 */
	protected void setLogger(){
		log = Logger.getLogger(DBBaseAbstract.class);		
	}

	/**
	 * Logs at debug level, so the SQL text and result summaries appear only when debug output is
	 * enabled for this logger.
	 */
	protected void logInfo(String msg){
		log.debug(msg);
	}

	protected void logError(String msg){
		log.error("错误："+msg);
	}
}
