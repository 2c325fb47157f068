/*
 * Full-screen music controls shown over the keyguard, with previous, play/pause and next buttons
 * acting directly on PlayMusicService. onCreate sets the window flags, enables left-edge swipe
 * tracking, registers with BaseApplication, then runs initViews, which starts the frame animation
 * and the clock thread, and binds the service. The isForeground flag is shared with
 * TimeTickThread: onPause clears it and onResume sets it. The thread posts MSG_UPDATE_TIME
 * messages to timeHandler while the flag is true.
 */
package com.mivaro.fetal_music.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.ui.swipeback.SwipeBackLayout;
import com.mivaro.fetal_music.ui.swipeback.app.SwipeBackActivity;
import com.mivaro.fetal_music.util.Logger;

import java.util.ArrayList;

/**
 * 锁屏页
 */

public class LockScreenActivity extends SwipeBackActivity implements View.OnClickListener {
	public static int MSG_UNLOCK = 0x123;
	/**
	 * TimeTickThread posts this code with the current Date every six seconds.
	 */
	public static int MSG_UPDATE_TIME = 0x234;
	/**
	 * Set through serviceConnection after bindService. onClick uses it directly for every button.
	 */
	PlayMusicService musicService;
	
	ImageButton previousButton, playPauseButton, nextButton;
	TextView timeText, dateText, titleText;
	private ImageView animationView = null;
	private AnimationDrawable animation = null;
	private SwipeBackLayout swipeBackLayout;
	/**
	 * TimeTickThread reads this from another thread as its loop condition. It starts true so the
	 * ticker launched from onCreate runs at once. Once it is false the loop ends after its current
	 * sleep, and only initViews starts a new ticker.
	 */
	boolean isForeground = true;
	String TAG="LockScreenActivity";
	ArrayList<FetalMusic> playlist = new ArrayList<FetalMusic>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return handleKeyDown(keyCode, event);
	}

	/**
	 * Back and both volume keys are consumed by returning true, so they neither close this screen
	 * nor reach the default handling. All other keys go to super.
	 */
	private boolean handleKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:// 返回键
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			return true;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler timeHandler = new LockScreenHandler(this);	

	/**
	 * Each call starts a separate thread. It runs until isForeground is false.
	 */
	private void startTimeTicker() {
		TimeTickThread timeTickThread = new TimeTickThread(this);
		timeTickThread.start();
	}

	protected void initViews() {

		timeText = (TextView) findViewById(R.id.id_play_elapse);
		dateText = (TextView) findViewById(R.id.id_play_duration);
		animationView = (ImageView) findViewById(R.id.id_play_pic);
		titleText = (TextView) findViewById(R.id.id_play_title);
		previousButton = (ImageButton) findViewById(R.id.id_play_previous);
		nextButton = (ImageButton) findViewById(R.id.id_play_next);
		playPauseButton = (ImageButton) findViewById(R.id.id_play_pause_resume);
		
		// The cast below requires play_locker_animation to be an animation-list drawable.
		animationView.setImageResource(R.anim.play_locker_animation);
		this.animation = (AnimationDrawable) animationView.getDrawable();
		
		animation.start();
		startTimeTicker();

		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		Logger.logError(TAG, "onDestroy");
		// Releases the binding made in bindMusicService, which onCreate always calls.
		unbindService(serviceConnection);
		super.onDestroy();
	}

	/**
	 * Keeps bindMusicService from binding more than once during this activity's life.
	 */
	private boolean serviceBound = false;
	private ServiceConnection serviceConnection = new LockScreenServiceConnection(this);

	public void bindMusicService() {
		if (!serviceBound) {
			Intent intent = new Intent(this, PlayMusicService.class);
			bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
			serviceBound = true;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen, shown above the lock screen, and asking the system to dismiss a non-secure
		// keyguard.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_lockscreen);
		
		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);//设置拖动方向，上下左右
		
		((BaseApplication)getApplication()).pushActivity(this);
		initViews();
		bindMusicService();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();		
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_play_previous:
			// After skipping, the icon is reset to "play" if the service is not playing, and the
			// title is re-read from the service's selectedIndex.
			musicService.playPrevious();
			if (!musicService.isPlaying()) {
				playPauseButton.setBackgroundResource(R.drawable.audio_player_play_btn_bg);

			}
			FetalMusic music = musicService.getMusic(musicService.selectedIndex);
			titleText.setText(music.getTitle());
			break;
		case R.id.id_play_pause_resume:
			// Toggles the state: the icon is switched first, then the service is paused or started
			// with a notification.
			if (musicService.isPlaying()) {
				playPauseButton.setBackgroundResource(R.drawable.audio_player_play_btn_bg);
				musicService.pause();
			} else {
				playPauseButton.setBackgroundResource(R.drawable.audio_player_pause_btn_bg);
				musicService.startWithNotify();
			}
			break;
		case R.id.id_play_next:
			musicService.playNext();
			if (!musicService.isPlaying()) {
				playPauseButton.setBackgroundResource(R.drawable.audio_player_play_btn_bg);
			}
			music = musicService.getMusic(musicService.selectedIndex);
			titleText.setText(music.getTitle());
			break;
		}
	}
}
