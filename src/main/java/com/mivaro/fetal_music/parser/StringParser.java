package com.mivaro.fetal_music.parser;

public class StringParser extends BaseParser {  
	@Override
	public Object parse(String input)
	{
		return parseString(input);
	}
	
	public String parseString(String paramString)
	{
		// Returns the input unchanged, null included; no JSON extraction.
		if(null == paramString) return  null;
		else return paramString;
	}

}
