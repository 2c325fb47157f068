/*
 * Estimates a pregnancy stage from a due date, and parses or formats dates with SimpleDateFormat
 * in the default time zone and locale.
 */
package com.mivaro.fetal_music.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static int stageOfPregnancy(long dueDate) {
		long now = Calendar.getInstance().getTimeInMillis();
		long dayInteval = 24 * 3600 * 1000l;
		// Whole days since the due date minus 280 days; the long factor matters because 280 days
		// is 24,192,000,000 ms, beyond int range.
		int days = (int) ((now - (dueDate - dayInteval * 280)) / dayInteval);
		days = days < 0 ? 0 : days;
		int week = days / 7 + 1;

		if (week >= 40)
			week = 40;

		// Example: 100 days in gives week 15, so stage 2; weeks 1 to 12 are stage 1, week 28
		// onward stage 3.
		if (week <= 12)
			return 1;
		else if (week <= 27)
			return 2;
		else
			return 3;
	}
	
	/**
	 * 日期转换成毫秒值
	 * 
	 * @param strDate
	 * @return
	 */
	public static long parseDateMillis(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
        Calendar cal = null;
        cal = Calendar.getInstance();
		
		try {
			cal.setTime(format.parse(strDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return cal.getTimeInMillis();

	}
	
	public static String formatDate(Date date, String fmtString) {
		SimpleDateFormat sdf = new SimpleDateFormat(fmtString);
		return sdf.format(date);
	}
}
