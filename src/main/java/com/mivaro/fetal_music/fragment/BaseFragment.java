/*
 * Base class for the app's fragments. onCreateView captures the activity and inflater, asks the
 * subclass for its layout and fills it to the parent. It then binds the shared title bar views and
 * calls initViews and setListeners in that order, so both can rely on rootView and the title bar
 * fields. onStart fetches the local broadcast manager and calls loadData, so data loading repeats
 * on every start, after the views exist. Every click on a view registered with this fragment goes
 * to handleClick, and resume and pause report the page to the analytics agent by class name.
 */
package com.mivaro.fetal_music.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.ParallelTaskExecutor;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	protected LayoutInflater inflater;
	protected View rootView;
	protected Activity activity;
	/*
	 * 广播
	 */
	public LocalBroadcastManager broadcastManager;
	/*
	 * 线程池
	 */
	protected ParallelTaskExecutor executor = ParallelTaskExecutor.getInstance();

	/*
	 * 控件
	 */
	protected ImageButton leftButton, rightButton;
	protected RelativeLayout titleBar, contentBar;
	// 返回
	protected TextView backView;
	// 标题
	protected TextView titleView;
	// 操作
	public TextView actionView;
	protected ImageButton menuButton;
	protected TextView headerTextView;

	/**
	 * 初始化数据
	 */
	protected abstract void loadData();

	/**
	 * 点击事件处理
	 * 
	 * @param v
	 */
	protected abstract void handleClick(View v);

	/**
	 * 绑定布局
	 * 
	 * @return 绑定的布局
	 */
	protected abstract View inflateLayout();

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 设置监听器
	 */
	protected abstract void setListeners();

	/**
	 * Looks up the shared title bar views by id. If the layout lacks one of them, that field stays
	 * null.
	 */
	public void bindViews() {
		leftButton = (ImageButton) rootView.findViewById(R.id.leftbutton);
		rightButton = (ImageButton) rootView.findViewById(R.id.right_ib);
		titleBar = (RelativeLayout) rootView.findViewById(R.id.titlebar);
		backView = (TextView) rootView.findViewById(R.id.back);
		headerTextView = (TextView) rootView.findViewById(R.id.main_title);
		titleView = (TextView) rootView.findViewById(R.id.header_title);
		actionView = (TextView) rootView.findViewById(R.id.right_tv);
		contentBar = (RelativeLayout) rootView.findViewById(R.id.body_layout);
		menuButton = (ImageButton) rootView.findViewById(R.id.rightmore);
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.logInfoWithTag("BASEFRAGMENT", "onCreateView");
		activity = getActivity();
		this.inflater = inflater;
		// inflateLayout uses the inflater field, so inflater must be assigned first.
		rootView = inflateLayout();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(param);
		bindViews();
		initViews();
		setListeners();
		return rootView;
	}

	/*
	 * 友盟统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	/*
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		super.onStart();
		/*
		 * 广播
		 */
		broadcastManager = LocalBroadcastManager
				.getInstance(activity);
		loadData();

	}
	
	/**
	 * 每个孕期对应的周数范围文字
	 */
	public String getTrimesterText(int stage) {
		// Maps a stage to its week range text. Stage 1 gives weeks 1 to 12, stage 2 gives 13 to 27
		// and stage 3 gives 28 to 40. Any other value falls back to the first trimester text.
		String trimesterText = null;
		switch (stage) {
		case 1:
			trimesterText = getString(R.string.first_trimester, 1, 12);
			break;
		case 2:
			trimesterText = getString(R.string.second_trimester, 13, 27);
			break;
		case 3:
			trimesterText = getString(R.string.third_trimester, 28, 40);
			break;
		default:
			trimesterText = getString(R.string.first_trimester, 1, 12);
			break;
		}
		return trimesterText;
	}
}
