/*
 * Opens the app's SQLite files by name from the app's database directory. When a file is missing,
 * it first calls FileStorage.copyAsset with the file's directory and name. A failure to copy or to
 * open ends in a null database, not an exception to the caller.
 */
package com.mivaro.fetal_music.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;

import java.io.File;
import java.io.IOException;

public class DatabaseHelper {
	
	public static String logTag = "PregnantHelper";

	private Context context = null;
	
	public DatabaseHelper(Context context) {
       this.context = context;
	}
	
	private SQLiteDatabase resolveDatabase(String dbName) {
		boolean isexist = true;
		String path = null;
		File dbFile = context.getDatabasePath(dbName);
		if(dbFile != null) {
			path = dbFile.getPath();
			isexist = FileStorage.fileExists(path);
		}else {
			isexist = false;
		}
		// After a copy attempt the path is null if copying threw IOException, and a null path
		// makes this method return null.
		if (!isexist) {
			path = copyAssetDatabase(path);
		}
		Logger.logInfoWithTag(logTag, "existdb= "+isexist+", open db path= "+path);
		return !TextUtils.isEmpty(path) ? openDatabaseFile(path) : null;
	}
	
	public SQLiteDatabase getDatabase(String dbName){
	   return resolveDatabase(dbName);	
	}
	
	public SQLiteDatabase openDatabaseFile(String dbPath) {
		SQLiteDatabase db = null;
		if (!TextUtils.isEmpty(dbPath)) {
			try {
				// NO_LOCALIZED_COLLATORS without CREATE_IF_NECESSARY opens an existing file
				// read-write. A missing or unreadable file throws, the exception is logged, and db
				// stays null.
				db = SQLiteDatabase
						.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} catch (SQLException e) {
				Log.e(logTag, "open database failed, dbPath: "
						+ dbPath + ", \n SQLException: " + e);
				e.printStackTrace();
			} catch (Exception e) {
				Log.e(logTag, "open db Exception dbPath= "
						+ dbPath + ", \n " + e);
			}
		}
		return db;
	}

	public String copyAssetDatabase(String dbPath) {
		String path = null;
		if (!TextUtils.isEmpty(dbPath)) {
		    try {
		    	File dbFile = new File(dbPath);
		    	if(dbFile != null) {
				  FileStorage.copyAsset(context, dbFile.getParent(), dbFile.getName());
				  path = dbFile.getPath();
				  Logger.logInfoWithTag(logTag, "copyAssetsDB path = "+path); 
		    	}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}
}
