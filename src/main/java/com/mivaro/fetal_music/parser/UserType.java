/*
 * TypeToken subclass whose getType() yields FetalUser, the target type UserParser passes to Gson.
 */
package com.mivaro.fetal_music.parser;

import com.google.gson.reflect.TypeToken;
import com.mivaro.fetal_music.model.FetalUser;

// Gson反序列化FetalUser所用的类型
   class UserType extends
                TypeToken<FetalUser> {
	   final UserParser owner;
	   
        UserType(UserParser owner){
        	this.owner = owner;
        }

 }
