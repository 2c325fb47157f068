/*
 * Checks DialogManager.selectedCalendar against currentCalendar before writing the date as
 * yyyy-MM-dd into the given text view. The date must fall after today and no more than 280 days
 * from now; a failed check shows a toast and leaves the picker open.
 */
package com.mivaro.fetal_music.manager;

import android.view.View;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerConfirmListener implements View.OnClickListener {
	final DialogManager manager;
	private final TextView dateView;

	DatePickerConfirmListener(DialogManager dialogManager, TextView textView) {
		this.manager = dialogManager;
		this.dateView = textView;
	}

	@Override
	public void onClick(View v) {
		// The 280-day limit below is computed in long: 280 × 24 × 3600 × 1000 = 24,192,000,000 ms,
		// which is past int's maximum of about 2.1 billion, so int arithmetic would wrap.
		if (manager.selectedCalendar.getTimeInMillis() < manager.currentCalendar.getTimeInMillis()) {
			// 选择的日期比当前日期还早
			ToastUtil.showToast(manager.context, manager.context.getResources().getString(R.string.at_least_today));
		}
		else if (manager.selectedCalendar.getTimeInMillis() > (manager.currentCalendar.getTimeInMillis()
				+ (long) 280 * 24 * 3600 * 1000)) {
			// 选择的日期比最大的日期还要晚
			ToastUtil.showToast(manager.context, manager.context.getResources().getString(R.string.at_most_280_days_later));
		}
		else if (manager.selectedCalendar.get(Calendar.DAY_OF_MONTH) == manager.currentCalendar
				.get(Calendar.DAY_OF_MONTH)
				&& manager.selectedCalendar.get(Calendar.YEAR) == manager.currentCalendar.get(Calendar.YEAR)
				&& manager.selectedCalendar.get(Calendar.MONTH) == manager.currentCalendar.get(Calendar.MONTH)) {
			// 如果选择的当前日期和今天的日期是一样的，那么就不把该日期显示在设置界面
			ToastUtil.showToast(manager.context, manager.context.getResources().getString(R.string.select_date_at_least_tomorrow));
		}
		else {
			// The yyyy-MM-dd form is what initDate splits on "-" when the picker is reopened, so
			// the wheels start at this date.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			dateView.setText(formatter.format(manager.selectedCalendar.getTime()));
			manager.datePickerDialog.dismiss();
		}
	}
}
