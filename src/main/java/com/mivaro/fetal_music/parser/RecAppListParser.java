/*
 * Gson-deserializes a JSON array string into a List<FetalRecApp> using RecAppListType; null or
 * empty input yields null, and parse delegates to parseRecApps.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.fetal_music.dao.PrenatalRecAppDao;
import com.mivaro.fetal_music.model.FetalRecApp;

import java.lang.reflect.Type;
import java.util.List;

public class RecAppListParser extends BaseParser {  
	/**
	 * A field initializer, so every new parser also constructs its own DAO.
	 */
	PrenatalRecAppDao repository = new PrenatalRecAppDao();


	@Override
	public Object parse(String recList)
	{
		return parseRecApps(recList);
	}

		
	public List<FetalRecApp> parseRecApps(String recList) {
		List<FetalRecApp> mApps = null;
		if (!TextUtils.isEmpty(recList)) {
			// 注:1、此处需要使用Gson的反序列化必须使用此方法,Gson支持范型
			RecAppListType mType = new RecAppListType(this);
			Type type = mType.getType();
			Gson gson = new Gson();
			mApps = gson.fromJson(recList, type);
		}
		return mApps;
	}

}
