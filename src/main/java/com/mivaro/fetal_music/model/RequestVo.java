/*
 * Bundles what one HTTP request needs: URL, method, key-value parameters, a JSON parser for the
 * reply, a context, a sort type and paging fields.
 */
package com.mivaro.fetal_music.model;

import android.content.Context;

import com.mivaro.fetal_music.parser.BaseParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * http请求的javabean
 */
public class RequestVo {

	public InputStream is;
	public int length;
	/**
	 * currentPageNum is a String, so page numbers travel as text.
	 */
	public String currentPageNum;//当前页数
	/** 请求数据的KEY和VALUE */
	public HashMap<String, String> requestDataMap;
	/** json数据解析器 */
	public BaseParser<?> jsonParser;
	/** http请求方式,默认为post方式 */
	public String requestType = "post";
	/** 请求的url */
	public String requestUrl;
	public Context context;
	/** 排序方式 */
	public String sortType;

}
