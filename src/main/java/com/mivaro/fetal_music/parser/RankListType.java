/*
 * Captures List<FetalRank> in its generic superclass so getType() gives Gson the element type.
 */
package com.mivaro.fetal_music.parser;

import com.google.gson.reflect.TypeToken;
import com.mivaro.fetal_music.model.FetalRank;

import java.util.List;

// Gson反序列化FetalRank列表所用的类型
   class RankListType extends
                TypeToken<List<FetalRank>> {
	   final RankListParser owner;
	   
        RankListType(RankListParser owner){
        	this.owner = owner;
        }

 }
