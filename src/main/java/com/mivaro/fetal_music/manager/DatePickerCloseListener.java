/*
 * Bound by showDatePicker to the cancel button. selectedCalendar keeps its value until the next
 * showDatePicker call runs initDate again.
 */
package com.mivaro.fetal_music.manager;

import android.view.View;

class DatePickerCloseListener implements View.OnClickListener {
	final DialogManager manager;

	DatePickerCloseListener(DialogManager dialogManager) {
		this.manager = dialogManager;
	}

	@Override
	public void onClick(View v) {
		// 不作任何修改，直接关闭当前的这个日期选择器对话框
		manager.datePickerDialog.dismiss();
	}
}
