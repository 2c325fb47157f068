/*
 * Keeps the recommended-app list in the prenatal_rec_app table. Rows are written with
 * toContentValues and read back by queryAll. Because insert adds one row at a time and deleteAll
 * empties the table, replacing the stored list means calling deleteAll first and then insert for
 * each app.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalRecApp;

import java.util.ArrayList;
import java.util.List;

public class PrenatalRecAppDao extends BaseDao<FetalRecApp> {

	public PrenatalRecAppDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_rec_app", null, null, null);
	}

	@Override
	public ContentValues toContentValues(FetalRecApp o) {
		ContentValues v = new ContentValues();
		v.put("id", o.getId());
		v.put("type", o.getType());
		v.put("target", o.getTarget());
		v.put("app_name", o.getApp_name());
		v.put("app_desc", o.getApp_desc());
		v.put("img_url", o.getImg_url());
		v.put("app_url", o.getApp_url());
		v.put("seq", o.getSeq());
		v.put("update_time", o.getUpdate_time());
		return v;
	}
	
	public void deleteAll(){
		// Raw SQL with no WHERE clause removes every row and reports no count.
		database.execSQL("DELETE FROM prenatal_rec_app");
	}
	
	public long insert(FetalRecApp o){
		return database.insert("prenatal_rec_app", null, toContentValues(o));
		
	}
	
	public List<FetalRecApp> queryAll() {
		// No ORDER BY is applied, so rows are not sorted by seq.
		Cursor c = database.rawQuery("select * from prenatal_rec_app", null);
		FetalRecApp o;
		List<FetalRecApp> list = new ArrayList<FetalRecApp>();
		if(c.getCount() > 0) {
			while(c.moveToNext()) {
				o = new FetalRecApp();
				o.setApp_desc(c.getString(c.getColumnIndex("app_desc")));
				o.setApp_name(c.getString(c.getColumnIndex("app_name")));
				o.setApp_url(c.getString(c.getColumnIndex("app_url")));
				o.setId(c.getLong(c.getColumnIndex("id")));
				o.setImg_url(c.getString(c.getColumnIndex("img_url")));
				o.setTarget(c.getString(c.getColumnIndex("target")));
				o.setSeq(c.getShort(c.getColumnIndex("seq")));
				// update_time is written by toContentValues but is not read back here.
				o.setType(c.getShort(c.getColumnIndex("type")));
				
				list.add(o);
			}
			c.close();
			return list;
		}
		// Reached when there are zero rows; the cursor is closed on both paths, and the list
		// returned here is empty.
		c.close();
		return list;
	}
}
