/*
 * Abstract base for the app's activities. onCreate builds shared helpers, registers the activity
 * with BaseApplication, then runs setupActivity, which calls the subclass hooks initLayout,
 * findViews, setListeners and initPages around its own initViews. When hasSlidingPanel is true it
 * swaps in the player layout, builds a sample playlist, song and cover pagers and indicator dots,
 * and sends player button clicks through onClick before passing each one to onViewClicked.
 * Playback goes through PlayMusicService, reached through serviceConnection and the bind threads,
 * with playing, bound and musicService as shared state. While playing, a Timer drives progress
 * updates.
 */
package com.mivaro.fetal_music.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlayMode;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.ImageLoader;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ParallelTaskExecutor;
import com.mivaro.fetal_music.widget.CircleImageView;
import com.mivaro.fetal_music.widget.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "HandlerLeak", "NewApi" })
public abstract class BaseActivity extends Activity implements
		View.OnClickListener {

	String TAG = "BaseActivity";
	protected Context appContext; // 应用程序的上下文环境
	ImageLoader imageLoader;

	ProgressDialog progressDialog = null;
	private PreferenceHelper preferences; // 偏好存储工具

	// PlaybackHandler keeps a reference to this activity. Both pause paths send it message 23, and
	// onClick posts ViewEnableTask through it.
	Handler uiHandler = new PlaybackHandler(this);
	// onDestroy passes this same object to unbindService, so any binding must use this instance.
	public ServiceConnection serviceConnection = new PlayServiceConnection(this);
	public ParallelTaskExecutor taskExecutor = ParallelTaskExecutor.getInstance();

	// Source list of five sample entries built in initViews. playSongAt hands this list, not
	// playlist, to the service.
	protected ArrayList<FetalMusic> musicList = new ArrayList<FetalMusic>();
	protected ArrayList<FetalMusic> playlist = new ArrayList<FetalMusic>(); // 播放列表，数据结构为FetalMusic类
	private SlidingUpPanelLayout slidingPanel; // 播放界面，自定义控件（抽屉控件）
	ArrayList<View> pageViews = new ArrayList<View>();
	// Chooses between starting a bind thread and calling musicService directly in onClick and
	// playSongAt. onDestroy unbinds only when this is true.
	boolean bound = false; // 播放服务的绑定状态
	boolean playing = false; // 播放状态：是否正在播放音乐
	boolean panelSliding = false; // 播放界面的抽屉是否正在滑动，滑动时不更新进度条
	int duration = 0; // 当前歌曲的总时长（毫秒）
	int bufferPercent = 0; // 当前歌曲已缓冲的百分比

	PlayMode playMode = PlayMode.ORDER; // 播放模式设置，默认为顺序播放
	/* 播放界面组件 */
	boolean hasSlidingPanel = false;
	RelativeLayout bottomBar, topBar, panelHeader; // 播放页面中的固定部分顶部和底部的控件
	TextView titleText, artistText, currentTimeText, durationText; // 播放歌曲的歌曲名，歌手，当前时间和总时长
	TextView indicatorDot; // 底部指示点
	private ImageButton previousButton, nextButton, playModeButton, downloadButton, queueButton, listButton; // 播放页面中的上一首/下一首等控制按钮
	ImageButton playPauseButton; // 暂停（播放）按钮
	SeekBar progressBar; // 播放进度控件（拖动条）
	ToggleButton toggleButton;//后退随机播放控制
	ViewListPagerAdapter coverAdapter; // 封面播放控制的适配器
	ViewPager coverPager; // 主播放界面media player的封面框
	ViewPager songPager; // 主播放界面media player的信息显示框（专辑名，歌手等）
	CircleImageView coverImage; // 播放页面中的专辑封面
	ViewGroup indicatorContainer; // 指示点包含框，最外层框
	// Filled by createIndicatorDots. The indicatorDot field ends up pointing at the last dot
	// created.
	TextView[] indicatorDots; // 指示点数组，能够根据歌曲数目动态调整

	/* 开屏动画组件 */
	protected RelativeLayout introLayout, bannerLayout;
	protected TextView nameText, subtitleText, hintText, skipText;
	protected ImageButton backButton;

	PlayMusicService musicService; // 音乐播放服务
	// Used in pixels for each dot's width, height, right margin and horizontal padding.
	int dotSize = 20; // 指示点的大小
	TextView briefText;
	
	// Both animations get 500 ms and fillAfter in initViews, so they keep their end alpha.
	AlphaAnimation fadeOutAnim = new AlphaAnimation(1, 0); // 设置透明动画，淡出效果
	AlphaAnimation fadeInAnim = new AlphaAnimation(0, 1); // 设置透明动画，淡入效果

	private Timer progressTimer; // 播放时旋转封面的定时器
	private TimerTask progressTask; // 封面旋转任务
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);  //进度条监听

	// Calling stopProgressTimer first always leaves both fields null, so a fresh Timer and task
	// are built on every call. A cancelled java.util.Timer or TimerTask cannot be scheduled again.
	// The task runs on the Timer's background thread, not the UI thread.
	void startProgressTimer() {
		stopProgressTimer();
		if (progressTask == null) {
			progressTask = new ProgressTimerTask(this);
		}
		if (progressTimer == null) {
			progressTimer = new Timer();
		}

		if (progressTimer != null && progressTask != null) {
			// 每隔100毫秒更新一次
			progressTimer.schedule(progressTask, 100, 100);
		}
	}

	// Safe to call repeatedly because each field is checked for null before it is cancelled.
	// onDestroy and the pause paths depend on this.
	void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null; // 消除该定时器，以便下一次可以重新创建
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * 获取下一首歌曲的index
	 * 
	 * @param direction
	 *            // 1 表示获取的是下一首 // 0 表示获取的是上一首
	 * @return 播放列表中的index
	 */
	private int getNextSongIndex(int direction) {
		// The mode comes from the "playmode" preference written in onClick, not from the playMode
		// field. The start point is the service's static currentPosition.
		int index = PlayMusicService.currentPosition;
		switch (preferences.getInt("playmode", 0)) {
		case 1: // 随机播放
			// Delegates to getRandomIndex with the list size and the current index.
			index = NetworkUtils.getRandomIndex(playlist.size(), index);
			break;

		case 2: // 单曲循环
			// Single-cycle returns the current index unchanged.
			break;
		case 0: // 顺序播放
		default:
			if (direction == 0) {
				// Previous wraps around. With 5 songs, index 0 gives (5) - 1 = 4, and index 3
				// gives 2.
				index = (index > 0 ? index : playlist.size()) - 1;
			} else if (index < playlist.size() - 1) {
				index++;
			}
			break;
		}
		return index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		imageLoader = new ImageLoader(this);
		preferences=new PreferenceHelper(this);
		((BaseApplication) getApplication()).pushActivity(this);
		// Runs last, after appContext, imageLoader and preferences exist, because the hooks and
		// initViews use them.
		setupActivity();
	}

	protected abstract void initLayout();

	// Order matters. initLayout must set a content view before initViews calls findViewById.
	// findViews must run before setListeners and initPages, which use the views it finds.
	protected void setupActivity() {
		initLayout();
		// Replaces whatever initLayout set. Only views in play_pager_layout are found after this.
		if (hasSlidingPanel) {
			// 放在抽屉页面中的播放布局
			setContentView(R.layout.play_pager_layout);
		}
		initViews();
		findViews();
		setListeners();
		initPages();
	}

	protected abstract void findViews();

	protected abstract void setListeners();

	protected abstract void initPages();


	public void initViews() {
		// 初始化动画
		fadeOutAnim.setDuration(500);
		fadeOutAnim.setFillAfter(true);
		fadeInAnim.setDuration(500);
		fadeInAnim.setFillAfter(true);

		/* 播放模拟 */
		FetalMusic temp = new FetalMusic();
		temp.setDownload_url("http://media.example/bpm/music/201410/14133395029056.mp3");
		musicList.add(temp);
		temp = new FetalMusic();
		temp.setDownload_url("http://media.example/bpm/music/201411/14152531646986.mp3");
		musicList.add(temp);
		temp = new FetalMusic();
		temp.setDownload_url("http://media.example/bpm/music/201410/14133398283141.mp3");
		musicList.add(temp);
		temp = new FetalMusic();
		temp.setDownload_url("http://media.example/bpm/music/201410/14139460571692.mp3");
		musicList.add(temp);
		temp = new FetalMusic();
		temp.setDownload_url("http://media.example/bpm/music/201411/14152565490233.mp3");
		musicList.add(temp);

		// 播放类
		for (int i = 0; i < musicList.size(); i++) {
			FetalMusic music = new FetalMusic();
			music.setWeek(1);
			music.setAlbum("随心听" + i);
			music.setArtist("随机" + i);
			// Indexes 0, 1 and 2 get their own covers. Index 3 and above share one cover.
			if (i == 0) {
				music.setCover_url("http://media.example/bpm/image/201410/14128238519292.png");
			} else if (i == 1) {
				music.setCover_url("http://media.example/media/image/201409/14118889688422.png");
			} else if (i == 2) {
				music.setCover_url("http://media.example/media/image/201409/14118890013196.png");
			} else {
				music.setCover_url("http://media.example/bpm/image/201411/14151717686277.png");
			}
			music.setDownload_url(musicList.get(i).getDownload_url());
			music.setSong_id(i);
			music.setTitle("测试" + i);
			music.setBrief("木有什么简介之类的东西，只是测试的！节日");
			playlist.add(music);
		}

		/* 开屏动画 */
		introLayout = (RelativeLayout) findViewById(R.id.m_intro_layout);
		skipText = (TextView) findViewById(R.id.m_skip_text);
		nameText = (TextView) findViewById(R.id.m_name_text);
		subtitleText = (TextView) findViewById(R.id.m_subtitle_text);
		hintText = (TextView) findViewById(R.id.m_hint_text);
		bannerLayout = (RelativeLayout) findViewById(R.id.m_banner_layout);
		backButton = (ImageButton) findViewById(R.id.back_button);
		if (skipText != null)
			skipText.setOnClickListener(new BackClickListener(this));

		if (hasSlidingPanel) {
			/* 播放界面初始化 */
			toggleButton = (ToggleButton) findViewById(R.id.playing_playmode_random_toggle);
			currentTimeText = (TextView) findViewById(R.id.playing_left_text);
			durationText = (TextView) findViewById(R.id.playing_right_text);
			progressBar = (SeekBar) findViewById(R.id.playing_progress_bar);
			topBar = (RelativeLayout) findViewById(R.id.playing_top_layout);
			bottomBar = (RelativeLayout) findViewById(R.id.playing_bottom_layout);
			songPager = (ViewPager) findViewById(R.id.playing_song_pager);
			coverPager = (ViewPager) findViewById(R.id.playing_cover_pager);
			indicatorContainer = (ViewGroup) findViewById(R.id.playing_middle_indicator);
			previousButton = (ImageButton) findViewById(R.id.playing_preview_button);
			nextButton = (ImageButton) findViewById(R.id.playing_next_button);
			playPauseButton = (ImageButton) findViewById(R.id.playing_playpause_button);

			// 播放界面播放控制按钮
			playModeButton = (ImageButton) findViewById(R.id.playing_playmode_button);
			downloadButton = (ImageButton) findViewById(R.id.playing_download_button);
			queueButton = (ImageButton) findViewById(R.id.playing_normal_queue_button);
			listButton = (ImageButton) findViewById(R.id.playing_list_button);

			// 设置播放列表（这里有sliding panel layout）
			loadPlaylist(playlist, 0);

			// The sliding panel is found after loadPlaylist and is not used by it.
			slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.music_player_sliding_panel_layout);
			// 背景控制
			slidingPanel.setShadowDrawable(getResources().getDrawable(
					R.drawable.empty_sliding_background));
			slidingPanel.setSlidingEnabled(true);
			panelHeader = (RelativeLayout) slidingPanel
					.findViewById(R.id.nameAndArtist);

			// 指定指示点层
			createIndicatorDots(2);

			// 指定进度条监听器
			progressBar.setOnSeekBarChangeListener(seekBarListener);

			// 控制界面按钮被注册为View.OnClickListener,基类统一处理
			previousButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			playPauseButton.setOnClickListener(this);
			playModeButton.setOnClickListener(this);
			downloadButton.setOnClickListener(this);
			queueButton.setOnClickListener(this);
			listButton.setOnClickListener(this);

			setupSlidingPanel();

			// The song pager's listener is set here. The cover pager gets its own listener inside
			// loadPlaylist.
			songPager.setOnPageChangeListener(new IndicatorPageListener(this));

		}

	}

	/**
	 * 根据当前播放的index更新布局
	 */
	protected void updateSongInfo() {
		// PlayMusicService.currentPosition must be a valid playlist index. titleText, artistText and
		// coverImage are not assigned in this class, so a subclass must set them first.
		titleText.setText(playlist.get(PlayMusicService.currentPosition).getTitle());
		artistText.setText(playlist.get(PlayMusicService.currentPosition).getArtist());
		// Resets the cover's angle to 0 before the new cover image is requested.
		coverImage.setAngle(0.0f);

		imageLoader.displayImage(playlist.get(PlayMusicService.currentPosition).getCover_url(), null,
				coverImage, 1);
	}

	/**
	 * 显示进度对话框，已有的对话框会先被取消
	 */
	public void showProgressDialog(String message, boolean isCancelable) {
		// Cancels a visible dialog before replacing it, so only one dialog is tracked at a time.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			progressDialog = null;
		}
		progressDialog = DialogManager.showSimpleProgressDialog(this, message,
				isCancelable);
	}

	// Keeps the reference. showProgressDialog clears it on the next call.
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 34) {
			if (data != null) {
				Logger.logInfoWithTag(TAG, data.toString());
			}
			// The network type is compared to the literal "WIFI". Only then is the current song
			// loaded again, without starting it.
			if (NetworkUtils.getNetworkType(this).equals("WIFI")
					&& musicService != null) {
				musicService.loadCurrent(false);
			}
		}
	}

	/**
	 * 创建指示点
	 * 
	 * @param count
	 *            指示点总数
	 */
	private void createIndicatorDots(int count) {
		// Each call makes a new array. Dot 0 starts active and the rest inactive.
		indicatorDots = new TextView[count];

		for (int i = 0; i < count; i++) {
			indicatorDot = new TextView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					dotSize, dotSize);
			// With dotSize 20, each dot is 20×20 px with a 20 px gap on its right.
			params.setMargins(0, 0, dotSize, 0);
			indicatorDot.setLayoutParams(params);
			indicatorDot.setPadding(dotSize, 0, dotSize, 0);
			indicatorDots[i] = indicatorDot;
			if (i == 0) {
				indicatorDots[i]
						.setBackgroundResource(R.drawable.ic_indicator_active);
			} else {
				indicatorDots[i]
						.setBackgroundResource(R.drawable.ic_indicator_inactive);
			}
			indicatorContainer.addView(indicatorDots[i]);
		}
	}

	// Formats as mm:ss. For 125000 ms: minutes = 2, seconds = 125 - 120 = 5, so the text is
	// "02:05". Minutes are not capped at 59.
	final void updateTimeText(int milliseconds) {
		int minutes = milliseconds / 60000;
		int seconds = (milliseconds / 1000);
		seconds = seconds - minutes * 60;
		currentTimeText.setText(String.format("%02d:%02d", minutes, seconds));
	}


	/**
	 * 加载播放列表
	 * 
	 * @param playlist
	 *            播放列表的列表
	 * @param index
	 *            CoverPage初始化需要
	 */
	@SuppressLint("InflateParams")
	protected void loadPlaylist(ArrayList<FetalMusic> playlist, int index) {
		// Stores the caller's list reference as the activity's playlist.
		this.playlist = playlist;
		// 加载抽屉页面的Header
		songPager.setAdapter(new PlayerPagerAdapter(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		View convertView;
		// These locals shadow the coverImage and artistText fields, so those fields are not set
		// here.
		CircleImageView coverImage;
		TextView albumText;
		TextView artistText;
		for (int i = 0; i < playlist.size(); i++) {
			convertView = inflater.inflate(R.layout.sliding_pager_item, null);
			coverImage = (CircleImageView) convertView
					.findViewById(R.id.music_player_sliding_image);
			albumText = (TextView) convertView
					.findViewById(R.id.music_player_sliding_arlbum_name);
			artistText = (TextView) convertView
					.findViewById(R.id.music_player_sliding_artist_name);
			FetalMusic music = playlist.get(i);
			albumText.setText(music.getTitle());
			artistText.setText(music.getArtist());
			imageLoader.displayImage(music.getCover_url(), null, coverImage,
					1);
			// pageViews is appended to, one inflated header per song, in playlist order.
			pageViews.add(convertView);
		}

		// 封面播放界面的View列表(media player)
		coverAdapter = new ViewListPagerAdapter(this);
		coverPager.setAdapter(coverAdapter);
		// Keeps up to two pages on each side of the current cover page alive.
		coverPager.setOffscreenPageLimit(2);
		// index selects the starting cover page. initViews passes 0.
		coverPager.setCurrentItem(index, true);
		coverPager.setOnPageChangeListener(new CoverPageListener(this));
	}


	/**
	 * 为抽屉控件设置滑动监听
	 */
	private void setupSlidingPanel() {
		slidingPanel.setPanelSlideListener(new SlidingPanelListener(this));
	}

	/**
	 * 播放控制界面各组件响应用户操作，控制按钮被添加为View.onClickListener
	 * 
	 * @param v
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.playing_playmode_button:
			// 改变播放模式
			playMode = playMode.next(playMode);
			// Turns the new mode into the integer that getNextSongIndex reads: ORDER 0, SHUFFLE 1,
			// SINGLECYCLE 2.
			int index = 0;
			switch (playMode) {
			case ORDER:
				index = 0;
				break;
			case SHUFFLE:
				index = 1;
				break;
			case SINGLECYCLE:
				index = 2;
				break;
			}
			// The stored value must stay in step with the cases in getNextSongIndex.
			preferences.putInt("playmode",
					index);
			// 设置播放服务的播放模式
			if (musicService != null) {
				musicService.setPlayMode(playMode);
			}

			break;
		case R.id.playing_download_button:
			// 提供下载功能
			if (musicService != null) {
				// Queues the song at the service's currentPosition for download into the music
				// directory.
				FetalMusic fetalM = musicService.getMusic(PlayMusicService.currentPosition);
				DownloadManager.getInstance().enqueue(this, fetalM,
						new File(FileStorage.getMusicDir()));
			}
			break;
		case R.id.playing_preview_button:
			// 播放上一首
			playSongAt(getNextSongIndex(0));
			break;
		case R.id.playing_next_button:
			// 播放下一首
			playSongAt(getNextSongIndex(1));
			break;
		case R.id.playing_playpause_button:
			// 用于暂停播放
			if (playing) { // 判断若为播放状态，则进行暂停控制
				if (musicService != null) {
					musicService.pause(); // 执行暂停操作
					uiHandler.sendEmptyMessage(23);
					stopProgressTimer(); // 不需要进度条提供服务，结束计时线程
				}
			} else { 
				// When not bound, a bind thread starts. Otherwise the current song is reloaded
				// with true, the counterpart of the false call in onActivityResult.
				if(!bound){
					new DefaultServiceBindThread(this).start();
				}
				else if (musicService != null) {
					musicService.loadCurrent(true);
				}
			}
			break;
		default:
			break;
		}
		
		// Runs for every click, whatever its id, before the subclass sees it through
		// onViewClicked.
		uiHandler.postDelayed(new ViewEnableTask(this, v), 3000L); // 设置播放按钮点击响应时间
		onViewClicked(v);
	}

	protected abstract void onViewClicked(View v);

	// Pauses playback first when it is playing. Then it either binds the service in a thread that
	// carries the index or passes musicList and the index to the bound service.
	protected void playSongAt(int index) {
		if (playing) {
			if (musicService != null) {
				musicService.pause();
				uiHandler.sendEmptyMessage(23);
				stopProgressTimer();
			}
		} 
		if(!bound){
			new ServiceBindThread(this,index).start();
		}
		else{
			if (musicService != null) {
				musicService.setPlaylist(musicList, index);
			}
			
		}
	}

	/**
	 * 解绑播放服务，并将当前Activity从应用中移除
	 */
	@Override
	protected void onDestroy() {
		// unbindService throws IllegalArgumentException for a connection that is not bound, so it
		// is guarded by bound.
		if (bound) {
			unbindService(serviceConnection);
		}
		// Stops the Timer thread, which would otherwise keep running after the activity is gone.
		stopProgressTimer();
		((BaseApplication) getApplication()).finishActivity(this);
		super.onDestroy();
	}
	/**
	 * 按返回键时，若栈顶为启动页则结束当前Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means a held Back key is handled only once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			ActivityManager am = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Reads the top activity of the most recent task. finish is called when its class name
			// contains "Appstart".
			String runningActivity = am.getRunningTasks(1).get(0).topActivity
					.getClassName();
			if (runningActivity.indexOf("Appstart") != -1) {
				finish();
			}
		}
		// The event is still passed on, whether or not finish was called.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 统计时长-onPause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to the analytics agent, matched by the onResume call below.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * 统计时长-onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
