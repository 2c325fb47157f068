/*
 * Captures List<FetalRecApp> in its generic superclass so getType() hands Gson the full
 * parameterized type for RecAppListParser.
 */
package com.mivaro.fetal_music.parser;

import com.google.gson.reflect.TypeToken;
import com.mivaro.fetal_music.model.FetalRecApp;

import java.util.List;

// Gson反序列化FetalRecApp列表所用的类型
   class RecAppListType extends
                TypeToken<List<FetalRecApp>> {
	   final RecAppListParser owner;
	   
        RecAppListType(RecAppListParser owner){
        	this.owner = owner;
        }

 }
