package com.mivaro.fetal_music.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * 数据库访问基类，封装CURD基本操作
 * @param <T> dao的实体
 */
public abstract class BaseDao<T> {

	protected String tableName;
	protected String[] columns;
	protected String selection;
	public SQLiteDatabase database;
	protected String groupBy;
	protected String having;

	/**
	 * 构造方法
	 * 
	 * @param database 数据库
	 * @param tableName 表名
	 * @param columns 要查询列
	 * @param selection 查询条件
	 */
	public BaseDao(SQLiteDatabase database, String tableName, String[] columns,
			String selection) {
		this.database = database;
		this.tableName = tableName;
		this.columns = columns;
		this.selection = selection;
	}

	/**
	 * 构造方法
	 * 
	 * @param database 数据库
	 * @param tableName 表名
	 * @param columns 要查询列
	 * @param groupBy the statement specifying how rows should be grouped
	 * @param having the filter for grouped rows
	 */
	protected BaseDao(SQLiteDatabase database, String tableName, String[] columns,
			String groupBy, String having) {
		// Selection starts null here; the first non-empty argument to query() sets it.
		this(database, tableName, columns, null, groupBy, having);
	}

	/**
	 * 构造方法
	 * 
	 * @param database 数据库
	 * @param tableName 表名
	 * @param columns 要查询列
	 * @param selection 查询条件
	 * @param groupBy the statement specifying how rows should be grouped
	 * @param having the filter for grouped rows
	 */
	protected BaseDao(SQLiteDatabase database, String tableName, String[] columns,
			String selection, String groupBy, String having) {
		this.database = database;
		this.tableName = tableName;
		this.columns = columns;
		this.selection = selection;
		this.groupBy = groupBy;
		this.having = having;
	}

	/**
	 * Column values built here are what updateAll and replace write.
	 */
	public abstract ContentValues toContentValues(T o);


	public int updateAll(T o) {
		// Writes lock the shared database object, so DAOs holding the same instance run these
		// updates one at a time.
		synchronized (database) {
			ContentValues values = toContentValues(o);
			// A null where clause updates every row in the table.
			return database.update(tableName, values, null, null);
		}
	}
	
	/**
	 * 修改指定条件数据
	 * @param values 值
	 * @param where where条件,不用拼接where
	 * @return 修改行数
	 */
	public int updateWhere(ContentValues values, String where) {
		synchronized (database) {
			return database.update(tableName, values, where, null);
		}
	}
	
	public int delete(String where) {
		return 0;
	}

	public long replace(T o) {
		synchronized (database) {
			ContentValues values = toContentValues(o);
			// Inserts, or replaces the row that conflicts on a unique constraint; returns the row
			// id, or -1 on error.
			return database.replace(tableName, null, values);
		}
	}
	
	// 非空的查询条件会替换保存的条件；查询失败时返回null
	public Cursor query(String selection) {
		if (!TextUtils.isEmpty(selection)) {
			this.selection = selection;
		}
		Cursor c = null;
		try {
			// Null columns selects all columns.
			c = database.query(tableName, columns, this.selection, null, null, null,
					null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return c;
		}
		return c;
	}
}
