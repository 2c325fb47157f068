/*
 * Builds and tracks the app's dialogs: a static progress-dialog helper, a year/month/day wheel
 * date picker, an option dialog, a two-button common dialog and a confirm dialog. The option,
 * common and confirm show methods first dismiss any showing dialog of their kind, keep the new one
 * in a package field, and wire small listener classes that read or clear those fields. Button
 * results reach the caller as handler messages. showDatePicker runs initDate before building the
 * wheels, and the manager registers itself on all three wheels so onChanged can rebuild
 * selectedCalendar and the day list.
 */
package com.mivaro.fetal_music.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.adapter.StringWheelAdapter;
import com.mivaro.fetal_music.common.PlaybackListener;
import com.mivaro.fetal_music.model.OptionBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.widget.wheel.WheelView;
import kankan.widget.wheel.OnWheelChangedListener;

/**
 * 控制器类
 * 
 */
public class DialogManager implements OnWheelChangedListener {
	/**
	 * Set by showDatePicker and dismissed by both date picker listeners, which leave the field
	 * set.
	 */
	Dialog datePickerDialog = null;
	/**
	 * Replaced only by showCommonDialog; the three common-dialog click listeners dismiss it
	 * without nulling it.
	 */
	Dialog commonDialog;
	private WheelView yearWheel = null;
	private WheelView monthWheel = null;
	private WheelView dayWheel = null;
	private List<String> yearList = null;
	private List<String> monthList = null;
	private List<String> dayList = null;
	/**
	 * Wheel positions of the date found by initDate. An index keeps its earlier value when no list
	 * entry matches.
	 */
	private int yearIndex;
	private int monthIndex;
	private int dayIndex;
	/**
	 * The date under the wheels. It is set by initDate, replaced on every wheel change by
	 * onChanged, and checked by DatePickerConfirmListener.
	 */
	Calendar selectedCalendar = null;
	/**
	 * The time the picker was opened; onChanged clones it, so the picked date keeps this time of
	 * day.
	 */
	Calendar currentCalendar = null;
	private long currentTimeMillis;
	private TextView confirmButton;
	private TextView cancelButton;
	private String dateText;
	/**
	 * The last year and day strings taken from the wheels, parsed by onChanged on every wheel
	 * move.
	 */
	private String yearValue = null;
	private String dayValue = null;
	/**
	 * Nulled by ConfirmPositiveListener and ConfirmNegativeListener after they dismiss it.
	 */
	Dialog confirmDialog;
	/**
	 * dismissOptionDialog nulls it after dismissing, while OptionDismissListener only dismisses
	 * it.
	 */
	Dialog optionDialog = null;
	Context context;

	public DialogManager(Context context) {
		this.context = context;
	}

