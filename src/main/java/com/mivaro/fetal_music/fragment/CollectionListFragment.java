/*
 * Shows the current user's favourites as a list and starts playback from it. loadData reads the
 * user account and fills two collections from favourDao: favourite records for the adapter and
 * music items for playback. It then switches between the list and the empty text, and registers
 * two receivers on broadcastManager, which onStop removes. Tapping a row or the action text
 * refetches the music items and hands them to MainTabActivity with playingList set to 2.
 */
package com.mivaro.fetal_music.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.adapter.FavourAdapter;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 * 
 */
public class CollectionListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	// 列表
	ListView listView;
	// 列表适配器
	FavourAdapter collectionAdapter;
	// 收藏列表
	List<FetalFavour> favourites;
	// 文本显示
	TextView emptyView;
	// 数据
	private ArrayList<FetalMusic> musics;
	// 当前用户
	long userAccount;
	// 广播接收者
	private CollectionPositionReceiver musicChangeReceiver;

	@Override
	protected void loadData() {
		// The receiver is created here rather than as a field initialiser, and onStop unregisters
		// whichever instance this field holds.
		musicChangeReceiver = new CollectionPositionReceiver(this);
		backView.setVisibility(View.VISIBLE);
		actionView.setVisibility(View.VISIBLE);
		actionView.setText("播放全部");
		titleView.setText(R.string.title_collection);
		// The user is read from BaseApplication without a null check, so it must already be loaded
		// before this fragment starts.
		userAccount = BaseApplication.getInstance().user.getUser_account();
		musics = BaseApplication.getInstance().favourDao
				.findMusicByUserId(userAccount);
		// favourites feeds the adapter and the empty-state check, while musics feeds playback;
		// both come from the same account.
		favourites = BaseApplication.getInstance().favourDao
				.findByUserId(userAccount);
		// 如果收藏为空，隐藏列表显示文字
		if (favourites.isEmpty()) {
			// With no favourites, the list is hidden and only the empty text shows.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		// 注册刷新列表接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_list");
		// Registered on every load; onStop unregisters it, so there is one registration per
		// visible period.
		broadcastManager.registerReceiver(updateListReceiver, filter);
		// 设置adapter
		collectionAdapter = new FavourAdapter(activity, favourites, emptyView,
				listView);
		listView.setAdapter(collectionAdapter);
		// 添加接收者，让播放行移动
		broadcastManager.registerReceiver(musicChangeReceiver,
				new IntentFilter("com.mivaro.fetal_music.musicchange"));
	}
	

	/**
	 * 点击事件处理
	 */
	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// 返回上级目录
			((MainTabActivity) activity).popBackStack(true);
			break;
		case R.id.right_tv:
			// 播放全部
			if (musics.size() > 0) {
				musics.clear();
				musics.addAll(BaseApplication.getInstance().favourDao
						.findMusicByUserId(userAccount));
				// 2 marks favourites as the playing source; the download list uses 1 and the rank
				// list uses 3.
				BaseApplication.playingList = 2;
				((MainTabActivity) activity).setPlaylist(musics, 0,
						getString(R.string.list_title_collection), false);
				((MainTabActivity) activity).updateFavouriteState(0);
			}
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		// 设置页面布局
		return LayoutInflater.from(activity).inflate(
				R.layout.collection_list_layout, null);
	}

	@Override
	protected void initViews() {
		listView = (ListView) rootView
				.findViewById(R.id.lv_collection_list_collections);
		emptyView = (TextView) rootView.findViewById(R.id.tv_text);
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		actionView.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// 销毁广播接受器; loadData registers both again on the next start.
		if (null != musicChangeReceiver && null != activity)
			broadcastManager.unregisterReceiver(musicChangeReceiver);

		// 销毁刷新列表接收器
		if(null != updateListReceiver && null != activity){
			broadcastManager.unregisterReceiver(updateListReceiver);
		}
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row is highlighted before playback starts.
		collectionAdapter.setSelectedPosition(position);
		BaseApplication.playingList = 2;
		// musics is refilled in place before setPlaylist, so the tapped position indexes the
		// current favourites.
		musics.clear();
		musics.addAll(BaseApplication.getInstance().favourDao
				.findMusicByUserId(userAccount));
		((MainTabActivity) activity).setPlaylist(musics, position,
				getString(R.string.list_title_collection), false);
		// Favourite state is updated here only for position 0, matching play all, which also
		// starts at 0.
		if (position == 0) {
			((MainTabActivity) activity).updateFavouriteState(position);
		}
		// Redraws the rows so the new selected position shows.
		collectionAdapter.notifyDataSetChanged();
	}

	/**
	 * 广播接收器，用于更新列表
	 */
	private BroadcastReceiver updateListReceiver = new CollectionUpdateReceiver(this);

}
