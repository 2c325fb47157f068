/*
 * Shows a list of recommended apps and opens the one the user picks. loadData checks the network
 * and either shows a toast or posts a request through HttpUtil on the shared executor.
 * RecAppListParser parses the reply, and AppListCallback hands the result to the AppListHandler in
 * handler. A tap on a row looks up the same position in apps and, if its URL is not empty, starts
 * an ACTION_VIEW intent for it.
 */
package com.mivaro.fetal_music.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.adapter.FetalRecAppAdapter;
import com.mivaro.fetal_music.dao.PrenatalRecAppDao;
import com.mivaro.fetal_music.model.FetalRecApp;
import com.mivaro.fetal_music.parser.RecAppListParser;
import com.mivaro.fetal_music.service.AppListCallback;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.List;

public class AppListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	ListView listView;
	public static final int MSG_FAILURE = 0;
	public static final int MSG_SUCCESS = 1;
	FetalRecAppAdapter appAdapter;
	PrenatalRecAppDao appRepository;
	List<FetalRecApp> apps;

	@Override
	protected void loadData() {
		// A new dao is made on every start, because BaseFragment calls loadData from onStart.
		appRepository = new PrenatalRecAppDao();
		backView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.text_rec_app);
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			if (isAdded()) {
				ToastUtil.replaceToast(
						activity,
						activity.getString(R.string.network_invalid));
			}
		} else {
			loadRecommendedApps();
		}
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			((MainTabActivity) activity).popBackStack(true);
			break;

		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.fragment_app_list, null);
	}

	@Override
	protected void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);
		// A transparent cache color hint keeps the list from drawing a solid background while it
		// scrolls.
		listView.setCacheColorHint(0);
	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	public void loadRecommendedApps() {
		HttpUtil.sendRequest(activity, executor,
				"http://api.example/music/recApp.htm", "post",
				new RecAppListParser(), null, new AppListCallback(handler));
	}

	/**
	 * handler is created with the fragment itself, so it exists before loadRecommendedApps builds
	 * the callback that targets it.
	 */
	public Handler handler = new AppListHandler(this);
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes apps directly, so apps must hold the same items, in the same order, as
		// the adapter shows.
		FetalRecApp app = apps.get(position);
		if (!TextUtils.isEmpty(app.getApp_url())) {
			Uri uri = Uri.parse(app.getApp_url());
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

}
