/*
 * Shows recommended music for one of three pregnancy stages, lets the user step between stages and
 * plays the list. loadData makes sure the user is loaded, then loadRanks derives the stage from
 * the due date. When offline it reads cached ranks for that stage; otherwise it requests them
 * through HttpUtil, and results go to responseHandler. The prev and next buttons move currentStage
 * within 1 to 3 and request again. Play all converts rankList into FetalMusic items and hands them
 * to MainTabActivity with playingList set to 3.
 */
package com.mivaro.fetal_music.fragment;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.adapter.FetalRankAdapter;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.PrenatalRankDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.parser.RankListParser;
import com.mivaro.fetal_music.service.RankCallback;
import com.mivaro.fetal_music.util.DateUtil;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 胎教排行Fragment
 * 
 */
public class FetalRankFragment extends BaseFragment {
	public static int directionPrev = 0;
	public static int directionNext = 1;
	/** Message codes for the rank request: MSG_SUCCESS carries a result, MSG_FAILURE a failure. */
	public static final int MSG_SUCCESS = 1, MSG_FAILURE = 0;
	// 广播接收器，用于保持播放状态下Item位置同期
	private FetalRankReceiver musicChangeReceiver;
	public ImageView prevWeekButton;
	public ImageView nextWeekButton;
	public TextView weekRangeText;
	private ListView rankListView;
	FetalRankAdapter rankAdapter;
	/**
	 * Offline source of ranks, created in loadData and read by loadRanks when there is no network.
	 */
	private PrenatalRankDao rankCache;
	ArrayList<FetalRank> rankList = new ArrayList<FetalRank>();
	/**
	 * Always 1 to 3: initStage sets it from the due date, and the prev and next handlers clamp it
	 * back into that range.
	 */
	private int currentStage = 1;
	// 播放列表
	ArrayList<FetalMusic> playlist = new ArrayList<FetalMusic>();
	// 用于判断孕期阶段是否在范围内
	boolean stageInRange = true;
	// handler
	public Handler responseHandler = new FetalRankHandler(this);
	// 列表项点击事件监听器
	private AdapterView.OnItemClickListener itemClickListener = new FetalRankItemClickListener(
			this);

	// 类型转换
	final ArrayList<FetalMusic> convertRanks() {
		// Items are appended to playlist without clearing it, so callers clear it first, as
		// playAll does; six fields are copied from each rank.
		for (FetalRank rank : rankList) {
			FetalMusic music = new FetalMusic();
			music.setSong_id(rank.getSong_id());
			music.setCover_url(rank.getCover_url());
			music.setDownload_url(rank.getDownload_url());
			music.setTitle(rank.getTitle());
			music.setArtist(rank.getArtist());
			music.setBrief(rank.getBrief());
			playlist.add(music);
		}
		return playlist;
	}

	/**
	 * 获取当前孕期阶段
	 */
	private void initStage() {
		// With no due date the stage defaults to 1; otherwise DateUtil turns the parsed date into
		// a stage number.
		if (TextUtils.isEmpty(BaseApplication.getInstance().user.getPregn_day())) {
			currentStage = 1;
		} else {
			currentStage = DateUtil.stageOfPregnancy(DateUtil
					.parseDateMillis(BaseApplication.getInstance().user.getPregn_day()));
		}
	}

	/**
	 * 播放全部
	 */
	private void playAll() {
		playlist.clear();
		convertRanks();
		// The visible week range becomes the playlist title; for example, stage 2 gives the
		// week_range text built from 13 and 27.
		String rangeText = weekRangeText.getText().toString();
		// 3 marks the rank list as the playing source; downloads use 1 and favourites use 2.
		BaseApplication.playingList = 3;
		((MainTabActivity) activity)
				.setPlaylist(playlist, 0, rangeText, false);
		((MainTabActivity) activity).updateFavouriteState(0);
	}

