/*
 * Deserializes a single JSON object into a FetalUser with Gson, using UserType for the target
 * type; null or empty input returns null, and parse delegates to parseUser.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.fetal_music.model.FetalUser;

import java.lang.reflect.Type;

public class UserParser extends BaseParser {
	  
	@Override
	public Object parse(String input)
	{
		return parseUser(input);
	}

	
	public FetalUser parseUser(String userdata){
		FetalUser result = null;
		if(!TextUtils.isEmpty(userdata)){
			//注:1、此处需要使用Gson的反序列化必须使用此方法,Gson支持范型
			 UserType userType = new UserType(this);
			 Type type = userType.getType();		 
			 Gson gson = new Gson();
			 result = gson.fromJson(userdata, type);
		}
		return result;		
	}
}
