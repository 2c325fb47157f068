/*
 * Gson-deserializes a JSON array string into a List<FetalRank> via RankListType; null or empty
 * input yields null, and parse simply delegates to parseRanks.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.fetal_music.model.FetalRank;

import java.lang.reflect.Type;
import java.util.List;

public class RankListParser extends BaseParser {  

	@Override
	public Object parse(String rankList)
	{
		return parseRanks(rankList);
	}
	
	public List<FetalRank> parseRanks(String rankList) {
		List<FetalRank> mListRank = null;
		if (!TextUtils.isEmpty(rankList)) {
			// 注:1、此处需要使用Gson的反序列化必须使用此方法,Gson支持范型
			RankListType mType = new RankListType(this);
			Type type = mType.getType();
			Gson gson = new Gson();
			mListRank = gson.fromJson(rankList, type);
		}
		return mListRank;
	}

}
