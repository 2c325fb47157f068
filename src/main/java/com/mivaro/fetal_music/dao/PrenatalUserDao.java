/*
 * Saves and loads the user profile in the prenatal_user table. toUserValues maps each field to a
 * column and serves both insert and the BaseDao toContentValues hook, so replace and updateAll
 * write the same columns. queryUser reads those columns back into a single FetalUser.
 */
package com.mivaro.fetal_music.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mivaro.fetal_music.common.BaseDao;
import com.mivaro.fetal_music.model.FetalUser;

public class PrenatalUserDao extends BaseDao<FetalUser> {

	public PrenatalUserDao() {
		super(DatabaseManager.getFetalDatabase(), "prenatal_user", null, null, null);
	}
	
	/**
	 * Returns the new row id, or -1 if SQLite rejects the row.
	 */
	public long insert(FetalUser u){
		ContentValues values = toUserValues(u);
		return database.insert("prenatal_user", null, values);
	}
	
	@Override
	public ContentValues toContentValues(FetalUser o) {
		return toUserValues(o);
	}
	
	public FetalUser queryUser() {
		FetalUser user = new FetalUser();
		// The empty argument array binds nothing, since the statement has no placeholders.
		Cursor c = database.rawQuery("select * from prenatal_user", new String[]{});
		// Each row overwrites the same object, so with several rows the last one wins; with no
		// rows, a FetalUser with no setter called is returned.
		while(c.moveToNext()) {
			 user.setUser_id(c.getLong(c.getColumnIndex("user_id")));
			 user.setUser_account(c.getLong(c.getColumnIndex("user_account")));
			 user.setUser_avator(c.getString(c.getColumnIndex("user_avator")));
			 user.setBaby_nickname(c.getString(c.getColumnIndex("baby_nickname")));
			 user.setBaby_avator(c.getString(c.getColumnIndex("baby_avator")));
			 user.setPregn_day(c.getString(c.getColumnIndex("pregn_day")));
			 user.setPregn_times(c.getLong(c.getColumnIndex("pregn_times")));
			 user.setPregn_numbers(c.getLong(c.getColumnIndex("pregn_numbers")));
			 user.setRank(c.getString(c.getColumnIndex("rank")));
			 user.setLogin_state(c.getShort(c.getColumnIndex("login_state")));
			 user.setCity(c.getString(c.getColumnIndex("city")));
		}
		
		if (c != null) {
			c.close();
		}
		
		return user;
	}
	
	public ContentValues toUserValues(FetalUser u){
		ContentValues v = new ContentValues();
		v.put("user_id", u.getUser_id());
		v.put("user_account", u.getUser_account());
		v.put("user_avator", u.getUser_avator());
		v.put("baby_nickname", u.getBaby_nickname());
		v.put("baby_avator", u.getBaby_avator());
		v.put("pregn_day", u.getPregn_day());
		v.put("pregn_times", u.getPregn_times());
		v.put("pregn_numbers", u.getPregn_numbers());
		v.put("rank", u.getRank());
		v.put("login_state", u.getLogin_state());
		v.put("city", u.getCity());
		return v;
	}
}