	/**
	 * 执行加载数据操作
	 */
	@Override
	protected void loadData() {
		musicChangeReceiver = new FetalRankReceiver(this);
		// The user is loaded before loadRanks, and favourDao is created afterwards.
		backView.setVisibility(View.VISIBLE);
		actionView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.title_prenatal_rank);
		actionView.setText(R.string.menu_play_add);
		// 本地缓存
		rankCache = new PrenatalRankDao();
		if (null == BaseApplication.getInstance().userDao) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (null == BaseApplication.getInstance().user) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
		}
		// 加载胎教排行列表 (its stage comes from the user's due date, so the user is loaded first)
		loadRanks();
		if (null == BaseApplication.getInstance().favourDao) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}
		// 注册播放接收器
		broadcastManager.registerReceiver(musicChangeReceiver,
				new IntentFilter("com.mivaro.fetal_music.musicchange"));
	}

	/**
	 * 事件处理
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
			playAll();
			break;
		case R.id.btn_prev:
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.network_error), Toast.LENGTH_LONG);
				return;
			}
			// 获取前一阶段
			currentStage = currentStage - 1;
			if (currentStage < 1) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.show_week_range), Toast.LENGTH_LONG);
				stageInRange = false;
				currentStage = 1;
			} else {
				stageInRange = true;
			}
			if (stageInRange) {
				((MainTabActivity) activity).showLoadingDialog("正在获取数据 请稍后",
						true);
				requestRank(currentStage);
			}
			// The label is redrawn in every case, including after a clamp.
			showWeekRange(currentStage);
			break;
		case R.id.btn_next:
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.network_error), Toast.LENGTH_LONG);
				return;
			}
			// 获取下一阶段
			currentStage = currentStage + 1;
			// Going above 3 is handled the same way; for example, next on stage 3 gives 4, which
			// is clamped to 3 with no request.
			if (currentStage > 3) {
				ToastUtil.showToast(activity,
						activity.getString(R.string.show_week_range), Toast.LENGTH_LONG);
				stageInRange = false;
				currentStage = 3;
			} else {
				stageInRange = true;
			}
			if (stageInRange) {
				((MainTabActivity) activity).showLoadingDialog("正在获取数据 请稍后",
						true);
				requestRank(currentStage);
			}
			showWeekRange(currentStage);
			break;
		default:
			break;
		}
	}

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.fetal_rank_layout, null);
	}

	/**
	 * 获取胎教排行
	 * 
	 * @param stage
	 *            分类请求范围
	 */
	public void requestRank(int stage) {
		Map<String, String> params = new HashMap<String, String>();
		// The stage number is sent as week; for example, week=2 asks for the weeks 13 to 27 list.
		params.put("week", String.valueOf(stage));
		RankListParser parser = new RankListParser();
		HttpUtil.sendRequest(activity, executor,
				"http://music.example/music/musicRecommend.htm", "post", parser, params,
				new RankCallback(responseHandler));
	}

	@Override
	protected void initViews() {
		prevWeekButton = (ImageView) rootView.findViewById(R.id.btn_prev);
		nextWeekButton = (ImageView) rootView.findViewById(R.id.btn_next);
		rankListView = (ListView) rootView.findViewById(R.id.lv_prenatal_rank);
		weekRangeText = (TextView) rootView.findViewById(R.id.tv_week_range);
	}

	/**
	 * 显示孕周范围
	 * 
	 * @param stage
	 */
	public void showWeekRange(int stage) {
		// Stages map to weeks 1 to 12, 13 to 27 and 28 to 40; any other value leaves the label
		// unchanged.
		switch (stage) {
		case 1:
			weekRangeText.setText(activity.getString(R.string.week_range,
					1, 12));
			break;
		case 2:
			weekRangeText.setText(activity.getString(R.string.week_range,
					13, 27));
			break;
		case 3:
			weekRangeText.setText(activity.getString(R.string.week_range,
					28, 40));
			break;
		default:
			break;
		}
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void setListeners() {
		prevWeekButton.setOnClickListener(this);
		nextWeekButton.setOnClickListener(this);
		rankListView.setOnItemClickListener(itemClickListener);
		actionView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	/**
	 * 加载排行列表
	 */
	protected void loadRanks() {
		initStage();
		showWeekRange(currentStage);
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			// Offline, rankList is replaced at once by the cached list for this stage. Online, it
			// is left as it is and the reply arrives later through responseHandler.
			rankList = rankCache.queryBySeries(currentStage);
		} else {
			((MainTabActivity) activity).showLoadingDialog("正在获取数据 请稍后", true);
			requestRank(currentStage);
		}
		// A new adapter wraps whatever rankList holds now, so on the online path the list shows
		// its current, possibly empty, contents until the response is handled.
		rankAdapter = new FetalRankAdapter(activity, rankList);
		rankListView.setAdapter(rankAdapter);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the music-change receiver is registered here, so it is the only one removed; loadData
		// registers a new one on the next start.
		if (null != musicChangeReceiver && null != activity)
			broadcastManager.unregisterReceiver(musicChangeReceiver);
	}

}
