/*
 * Lets the user view and change the due date. loadData makes sure BaseApplication has a userDao
 * and a user, then showPregnDay puts the stored date into a tappable text view. Tapping that view
 * opens a date picker that writes back into it. Submitting requires a network and a chosen date.
 * If login_state is 0 it saves locally and returns; otherwise it shows a progress dialog and runs
 * uploadTask on a new thread.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新预产期页面
 * 
 */
public class EditPregnFragment extends BaseFragment {
	// 用户点击确定按钮
	private Button submitButton;
	// 显示预产期
	TextView pregnDayView;
	// 预产期标题
	private TextView pregnDayTitle;
	// 编辑预产期
	private EditText pregnDayEdit;
	// 对话框管理
	private DialogManager pregnDayPicker;

	Handler handler = new EditPregnHandler(this);

	/**
	 * 显示预产期信息
	 */
	private void showPregnDay() {
		// The edit box is hidden and the text view shown in its place, so the date is entered
		// through the picker that writes into this view.
		pregnDayTitle.setText(R.string.pregn_day);
		pregnDayEdit.setVisibility(View.GONE);
		pregnDayView.setVisibility(View.VISIBLE);
		pregnDayView.setHint(R.string.pd_select_hint);
		// The stored date replaces the hint only when it is non-empty.
		if (!TextUtils.isEmpty(BaseApplication.getInstance().user.getPregn_day()))
			pregnDayView.setText(BaseApplication.getInstance().user.getPregn_day());
	}
	//填充map键值对
	final Map<String, String> buildParams() {
		// The date comes from the text view, trimmed, so it is whatever the picker last wrote
		// there; the account is sent as a decimal string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userAccount", String.valueOf(BaseApplication.getInstance().user
				.getUser_account()));
		params.put("pregnDay", pregnDayView.getText().toString().trim());
		return params;
	}
	//初始化预产期信息
	@Override
	protected void loadData() {
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.pregn_day);
		pregnDayPicker = new DialogManager(activity);
		// The DAO is created first because the user query below needs it.
		if(null == BaseApplication.getInstance().userDao){
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (null == BaseApplication.getInstance().user) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
		}
		showPregnDay();
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.btn_submit:
			// The network check comes before the login-state check, so it also applies to local
			// saves.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ToastUtil.showToast(activity,
						getString(R.string.network_not_available), Toast.LENGTH_LONG);
				return;
			}
			// 判断是否选择预产期
			if (TextUtils.isEmpty(pregnDayView.getText().toString().trim())){
				ToastUtil.showToast(activity, "请选择预产期", Toast.LENGTH_LONG);
				return;
			}
			//本地状态提交
			if (BaseApplication.getInstance().user.getLogin_state() == 0) {
				BaseApplication.getInstance().user.setPregn_day(pregnDayView
						.getText().toString().trim());
				BaseApplication.getInstance().userDao
						.updateAll(BaseApplication.getInstance().user);
				((MainTabActivity) activity).popBackStack(true);
				return;
			}
			//确认更新预产期信息，提示用户等待
			((BaseFragmentActivity) activity).showProgressDialog("正在上传", true);
			//启动上传线程
			new Thread(uploadTask).start();
			break;
		case R.id.tv_pd_value:
			//日期选择对话框
			pregnDayPicker.showDatePicker(pregnDayView); 
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.pregn_day_layout, null);
	}

	@Override
	protected void initViews() {
		submitButton = (Button) rootView.findViewById(R.id.btn_submit);
		pregnDayView = (TextView) rootView.findViewById(R.id.tv_pd_value);
		pregnDayTitle = (TextView) rootView.findViewById(R.id.tv_pd_title);
		pregnDayEdit = (EditText) rootView.findViewById(R.id.et_pd_value);
	}
	//设置监听器
	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		pregnDayView.setOnClickListener(this);
	}

	/**
	 * 上传预产期任务
	 */
	private Runnable uploadTask = new EditPregnUploadTask(this);

}
