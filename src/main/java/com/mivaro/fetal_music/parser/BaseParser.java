/*
 * extractData unwraps the "data" string of a JSON envelope with an integer "status", returning
 * null for null or malformed input; subclasses turn strings into typed results in parse.
 */
package com.mivaro.fetal_music.parser;

import android.text.TextUtils;

import com.mivaro.fetal_music.util.Logger;

import org.json.JSONObject;

public abstract class BaseParser<T> {
  public String extractData(String json) {
    String strdata = null;
    if (json != null)
      try {
    	  Logger.logInfoWithTag("BASEPARSER", "json == " + json);
          JSONObject jsonObject = new JSONObject(json);
          strdata = jsonObject.getString("data");
          int status = jsonObject.getInt("status");
          // Status 0 yields null whatever data holds; empty data yields the status as text, so
          // {"status":3,"data":""} returns "3".
          if (status == 0)
            return null;
          if (TextUtils.isEmpty(strdata))
            strdata = String.valueOf(status);
      } catch (Exception e) {
        strdata = null;
      }
    
    return strdata;
  }
 
  
  public abstract T parse(String ret);
}
