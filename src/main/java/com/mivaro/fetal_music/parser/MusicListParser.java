/*
 * Turns a JSON array string into a List<FetalMusic> with Gson, using MusicListType for the element
 * type; null or empty input returns null, and parse returns the same list as an Object.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.fetal_music.model.FetalMusic;

import java.lang.reflect.Type;
import java.util.List;

public class MusicListParser extends BaseParser {  

	@Override
	public Object parse(String musicList)
	{
		return parseMusics(musicList);
	}
	
	public List<FetalMusic> parseMusics(String musicList) {
		List<FetalMusic> mListMusic = null;
		if (!TextUtils.isEmpty(musicList)) {
			// 注:1、此处需要使用Gson的反序列化必须使用此方法,Gson支持范型
			MusicListType mType = new MusicListType(this);
			Type type = mType.getType();
			Gson gson = new Gson();
			mListMusic = gson.fromJson(musicList, type);
		}
		return mListMusic;
	}

}
