/*
 * Settings page with a Wi-Fi-only switch, the cache size and two clear actions. The switch state
 * lives in the "wifi" preference and is mirrored in wifiOnly and the toggle icon. Both clear rows
 * set clearCacheMode and open a confirm dialog with the shared CacheClearHandler. That handler
 * does the deleting and, for the cache, hands the size refresh to CacheRefreshTask.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.manager.DialogManager;

import java.io.File;
import java.text.DecimalFormat;

public class SetFragment extends BaseFragment {
	private boolean wifiOnly = false;
	private ImageView wifiToggle;
	private LinearLayout clearCacheRow;
	private LinearLayout clearDataRow;
	private ImageView arrowIcon;
	TextView cacheSizeText;
	ProgressBar cacheProgress;
	private PreferenceHelper prefs;
	/**
	 * CacheClearHandler reads this to choose between clearing the cache (true) and the downloaded
	 * music (false); each clear click sets it before the dialog shows.
	 */
	boolean clearCacheMode = false;
	private Handler handler = new CacheClearHandler(this);
	private DialogManager dialogManager;

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.activity_set, null);
	}

	private void updateWifiIcon(boolean on) {
		if (on) {
			wifiToggle.setBackgroundResource(R.drawable.wifi_on);
		} else {
			wifiToggle.setBackgroundResource(R.drawable.wifi_off);
		}
	}

	/**
	 * Scales by powers of 1024 into K, M or G with one decimal, separated by a tab. For example,
	 * 1536 bytes gives "1.5\tK" and 3145728 gives "3.0\tM". Zero is handled on its own as
	 * "0.0\tK".
	 */
	public String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.0");
		String result = "";
		if (size == 0) {
			result = "0.0\tK";
		} else {
			if (size < 1024 * 1024) {
				result = df.format((size * 1.0 / 1024)) + "\tK";
			} else if (size < 1024 * 1024 * 1024) {
				result = df.format((size * 1.0 / (1024 * 1024))) + "\tM";
			} else {
				result = df.format((size * 1.0 / (1024 * 1024 * 1024))) + "\tG";
			}
		}
		return result;
	}

	@Override
	protected void loadData() {
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.individual_set);
		prefs = new PreferenceHelper(activity);
		wifiOnly = prefs.getBoolean("wifi", false);
		dialogManager = new DialogManager(activity);
		updateWifiIcon(wifiOnly);
		// The starting cache size counts only the lengths of the top-level files, the same way
		// CacheRefreshTask recounts it after clearing.
		File[] files = activity.getCacheDir().listFiles();
		long size = 0;
		for (File file : files) {
			size += file.length();
		}
		// fetalDownDao is created here when missing because CacheClearHandler uses it to delete
		// completed downloads.
		if (BaseApplication.getInstance().fetalDownDao == null) {
			BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
		}
		cacheSizeText.setText(formatSize(size));
	}

	@Override
	protected void initViews() {
		wifiToggle = (ImageView) rootView.findViewById(R.id.toggle_set);
		clearCacheRow = (LinearLayout) rootView
				.findViewById(R.id.ll_clean_cache);
		clearDataRow = (LinearLayout) rootView.findViewById(R.id.ll_clean_data);
		cacheProgress = (ProgressBar) rootView
				.findViewById(R.id.pg_clean_cache);
		arrowIcon = (ImageView) rootView.findViewById(R.id.iv_set_arrow);
		cacheSizeText = (TextView) rootView.findViewById(R.id.cache_size);
	}

	@Override
	protected void setListeners() {
		wifiToggle.setOnClickListener(this);
		clearCacheRow.setOnClickListener(this);
		backView.setOnClickListener(this);
		clearDataRow.setOnClickListener(this);
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.toggle_set:
			if (wifiOnly) {
				wifiOnly = false;
			} else {
				wifiOnly = true;
				if (isAdded()) {
					ToastUtil.showToast(activity,
							activity.getString(R.string.set_wifi));
				}
			}
			// The new state is saved before the icon is updated, so the preference and the icon
			// agree after each tap; the toast shows only when the switch is turned on.
			prefs.putBoolean("wifi", wifiOnly);
			updateWifiIcon(wifiOnly);
			break;
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.ll_clean_cache:
			clearCacheMode = true;
			dialogManager.showConfirmDialog(false,
					R.string.dialog_delete_cache_title,
					R.string.dialog_cancel,
					R.string.dialog_enter, handler);
			break;
		case R.id.ll_clean_data:
			clearCacheMode = false;
			dialogManager.showConfirmDialog(false,
					R.string.dialog_delete_file_title,
					R.string.dialog_cancel,
					R.string.dialog_enter, handler);
			break;
		}
	}
}
