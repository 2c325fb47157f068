/*
 * Deserializes a JSON array into FetalFavour objects with Gson and stamps each with the current
 * user's account, favourite state 1 and a time-based id; null or empty input returns null.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;

import java.lang.reflect.Type;
import java.util.List;

public class FavourListParser extends BaseParser {  

	@Override
	public Object parse(String favourList)
	{
		return parseFavours(favourList);
	}
	
	public List<FetalFavour> parseFavours(String favourList) {
		List<FetalFavour> mListFavour = null;
		if (!TextUtils.isEmpty(favourList)) {
			// 注:1、此处需要使用Gson的反序列化必须使用此方法,Gson支持范型
			FavourListType mType = new FavourListType(this);
			Type type = mType.getType();
			Gson gson = new Gson();
			mListFavour = gson.fromJson(favourList, type);
			for(int i=0;i < mListFavour.size();i++){
				mListFavour.get(i).setUser_id(BaseApplication.getInstance().user.getUser_account());
				mListFavour.get(i).setFavorites_state((short) 1);
				// Clock millis plus index keeps ids apart even within one millisecond, e.g. three
				// items read at 5000 get 5000, 5001, 5002.
				mListFavour.get(i).setId(System.currentTimeMillis()+i);
			}
		}
		return mListFavour;
	}

}
