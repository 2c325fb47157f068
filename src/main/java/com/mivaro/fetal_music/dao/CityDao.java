/*
 * Looks up rows of the area table in the city database and maps them to City objects, using
 * toContentValues for writes and cursorToCity or an inline loop for reads. findCity tries the
 * exact name first, then the name with a trailing suffix removed.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.common.CityRepository;
import com.mivaro.fetal_music.model.City;

import java.util.ArrayList;
import java.util.List;

public class CityDao extends BaseDao<City> implements CityRepository {

	public CityDao(Context context) {
		super(DatabaseManager.getCityDatabase(), "area", null, null);
	}

	/**
	 * Each replace removes a character only when it is the last one, applied in the order shown.
	 * For a name ending in the second suffix, the first replace does nothing and the second one
	 * removes it.
	 */
	private String stripAdminSuffix(String cityName) {
		return cityName.replaceAll("市$", "").replaceAll("县$", "").replaceAll("区$", "");
	}

	@Override
	public ContentValues toContentValues(City city) {
		ContentValues values = new ContentValues();
		values.put("id", city.getId());
		values.put("idx_char", city.getIdx_char());
		values.put("name", city.getName());
		values.put("pid", city.getPid());
		return values;
	}

	/**
	 * Reads only the current row and then closes the cursor, so the cursor cannot be moved or read
	 * afterwards.
	 */
	public City cursorToCity(Cursor cursor) {
		City city = new City();
		city.setId(cursor.getInt(cursor.getColumnIndex("id")));
		city.setIdx_char(cursor.getString(cursor.getColumnIndex("idx_char")));
		city.setName(cursor.getString(cursor.getColumnIndex("name")));
		city.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
		cursor.close();
		return city;
	}

	@Override
	public City findCity(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return null;
		}

		City city = queryByExactName(cityName);
		// The second lookup runs only when the exact name matched nothing, and it may still return
		// null.
		return (null != city) ? city : queryByExactName(stripAdminSuffix(cityName));
	}

	@Override
	public List<City> listCities() {
		List<City> itemList = new ArrayList<City>();
		Cursor cursor = database.rawQuery("SELECT * from area", null);
		while (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String idx_char = cursor.getString(cursor.getColumnIndex("idx_char"));
			int pid = cursor.getInt(cursor.getColumnIndex("pid"));
			itemList.add(new City(id, name, idx_char, pid));
		}
		cursor.close();
		return itemList;
	}

	public City queryByExactName(String cityName) {
		String sql = "SELECT * from area where name=?";
		String[] selectionArgs = new String[] { cityName };
		Cursor cursor = database.rawQuery(sql, selectionArgs);

		if (cursor.moveToFirst()) {
			return cursorToCity(cursor);
		}
		cursor.close();
		return null;
	}
}
