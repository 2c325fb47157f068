/*
 * TypeToken subclass whose getType() returns List<FetalMusic>, letting Gson build typed elements
 * despite erasure.
 */
package com.mivaro.fetal_music.parser;

import com.google.gson.reflect.TypeToken;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.List;

// Gson反序列化FetalMusic列表所用的类型
   class MusicListType extends
                TypeToken<List<FetalMusic>> {
	   final MusicListParser owner;
	   
        MusicListType(MusicListParser owner){
        	this.owner = owner;
        }

 }
