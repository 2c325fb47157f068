/*
 * Gson reads the List<FetalFavour> type argument from this subclass's generic superclass, which a
 * plain List.class cannot carry.
 */
package com.mivaro.fetal_music.parser;

import com.google.gson.reflect.TypeToken;
import com.mivaro.fetal_music.model.FetalFavour;

import java.util.List;

// Gson反序列化FetalFavour列表所用的类型
   class FavourListType extends
                TypeToken<List<FetalFavour>> {
	   final FavourListParser owner;
	   
        FavourListType(FavourListParser owner){
        	this.owner = owner;
        }

 }
