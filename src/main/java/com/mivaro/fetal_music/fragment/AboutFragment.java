/*
 * Shows the app version and lets the user ask for an update. BaseFragment builds the view through
 * inflateLayout, initViews and setListeners, and then calls loadData on each start to set the
 * title bar and the status text. A tap on the status text runs checkUpdate, which configures the
 * update agent and starts a check. The check's result and download progress go to two listener
 * objects that hold this fragment.
 */
package com.mivaro.fetal_music.fragment;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.config.AppConfig;

public class AboutFragment extends BaseFragment {

	/**
	 * 当前版本和检测更新
	 */
	private TextView versionView;
	TextView updateStatusView;

	@Override
	protected void loadData() {
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.about);
		// The status text follows AppConfig.updateAvailable alone.
		if (AppConfig.updateAvailable) {
			updateStatusView.setText("检测到新版本");
		} else {
			updateStatusView.setText("已经是最新版本");
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.update:
			if (isAdded()) {
				checkUpdate();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.fragment_about, null);
	}

	@Override
	protected void initViews() {
		versionView = (TextView) rootView.findViewById(R.id.version);
		updateStatusView = (TextView) rootView.findViewById(R.id.update);
		try {
			if (isAdded()) {
				// The label is the version string resource followed by the versionName that the
				// PackageManager reports for this app's own package.
				versionView.setText(activity.getString(R.string.version)
						+ activity
								.getPackageManager()
								.getPackageInfo(activity.getPackageName(),
										0).versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		updateStatusView.setOnClickListener(this);
	}

	/**
	 * 检测更新
	 */
	private void checkUpdate() {
		// The check runs on any network, not only Wi‑Fi. The agent's own popup is turned off, so
		// results reach UpdateResultListener instead.
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
		com.umeng.update.UmengUpdateAgent.update(activity);
		com.umeng.update.UmengUpdateAgent.setDownloadListener(new DownloadProgressListener(this));
	}
}
