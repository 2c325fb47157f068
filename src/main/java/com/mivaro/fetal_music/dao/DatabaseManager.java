/*
 * Keeps one static handle each for the fetal and city databases, and reopens either one through a
 * shared DatabaseHelper when it is null or closed. The getters can still return null when the
 * helper fails to open the file.
 */
package com.mivaro.fetal_music.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.fetal_music.app.BaseApplication;

public class DatabaseManager {
	public static int version = 1;
	public static String FETAL_DB_NAME = "fetal.db";
	public static String CITY_DB_NAME = "city.db";
	static DatabaseHelper helper = null;
	private static SQLiteDatabase fetalDatabase = null;
	private static SQLiteDatabase cityDatabase = null;

	public static void initDatabases() {
		openDatabase(BaseApplication.getInstance(), FETAL_DB_NAME);
		openDatabase(BaseApplication.getInstance(), CITY_DB_NAME);
	}

	public static void openDatabase(Context context, String dbName) {

		// The helper keeps the context of the first call; contexts passed later are ignored.
		if (helper == null) {
			helper = new DatabaseHelper(context);
		}

		// Names other than the two constants open nothing and change no handle.
		if (FETAL_DB_NAME.equals(dbName)) {
			fetalDatabase = helper.getDatabase(dbName);
		} else if (CITY_DB_NAME.equals(dbName)) {
			cityDatabase = helper.getDatabase(dbName);
		}
	}

	public static SQLiteDatabase getFetalDatabase() {
		if (fetalDatabase == null || !fetalDatabase.isOpen()) {
			openDatabase(BaseApplication.getInstance(), FETAL_DB_NAME);
		}

		return fetalDatabase;
	}

	public static SQLiteDatabase getCityDatabase() {
		if (cityDatabase == null || !cityDatabase.isOpen()) {
			openDatabase(BaseApplication.getInstance(), CITY_DB_NAME);
		}

		return cityDatabase;
	}
}
