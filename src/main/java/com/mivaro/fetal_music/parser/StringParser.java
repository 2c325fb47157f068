/*
 * Pass-through parser: parse returns the input string unchanged, including null.
 */
package com.mivaro.fetal_music.parser;

public class StringParser extends BaseParser {  
	@Override
	public Object parse(String input)
	{
		return parseString(input);
	}
	
	public String parseString(String input)
	{
		if(null == input) return  null;
		else return input;
	}

}
