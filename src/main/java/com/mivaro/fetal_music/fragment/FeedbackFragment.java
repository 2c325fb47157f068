/*
 * Collects a phone number and a message and posts them as feedback. The submit click checks the
 * network, then non-empty fields, then phone format. It then shows a loading dialog and calls
 * sendFeedback, which builds the parameters, adds a signature and sends them through HttpUtil on
 * the fragment's executor, with the reply going to responseHandler via a StringCallback. A text
 * watcher is attached to the content box in loadData, and submitting or tapping the input area
 * hides the soft keyboard.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.parser.StringParser;
import com.mivaro.fetal_music.service.StringCallback;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.RsaEncryptor;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户反馈
 * 
 */
public class FeedbackFragment extends BaseFragment {
	// 反馈意见请求按钮
	private Button submitButton;
	// 联系电话
	String telephone;
	// 反馈内容
	String content;
	// 联系电话
	EditText phoneEdit;
	// 反馈内容
	EditText contentEdit;
	// 页面所有输入框的父容器
	private LinearLayout inputLayout;
	int selectionStart = 0;
	int selectionEnd = 0;
	// 文本更改监听者
	private TextWatcher textWatcher = new FeedbackTextWatcher(this);

	@Override
	protected void loadData() {
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.app_feedback);
		contentEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.btn_feedback_submit:
			// Offline while attached stops here with a toast. Offline while detached passes on and
			// is stopped by the second network check below, which shows nothing when the fragment
			// is detached.
			if (!NetworkUtils.isNetworkAvailable(activity)&&isAdded()){
				ToastUtil.showToast(activity,activity.getString(R.string.network_not_available));
				return;
			}
			telephone = phoneEdit.getText().toString().trim();
			content = contentEdit.getText().toString().trim();
			// Both fields are trimmed first, so input of only spaces counts as empty and neither
			// field may be blank.
			if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(content)){
				if(isAdded()){
					ToastUtil.showToast(activity, activity.getString(R.string.input_text));
				}
				return;
			}else if(!NetworkUtils.isValidPhone(telephone)){
				if(isAdded()){
					ToastUtil.showToast(activity, activity.getString(R.string.wrong_phone));
				}
				return;
			}else{
				// Network is checked again right before sending; failing here only toasts and
				// still reaches the keyboard step.
				if(!NetworkUtils.isNetworkAvailable(activity)){
					if(isAdded()){
						ToastUtil.showToast(activity, activity.getString(R.string.needs_connection), Toast.LENGTH_LONG);
					}
				}else{
					// 显示提示框
					((MainTabActivity)activity).showLoadingDialog("正在提交，请稍后", true);
					// 提交意见
					sendFeedback(telephone,content);
				}
			}
			
			//处理输入法
			if(((MainTabActivity)activity).inputMethodManager != null){
				// 隐藏软键盘
				((MainTabActivity) activity).inputMethodManager.hideSoftInputFromWindow(
						contentEdit.getWindowToken(), 0);
			}

			break;
		case R.id.ll_inputlayout:
			// 隐藏软键盘
			if(((MainTabActivity)activity).inputMethodManager != null){
				 ((MainTabActivity) activity).inputMethodManager
				.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.feedback_layout, null);
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
		contentEdit = (EditText) rootView.findViewById(R.id.et_content);
		submitButton = (Button) rootView.findViewById(R.id.btn_feedback_submit);
		inputLayout = (LinearLayout) rootView.findViewById(R.id.ll_inputlayout);
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		inputLayout.setOnClickListener(this);
	}

	/**
	 * 提交意见和手机号到后台
	 */
	private void sendFeedback(String tel, String content) {
		Map<String, String> params = new HashMap<String, String>();
		// The account number is sent as a decimal string under user_id.
		params.put("user_id", String.valueOf(BaseApplication.getInstance().user.getUser_account()));
		params.put("tel", tel);
		params.put("content", content);
		// The sig value is RsaEncryptor's result for a fixed string, not one computed from these
		// parameters.
		String signature = RsaEncryptor.encrypt("APP_SIGN_KEY_PLACEHOLDER");
		params.put("sig", signature);

		StringParser parser = new StringParser();
		// An exception while sending is handled as a network error: the handler dismisses the
		// loading dialog shown by the caller and says the sending failed.
		try {
			HttpUtil.sendRequest(activity, executor, "https://music.example/music/feedBack.htm",
					"post", parser, params, new StringCallback(responseHandler));
		} catch (Exception e) {
			e.printStackTrace();
			// The failure code is FetalRankFragment's MSG_FAILURE, so FeedbackHandler must treat
			// that same value as a failed send.
			responseHandler.sendEmptyMessage(FetalRankFragment.MSG_FAILURE);
		}
	}


	/**
	 * 用于用户提交意见返回
	 */
	Handler responseHandler = new FeedbackHandler(this);

}
