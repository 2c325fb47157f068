/*
 * Shows downloads under two tabs: finished items, which can be played, and unfinished ones.
 * loadData creates empty lists and their adapters, registers update, network and music-change
 * receivers, then posts DownListRefreshTask with a short delay. refreshData refills the lists from
 * fetalDownDao in place. refreshData and the tab clicks share the static currentTab to decide
 * which list, empty tip and play-all action are visible. onStop unregisters these receivers, plus
 * the static serviceReceiver when it is set.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.adapter.DownListAdapter;
import com.mivaro.fetal_music.adapter.FavourListAdapter;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;

import java.util.ArrayList;
import java.util.List;

public class DownListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	// 广播接收器
	public static BroadcastReceiver serviceReceiver;
	// 标签
	TextView downloadedTabText;
	TextView downloadingTabText;
	// 空列表提示
	TextView emptyTip;
	// 下载完成内容
	ListView downloadedListView;
	// 已下载标签指示
	private LinearLayout downloadedTab;
	// 下载中标签指示
	private LinearLayout downloadingTab;
	// 下载中列表
	ListView downloadingListView;
	// 下载完成适配器
	FavourListAdapter downloadedAdapter;
	// 下载中适配器
	DownListAdapter downloadingAdapter;
	// 已下载的音乐
	ArrayList<FetalMusic> finishedMusics;
	// 完成下载
	List<FetalDown> downloadedList;
	// 下载中列表
	List<FetalDown> downloadingList;
	// 当前页面
	public static int currentTab = 0;
	// 注册广播接收，用于改变播放item位置
	private DownListPositionReceiver musicChangeReceiver;
	// 0已下载 1下载中
	private final int downloadedTabIndex = 0;
	private final int downloadingTabIndex = 1;

	// 下载刷新接收器
	private BroadcastReceiver updateListReceiver = new DownListRefreshReceiver(
			this);
	
	/**
	 * The three lists are cleared and refilled in place, so the adapters built in loadData keep
	 * the same list objects and only need notifyDataSetChanged. finishedMusics has no adapter; it
	 * is the playback source for play all and row taps.
	 */
	final void refreshData() {
		// 取数据
		downloadedList.clear();
		downloadedList.addAll(BaseApplication.getInstance().fetalDownDao
				.findCompleted());
		downloadedTabText.setText("已下载(" + downloadedList.size() + ")");
		downloadedAdapter.notifyDataSetChanged();
		
		downloadingList.clear();
		downloadingList.addAll(BaseApplication.getInstance().fetalDownDao
				.findNotCompleted());
		downloadingAdapter.notifyDataSetChanged();

		finishedMusics.clear();
		finishedMusics.addAll(BaseApplication.getInstance().fetalDownDao
				.findCompletedMusic());

		// 下载为空
		if (currentTab == downloadedTabIndex) {
			if (downloadedList.isEmpty()) {
				emptyTip.setVisibility(View.VISIBLE);
				emptyTip.setText(R.string.empty_tip1);
				downloadedListView.setVisibility(View.GONE);
			} else {
				emptyTip.setVisibility(View.GONE);
				downloadedListView.setVisibility(View.VISIBLE);
			}
		} else if (downloadingList.isEmpty()) {
			emptyTip.setVisibility(View.VISIBLE);
			downloadingListView.setVisibility(View.GONE);
		} else {
			emptyTip.setVisibility(View.GONE);
			downloadingListView.setVisibility(View.VISIBLE);
		}
		// Tab labels show counts; for example, three finished and two unfinished items give 已下载(3)
		// and 下载中(2).
		downloadedTabText.setText("已下载(" + downloadedList.size() + ")");
		downloadingTabText.setText("下载中(" + downloadingList.size() + ")");
	}

	@Override
	protected void loadData() {
		// 初始化广播接收器
		musicChangeReceiver = new DownListPositionReceiver(this);
		// 设置UI，以表明状态
		backView.setVisibility(View.VISIBLE);
		actionView.setVisibility(View.VISIBLE);
		actionView.setText("播放全部");
		titleView.setText(R.string.title_download_list);
		// 注册接收器，更新列表
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_list");
		broadcastManager.registerReceiver(updateListReceiver, filter);
		// 网络变化接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// 注册网络变化接收器
		activity.registerReceiver(networkReceiver, intentFilter);
		actionView.setOnClickListener(this);

		// 初始化数据列表
		downloadedList = new ArrayList<FetalDown>();
		finishedMusics = new ArrayList<FetalMusic>();
		downloadingList = new ArrayList<FetalDown>();

		// 标签信息
		downloadedTabText.setText("已下载(" + downloadedList.size() + ")");
		downloadingTabText.setText("下载中(" + downloadingList.size() + ")");

		// 初始化适配器
		downloadingAdapter = new DownListAdapter(activity, downloadingList,
				adapterHandler);
		downloadingListView.setAdapter(downloadingAdapter);
		downloadedAdapter = new FavourListAdapter(activity, downloadedList,
				adapterHandler);
		downloadedListView.setAdapter(downloadedAdapter);
		// 为适配器装载数据
		new Handler().postDelayed(new DownListRefreshTask(this), 5);

		// 添加接收者，以使播放状态下Item的位置可以同步
		broadcastManager.registerReceiver(musicChangeReceiver,
				new IntentFilter("com.mivaro.fetal_music.musicchange"));

	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.tv_downloaded:
			// 单击已完成
			if (currentTab != downloadedTabIndex) {
				currentTab = downloadedTabIndex;
				actionView.setVisibility(View.VISIBLE);
				downloadedListView.setVisibility(View.VISIBLE);
				downloadingListView.setVisibility(View.GONE);
				emptyTip.setText(R.string.empty_tip1);
				// 下载内容为空
				if (downloadedList.isEmpty()) {
					emptyTip.setVisibility(View.VISIBLE);
					downloadedListView.setVisibility(View.GONE);
				} else {
					emptyTip.setVisibility(View.GONE);
					downloadedListView.setVisibility(View.VISIBLE);
				}
				// The indicator bars use INVISIBLE rather than GONE, so the hidden one keeps its
				// layout space.
				downloadedTab.setVisibility(View.VISIBLE);
				downloadingTab.setVisibility(View.INVISIBLE);
				downloadingTabText.setTextColor(getResources().getColor(
						R.color.font_tab_unselected));
				downloadedTabText.setTextColor(getResources().getColor(
						R.color.font_tab_selected));
			}
			break;
		case R.id.tv_downloading:
			// 单击正在下载
			if (currentTab != downloadingTabIndex) {
				currentTab = downloadingTabIndex;
				// Hiding the action text removes play all while unfinished downloads are shown.
				actionView.setVisibility(View.GONE);
				downloadedListView.setVisibility(View.GONE);
				downloadingListView.setVisibility(View.VISIBLE);
				emptyTip.setText(R.string.empty_tip2);
				// 判断正在下载中是否为空
				if (downloadingList.isEmpty()) {
					emptyTip.setVisibility(View.VISIBLE);
					downloadingListView.setVisibility(View.GONE);
				} else {
					emptyTip.setVisibility(View.GONE);
					downloadingListView.setVisibility(View.VISIBLE);
				}
				downloadedTab.setVisibility(View.INVISIBLE);
				downloadingTab.setVisibility(View.VISIBLE);
				downloadedTabText.setTextColor(getResources().getColor(
						R.color.font_tab_unselected));
				downloadingTabText.setTextColor(getResources().getColor(
						R.color.font_tab_selected));
			}
			break;
		case R.id.back:
			// 返回上一级目录
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.right_tv:
			// 播放全部
			if (finishedMusics.size() > 0) {
				BaseApplication.playingList = 1;
				PlayMusicService.currentPosition = 0;
				((MainTabActivity) activity).setPlaylist(finishedMusics, 0,
						getString(R.string.list_title_download), false);
				((MainTabActivity) activity).updateFavouriteState(0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		// 加载布局资源
		return LayoutInflater.from(activity).inflate(
				R.layout.download_list_layout, null);
	}

	@Override
	protected void initViews() {
		// 空View
		emptyTip = (TextView) rootView.findViewById(R.id.tv_empty_tip);
		// 标签
		downloadedTabText = (TextView) rootView.findViewById(R.id.tv_downloaded);
		downloadingTabText = (TextView) rootView
				.findViewById(R.id.tv_downloading);
		// 装载控件容器
		downloadedTab = (LinearLayout) rootView
				.findViewById(R.id.ll_downloadedTab);
		downloadingTab = (LinearLayout) rootView
				.findViewById(R.id.ll_downloadingTab);
		// 对应列表
		downloadedListView = (ListView) rootView
				.findViewById(R.id.lv_download_list_downloaded);
		// A cache colour hint of 0 and a transparent selector remove the default scrolling
		// background and the press highlight.
		downloadedListView.setCacheColorHint(0);
		downloadedListView.setSelector(new ColorDrawable(0));
		downloadingListView = (ListView) rootView
				.findViewById(R.id.lv_download_list_downloading);
		downloadingListView.setCacheColorHint(0);
		downloadingListView.setSelector(new ColorDrawable(0));
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		downloadedTabText.setOnClickListener(this);
		downloadingTabText.setOnClickListener(this);
		// Only the finished list gets an item listener, and onItemClick also checks that its tab
		// is current.
		downloadedListView.setOnItemClickListener(this);
		actionView.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// 销毁各广播接收器; loadData registers them again on the next start.
		if (serviceReceiver != null) {
			// This receiver is unregistered from the activity, not from broadcastManager.
			activity.unregisterReceiver(serviceReceiver);
			serviceReceiver = null;
		}
		if (null != musicChangeReceiver && null != activity)
			broadcastManager.unregisterReceiver(musicChangeReceiver);
		if (null != updateListReceiver && null != activity)
			broadcastManager.unregisterReceiver(updateListReceiver);
		if (null != networkReceiver && null != activity)
			activity.unregisterReceiver(networkReceiver);
	}

	/**
	 * 单击已完成mp3操作，播放该mp3
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Playback runs only on the finished tab and while the fragment is attached, because
		// getString below needs an attached fragment.
		if (currentTab == downloadedTabIndex && isAdded()) {
			downloadedAdapter.setSelectedPosition(position);
			// The position indexes finishedMusics, so its order must match downloadedList, which
			// refreshData fills from the same DAO in the same pass.
			PlayMusicService.currentPosition = position;
			BaseApplication.playingList = 1;
			((MainTabActivity) activity).setPlaylist(finishedMusics, position,
					getString(R.string.list_title_download), false);
			// 位置为0时单独更新状态
			if (PlayMusicService.currentPosition == 0) {
				((MainTabActivity) activity)
						.updateFavouriteState(PlayMusicService.currentPosition);
			}
			downloadedAdapter.notifyDataSetChanged();
		}
	}

	// 网络变化接收器
	public BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	// 适配器使用的Handler
	private Handler adapterHandler = new DownListHandler(this);

}