	/**
	 * Returns null without showing anything when the context is a finishing Activity. It also
	 * returns null if showing the dialog or setting the drawable throws, so callers must check the
	 * result. setBounds(1, 1, 16, 16) makes the spinner drawable 15 by 15 pixels.
	 */
	public static ProgressDialog showProgressDialog(Context context, final String title, final String message,
			final boolean indeterminate, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog progressDialog = null;
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return null;
			}
		}

		try {
			progressDialog = ProgressDialog.show(context, title, message, indeterminate, cancelable, cancelListener);
			Drawable mDrawable = context.getResources().getDrawable(R.drawable.icon_progress_layer);
			mDrawable.setBounds(1, 1, 16, 16);
			progressDialog.setIndeterminateDrawable(mDrawable);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}

		return progressDialog;
	}

	/**
	 * Shows an untitled, indeterminate dialog with no cancel listener.
	 */
	public static ProgressDialog showSimpleProgressDialog(final Context context, final String message,
			final boolean cancelable) {
		return showProgressDialog(context, null, message, true, cancelable, null);
	}

	/**
	 * 
	 * 功能描述: <br>
	 * 初始化日期
	 * 
	 * @param dateTextView
	 */
	private void initDate(TextView dateTextView) {
		// 为当前系统时间
		currentTimeMillis = System.currentTimeMillis();
		currentCalendar = Calendar.getInstance();
		currentCalendar.setTimeInMillis(currentTimeMillis);
		selectedCalendar = Calendar.getInstance();
		dateText = dateTextView.getText().toString().trim();
		if (TextUtils.isEmpty(dateText)) { // 已选时间
			// An empty text makes the selected date exactly currentCalendar's millisecond.
			selectedCalendar.setTimeInMillis(currentTimeMillis);
		}
		else {
			// A non-empty text must hold three dash-separated integers, such as the yyyy-MM-dd
			// written by DatePickerConfirmListener, or parseInt or the array index throws. The
			// month is 1-based in the text, hence the minus one. Calendar.set keeps the time of
			// day from getInstance.
			String[] selectedArray = dateText.split("-");
			selectedCalendar.set(Integer.parseInt(selectedArray[0]), Integer.parseInt(selectedArray[1]) - 1,
					Integer.parseInt(selectedArray[2]));
		}
		// 年份范围为当前年的前100年到后21年
		yearList = new ArrayList<String>();
		// With current year Y, the list holds 122 entries, Y-100 through Y+21, so Y sits at index
		// 100.
		for (int i = -100; i < 22; i++) {
			yearList.add(String.valueOf(currentCalendar.get(Calendar.YEAR) + i));
		}
		monthList = new ArrayList<String>();
		for (int i = 0; i < 12; i++) {
			monthList.add(String.valueOf(i + 1));
		}
		dayList = new ArrayList<String>();
		// The length follows the selected month, for example 29 for February in a leap year.
		int maxDays = selectedCalendar.getActualMaximum(Calendar.DATE);
		for (int i = 0; i < maxDays; i++) {
			dayList.add(String.valueOf(i + 1));
		}
		// 日期界面初始显示已选中的日期
		for (int i = 0; i < yearList.size(); i++) {
			// Matching is by string, so a selected year outside Y-100 to Y+21 finds no entry.
			if (yearList.get(i).equals(String.valueOf(selectedCalendar.get(Calendar.YEAR)))) {
				yearIndex = i;
			}
		}

		for (int i = 0; i < monthList.size(); i++) {
			if (monthList.get(i).equals(String.valueOf(selectedCalendar.get(Calendar.MONTH) + 1))) {
				monthIndex = i;
			}
		}
		for (int i = 0; i < dayList.size(); i++) {
			if (dayList.get(i).equals(String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH)))) {
				dayIndex = i;
			}
		}

		// These seed the recomputation in onChanged. The month is not kept as a string here.
		yearValue = String.valueOf(selectedCalendar.get(Calendar.YEAR));
		dayValue = String.valueOf(selectedCalendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the moved wheel refreshes its cached string. The month is read straight from
		// monthWheel below, so updateMonth stores nothing.
		if (wheel == yearWheel) {
			updateYear();
		}
		else if (wheel == monthWheel) {
			updateMonth();
		}
		else if (wheel == dayWheel) {
			updateDay();
		}

		// 根据当前的选择重新计算已选日期
		Calendar calendar = (Calendar) currentCalendar.clone();
		// 先置为1号，避免当前日超出目标月份天数时月份进位
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, Integer.parseInt(yearValue));
		// monthList runs from 1 to 12, so the wheel index 0 to 11 is already Calendar's 0-based
		// month.
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
		int maxDays = calendar.getActualMaximum(Calendar.DATE);
		// Example: day 31 is picked, then the month wheel moves to February of a non-leap year;
		// maxDays is 28, so dayOfMonth becomes 28.
		int dayOfMonth = Math.min(maxDays, Integer.parseInt(dayValue));
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		// Hour, minute and second are those of currentCalendar. So picking today is not earlier
		// than currentCalendar, and DatePickerConfirmListener rejects it by comparing fields,
		// while 280 days ahead is not past the limit.
		selectedCalendar = calendar;
		// 每次月或年发生变化后，都要更新日期，因为不同的月份日期是有差异而言的
		if (dayList == null) {
			dayList = new ArrayList<String>();
		}
		dayList.clear();
		for (int i = 0; i < maxDays; i++) {
			dayList.add(String.valueOf(i + 1));
		}
		// A new adapter over the refilled dayList lets the wheel take the new length, and the
		// current item then follows the clamped day.
		dayWheel.setViewAdapter(new StringWheelAdapter(context, dayList, "\u65e5"));
		dayWheel.setCurrentItem(dayOfMonth - 1);
	}

	private void updateYear() {
		// The index is into yearList, so index 100 maps back to the current year.
		yearValue = yearList.get(yearWheel.getCurrentItem());
		yearWheel.setCurrentItem(yearWheel.getCurrentItem());
	}

	private void updateMonth() {
		monthWheel.setCurrentItem(monthWheel.getCurrentItem());
	}

	private void updateDay() {
		dayValue = dayList.get(dayWheel.getCurrentItem());
	}

	/**
	 * Replaces any showing option dialog. The OptionBean gets the dialog with the title, the info,
	 * the three options' text and icon resource ids and the list position, and is not stored here.
	 */
	public Dialog showOptionDialog(String title, String info, int position, int txt1Id, int txt2Id,
			int txt3Id, int icon1Id, int icon2Id, int icon3Id, PlaybackListener playbackListener) {
		if (optionDialog != null && optionDialog.isShowing()) {
			optionDialog.dismiss();
			optionDialog = null;
		}
		// rl_option_cancel must be in activity_option_dialog, or setting its listener throws.
		optionDialog = new Dialog(context, R.style.dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.activity_option_dialog, null);
		optionDialog.setContentView(v);
		optionDialog.show();
		RelativeLayout optionCancelButton = (RelativeLayout) optionDialog
				.findViewById(R.id.rl_option_cancel);
		optionCancelButton.setOnClickListener(new OptionDismissListener(this));
		new OptionBean(optionDialog, title, info, txt1Id, txt2Id,
				txt3Id, icon1Id, icon2Id, icon3Id, playbackListener, position);
		return optionDialog;
	}

	/**
	 * 隐藏选项对话框
	 */
	public void dismissOptionDialog() {
		// A second call does nothing, since the field is then null.
		if (optionDialog != null && optionDialog.isShowing()) {
			optionDialog.dismiss();
			optionDialog = null;
		}
	}

	/**
	 * Does nothing when hidden is true. v must contain the three logout views. The outer
	 * layout closes silently, confirm sends 1000 and cancel sends 1001.
	 */
	public void showCommonDialog(View v, Handler handler, int themeResId, boolean hidden) {
		if (!hidden) {
			// 如果已有对话框正在显示，先关闭并置空
			if (commonDialog != null && commonDialog.isShowing()) {
				commonDialog.dismiss();
				commonDialog = null;
			}
			commonDialog = new Dialog(context, themeResId);
			commonDialog.setContentView(v);
			// Each listener receives hidden, which is false on this path, so its own hidden check
			// always passes.
			TextView confirmLogoutButton = (TextView) v.findViewById(R.id.tv_main_logout_confirm);
			TextView cancelLogoutButton = (TextView) v.findViewById(R.id.tv_main_logout_cancel);
			RelativeLayout cancelLayout = (RelativeLayout) v.findViewById(R.id.rl_main_logout);
			commonDialog.show();
			cancelLayout.setOnClickListener(new DialogCancelClickListener(this, hidden));
			confirmLogoutButton.setOnClickListener(new DialogOkClickListener(this, hidden, handler));
			cancelLogoutButton.setOnClickListener(new DialogDismissClickListener(this, hidden, handler));
		}
	}

	/**
	 * initDate runs first because it fills the lists and the indexes that the adapters and
	 * starting positions below read.
	 */
	public void showDatePicker(TextView dateTextView) {
		initDate(dateTextView);
		datePickerDialog = new Dialog(context, R.style.dialog);
		datePickerDialog.setContentView(R.layout.date_picker);
		datePickerDialog.show();
		yearWheel = (WheelView) datePickerDialog.findViewById(R.id.wv_date_picker_year);
		monthWheel = (WheelView) datePickerDialog.findViewById(R.id.wv_date_picker_month);
		dayWheel = (WheelView) datePickerDialog.findViewById(R.id.wv_date_picker_day);
		confirmButton = (TextView) datePickerDialog.findViewById(R.id.tv_date_picker_confirm);
		cancelButton = (TextView) datePickerDialog.findViewById(R.id.tv_date_picker_cancel);
		yearWheel.setViewAdapter(new StringWheelAdapter(context, yearList, "\u5e74"));
		monthWheel.setViewAdapter(new StringWheelAdapter(context, monthList, "\u6708"));
		dayWheel.setViewAdapter(new StringWheelAdapter(context, dayList, "\u65e5"));
		// The starting positions are set before the wheels gain their changing listener, so they
		// do not trigger onChanged.
		yearWheel.setCurrentItem(yearIndex);
		monthWheel.setCurrentItem(monthIndex);
		dayWheel.setCurrentItem(dayIndex);

		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		cancelButton.setOnClickListener(new DatePickerCloseListener(this));
		confirmButton.setOnClickListener(new DatePickerConfirmListener(this, dateTextView));
	}

	/**
	 * 显示确认框，用来给出提示信息
	 * 
	 * @param hidden
	 *            为true时不显示确认框
	 * @param messageResId
	 *            用来显示对主题信息
	 * @param acceptResId
	 *            用来显示第一个按钮的信息
	 * @param cancelResId
	 *            用来显示第二个按钮的信息
	 * @param handler
	 *            用来判断是确定还是取消，并做相应的操作
	 * */
	public void showConfirmDialog(boolean hidden, int messageResId, int acceptResId, int cancelResId,
			Handler handler) {
		if (!hidden) {
			// 如果已有确认框正在显示，先关闭并置空
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
				confirmDialog = null;
			}
			// Touching outside is turned off below, so a touch outside does not close the dialog
			// without a button result.
			confirmDialog = new Dialog(context, R.style.NoFrameDialog);
			LayoutInflater inflater = LayoutInflater.from(context);
			// This local view shadows the commonDialog field, which this method leaves untouched.
			View commonDialog = inflater.inflate(R.layout.activity_common_confirm_dialog, null);
			TextView commonDialogMessage = (TextView) commonDialog.findViewById(R.id.tv_common_dialog_message);
			Button acceptButton = (Button) commonDialog.findViewById(R.id.bt_common_dialog_accept);
			Button cancelButton = (Button) commonDialog.findViewById(R.id.bt_common_dialog_cancel);
			confirmDialog.setContentView(commonDialog);
			confirmDialog.show();
			confirmDialog.setCanceledOnTouchOutside(false);
			// 动态修改commonDialogMessage的内容
			commonDialogMessage.setText(messageResId);
			// The accept button sends 3000 and the cancel button sends 3001.
			acceptButton.setText(acceptResId);
			cancelButton.setText(cancelResId);
			acceptButton.setOnClickListener(new ConfirmPositiveListener(this, handler));
			cancelButton.setOnClickListener(new ConfirmNegativeListener(this, handler));
		}
	}
}
