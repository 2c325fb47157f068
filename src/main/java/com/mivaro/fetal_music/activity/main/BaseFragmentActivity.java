/*
 * Base activity for screens with a sliding-up music player panel. onCreate prepares preferences,
 * the image loader and the application's DAOs and user, then initAll runs setupState, the layout,
 * initViews, initData, setupViews and setupListeners in that order. setPlaylist copies songs into
 * the shared playlist and rebuilds the top and bottom pagers. updateFavouriteState sets the icons
 * for one song, then either binds the play service on a thread or hands the playlist to the bound
 * service. playPrevious and playNext pick a target index from the stored "playmode" preference and
 * rebuild through setPlaylist, while a Timer task runs every 100 ms between startProgressTimer and
 * stopProgressTimer.
 */
package com.mivaro.fetal_music.activity.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlayMode;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.ImageLoader;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;
import com.mivaro.fetal_music.util.ParallelTaskExecutor;
import com.mivaro.fetal_music.widget.CircleImageView;
import com.mivaro.fetal_music.widget.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

//侧滑
public abstract class BaseFragmentActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * Found inside the sliding panel by initViews, so it stays null when sliding is disabled.
     */
    public RelativeLayout panelContent;

    /**
     * Tag passed to every Logger call in this class.
     */
    String tag = "BaseFragmentActivity";
    protected PreferenceHelper prefs;

    /**
     * Static, so the value is shared by every instance of every subclass. playPrevious and
     * playNext set it to true, and while it is true updateFavouriteState pauses the bound service
     * and stops the progress timer.
     */
    public static boolean userSwitched = false;
    /**
     * Static and shared across instances; playPrevious and playNext reset it to false after a
     * manual switch.
     */
    public static boolean autoPlay = false;

    /**
     * Used in pixels as the width and height of each indicator dot, and also as its right margin
     * and its left and right padding.
     */
    int dotSize = 20;
    private ProgressDialog progressDialog;
    public ArrayList<String> playlistNames = new ArrayList<String>();
    /**
     * Owned by this activity. setPlaylist clears it and refills it in place rather than replacing
     * it, and updateFavouriteState passes this same list to the service.
     */
    public ArrayList<FetalMusic> playlist = new ArrayList<FetalMusic>();
    private ImageButton prevButton, nextButton;
    RelativeLayout topLayout, bottomLayout;
    ViewPager topPager;
    public ViewPager bottomPager;
    TextView titleView, artistView, subtitleView, dotView;
    PlayerPagerAdapter bottomAdapter;
    TextView dotViews[];
    /**
     * Holds one inflated bottom_player_layout view per playlist entry, in playlist order;
     * setPlaylist clears and rebuilds it on every call.
     */
    ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Both are null whenever no progress task is scheduled; stopProgressTimer restores that state.
     */
    private TimerTask progressTask;
    private Timer progressTimer;
    public PlayMusicService playService;
    /**
     * Decides two things: whether updateFavouriteState starts a bind thread or calls setPlaylist
     * on the service directly, and whether onDestroy unbinds.
     */
    boolean isServiceBound = false;
    boolean panelCollapsed = false;
    /**
     * Overwritten by each setPlaylist call with the caller's flag; playPrevious and playNext
     * always pass false.
     */
    boolean keepPosition = false;
    /**
     * Becomes true only at the end of setPlaylist, after both pagers and the song info are set up.
     */
    boolean loaded = false;

    /**
     * Both animation sets are built in initViews only when sliding is enabled, and stay null
     * otherwise.
     */
    AnimationSet slideUpAnim = null;
    AnimationSet slideDownAnim = null;
    private RelativeLayout headerLayout;

    int duration = 0;
    int bufferPercent = 0;
    /**
     * Mirrors the "playmode" preference: initViews maps 0, 1 and 2 to ORDER, SHUFFLE and
     * SINGLECYCLE.
     */
    PlayMode playMode = PlayMode.ORDER;
    /**
     * Must be set through setSlidingEnabled inside setupState. When it is false, initAll sets no
     * layout and initViews skips every lookup and listener.
     */
    boolean slidingEnabled = false;
    ProgressDialog loadingDialog = null;
    CircleImageView coverImage;
    /**
     * Holds a placeholder song built in initViews. setPlaylist shows it as the only entry when it
     * receives an empty or null list.
     */
    public FetalMusic currentMusic = null;
    ViewGroup indicatorLayout; // dots layout
    public SlidingUpPanelLayout slidingPanel;
    public InputMethodManager inputMethodManager = null;
    public TextView tipView;
    public Context appContext;

    /**
     * Used by playPrevious and playNext to post the time and progress reset runnables onto this
     * handler's thread.
     */
    protected Handler handler = new PlayerHandler(this);

    /**
     * Appends size dots to indicatorLayout without removing existing children, so a second call
     * adds another set. For size 2, dot 0 gets the focused drawable and dot 1 the plain one. The
     * dotView field is left pointing at the last dot.
     */
    private void createDots(int size) {
        // params
        dotViews = new TextView[size];
        for (int i = 0; i < size; i++) {
            dotView = new TextView(this);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dotSize,
                    dotSize);
            lParams.setMargins(0, 0, dotSize, 0);
            dotView.setLayoutParams(lParams);
            dotView.setPadding(dotSize, 0, dotSize, 0);
            // add to array
            dotViews[i] = dotView;
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.page_indicator);
            }
            // add to layout
            indicatorLayout.addView(dotViews[i]);
        }
    }

    public TextView currentTime, durationView;
    protected SeekBar seekBar;
    public ImageButton playButton, playModeButton, downloadButton,
            menuButton, favourButton;
    protected ToggleButton playToggle;

    /**
     * Splits milliseconds into minutes and leftover seconds. For example, 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, shown as "02:05"; minutes above 99 print more than two
     * digits.
     */
    final void showTime(int msec) {
        int minutes = msec / 60000;
        int seconds = msec / 1000 - minutes * 60;
        currentTime.setText(String.format("%02d:%02d", minutes, seconds));
    }

    private void setupPanelListener() {
        slidingPanel.setPanelSlideListener(new MainPanelListener(this));
    }

    /**
     * stopProgressTimer nulls both fields first, so a fresh task and timer are always created
     * here. A cancelled TimerTask cannot be scheduled again, which is why they are rebuilt. The
     * task first runs after 100 ms and then every 100 ms.
     */
    void startProgressTimer() {
        stopProgressTimer();
        if (progressTask == null)
            // TimerTask 是个抽象类,实现了Runable接口
            progressTask = new ImageRotateTask(this);
        if (progressTimer == null)
            progressTimer = new Timer();
        if ((progressTimer != null) && (progressTask != null))
            // 每隔100毫秒进行一次任务调用
            progressTimer.schedule(progressTask, 100, 100);
    }

    /**
     * direction 0 means previous and any other value means next; the start index is 0 when no
     * service is bound. In mode 0 the index wraps: with 5 songs, previous from 0 gives 4 and next
     * from 4 gives 0. Mode 1 asks NetworkUtils for a random index from the size and the current
     * index. Mode 2 and unknown modes return the current index unchanged.
     */
    protected int getNextIndex(int direction) {
        int index = 0;
        if (playService == null) {
            index = 0;
        } else {
            index = playService.currentPosition;
        }
        switch (prefs.getInt("playmode", 0)) {
            case 0: // normal order
                if (direction == 0) { // previous
                    index = (index <= 0) ? (playlist.size() - 1) : --index;
                } else { // next
                    index = (index < (playlist.size() - 1)) ? ++index : 0;
                }
                break;
            case 1: // random play
                index = NetworkUtils.getRandomIndex(playlist.size(), index);
                break;
            default:
                break;
        }
        return index;
    }

    /**
     * 初始化view
     */
    public void initViews() {
        // Every view lookup and listener below depends on this flag, so a non-sliding subclass
        // leaves all these fields null.
        if (slidingEnabled) {
            // 添加动画
            TranslateAnimation slide_up = new TranslateAnimation(
                    1.0f, 1.0f, -65, 1.0f);
            AlphaAnimation alphaUp = new AlphaAnimation(0.1f, 1.0f);
            slideUpAnim = new AnimationSet(true);
            slideUpAnim.addAnimation(slide_up);
            slideUpAnim.addAnimation(alphaUp);
            slideUpAnim.setDuration(500);
            slideUpAnim.setAnimationListener(new ViewVisibilityAnimListener(this));

            // Mirrors the slide-up set but starts 65 pixels below and runs for 200 ms.
            TranslateAnimation slide_down = new TranslateAnimation(
                    1.0f, 1.0f, 65, 1.0f);
            AlphaAnimation alphaDown = new AlphaAnimation(0.1f, 1.0f);
            slideDownAnim = new AnimationSet(true);
            slideDownAnim.addAnimation(slide_down);
            slideDownAnim.addAnimation(alphaDown);
            slideDownAnim.setDuration(200);
            slideDownAnim.setAnimationListener(new ShowViewAnimListener(this));

            headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
            playToggle = (ToggleButton) findViewById(R.id.play_toggle);

            currentTime = (TextView) findViewById(R.id.current_time);

            durationView = (TextView) findViewById(R.id.song_duration);

            seekBar = (SeekBar) findViewById(R.id.song_progress_bar);

            topLayout = (RelativeLayout) findViewById(R.id.top_layout);
            bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
            topPager = (ViewPager) findViewById(R.id.current_pager);
            bottomPager = (ViewPager) findViewById(R.id.bottom_pager);
            indicatorLayout = (ViewGroup) findViewById(R.id.indicator_layout);

            prevButton = (ImageButton) findViewById(R.id.play_prev);
            nextButton = (ImageButton) findViewById(R.id.play_next);
            playButton = (ImageButton) findViewById(R.id.play_or_pause);
            playModeButton = (ImageButton) findViewById(R.id.music_play_mode);
            downloadButton = (ImageButton) findViewById(R.id.music_download);
            menuButton = (ImageButton) findViewById(R.id.music_menu);
            favourButton = (ImageButton) findViewById(R.id.music_favour);
            tipView = (TextView) findViewById(R.id.waiting_text);
            tipView.setVisibility(View.INVISIBLE);

            // 侧滑面板
            slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
            slidingPanel.setShadowDrawable(getResources().getDrawable(
                    R.drawable.y_tip));
            slidingPanel.setDragViewTouchEnabled(true);
            panelContent = (RelativeLayout) slidingPanel.findViewById(R.id.panel_content);

            // Builds the two indicator dots; IndicatorPageListener on topPager is attached just
            // below.
            createDots(2);

            seekBar.setOnSeekBarChangeListener(seekListener);
            prevButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playButton.setOnClickListener(this);
            playModeButton.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
            menuButton.setOnClickListener(this);
            favourButton.setOnClickListener(this);
            playToggle.setOnClickListener(this);
            headerLayout.setOnClickListener(this);
            setupPanelListener();

            topPager.setOnPageChangeListener(new IndicatorPageListener(this));

            // 初始方式图标
            switch (prefs.getInt("playmode", 0)) {
                case 0:
                    playMode = PlayMode.ORDER;
                    playModeButton.setImageResource(R.drawable.new_play_style);
                    break;
                case 1:
                    playMode = PlayMode.SHUFFLE;
                    playModeButton.setImageResource(R.drawable.new_shuffle_style);
                    break;
                case 2:
                    playMode = PlayMode.SINGLECYCLE;
                    playModeButton.setImageResource(R.drawable.new_single_cycle_style);
                    break;
                default:
                    playMode = PlayMode.ORDER;
            }

            // 创建默认数据
            currentMusic = new FetalMusic();
            currentMusic.setAlbum(BaseFragmentActivity.this
                    .getString(R.string.no_mess));
            currentMusic.setArtist(BaseFragmentActivity.this
                    .getString(R.string.no_mess));
            currentMusic.setBrief(BaseFragmentActivity.this
                    .getString(R.string.no_shortcut));
            currentMusic.setTitle(BaseFragmentActivity.this
                    .getString(R.string.no_mess));
            currentMusic.setCover_url("");
            currentMusic.setDownload_url("");
            currentMusic.setWeek(-1);
        }
    }

    protected abstract void handleClick(View view);

    /**
     * A new dialog is created only when none exists or the activity is finishing; otherwise the
     * existing one is reused with the new message, and show is skipped if it is already visible.
     */
    public void showProgressDialog(String msg, boolean outsidecancel) {
        if (isFinishing() || progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(outsidecancel);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public ParallelTaskExecutor taskExecutor = ParallelTaskExecutor.getInstance();

    public ServiceConnection serviceConnection = new PlayerServiceConnection(
            this);

    /**
     * 设置播放列表
     *
     * @param list  列表数据
     * @param index 定位的坐标
     */
    public void setPlaylist(ArrayList<FetalMusic> list, int index, String msg,
                            boolean keepPosition) {
        // Sets up the shared playlist and both pagers. Empty or null input is replaced by a list
        // holding only currentMusic, and the position is forced to 0 whatever index was passed.
        // Only a non-empty list enables panel sliding and uses the given index. Because playlist
        // is cleared before addAll, passing playlist itself would leave it empty, which is why
        // playPrevious and playNext pass a copy.
        this.keepPosition = keepPosition;

        if (playlist != null)
            playlist.clear();
        if (!TextUtils.isEmpty(msg)) {
            tipView.setText(msg);
        }
        // 对空列表做默认处理
        if (list == null || list.size() == 0) {
            if (list == null)
                list = new ArrayList<FetalMusic>();
            if (currentMusic != null) {
                list.add(currentMusic);
                // currentPosition is static on PlayMusicService, so this write is seen even before
                // a service is bound.
                PlayMusicService.currentPosition = 0;
            }
        } else {
            slidingPanel.setSlidingEnabled(true);
            PlayMusicService.currentPosition = index;
        }

        playlist.addAll(list);

        // A new top adapter is set on every call instead of refreshing the old one.
        InfoPagerAdapter topAdapter = new InfoPagerAdapter(
                BaseFragmentActivity.this);
        topPager.setAdapter(topAdapter);

        LayoutInflater lInflater = LayoutInflater
                .from(BaseFragmentActivity.this);
        // pageViews is rebuilt from list, so its size equals the playlist size once addAll above
        // has run.
        pageViews.clear();
        View tmp = null;
        ArrayList<View> viewArray = new ArrayList<View>();
        CircleImageView tmpImg = null;
        TextView tmpTitle = null, tmpArtist = null;
        FetalMusic tmpMusic = null;

        for (int i = 0; i < list.size(); i++) {
            tmp = lInflater.inflate(R.layout.bottom_player_layout, null);
            tmpImg = (CircleImageView) tmp.findViewById(R.id.album_cover);
            tmpTitle = (TextView) tmp.findViewById(R.id.slide_title);
            tmpArtist = (TextView) tmp.findViewById(R.id.slide_body);
            tmpMusic = list.get(i);
            tmpTitle.setText(tmpMusic.getTitle());
            tmpArtist.setText(tmpMusic.getArtist());
            imageLoader.displayImage(tmpMusic.getCover_url(), null, tmpImg,
                    2);
            viewArray.add(tmp);
        }

        pageViews.addAll(viewArray);

        Logger.logError(tag, "mBottomViews LENGTH = " + pageViews.size());
        bottomAdapter = new PlayerPagerAdapter(BaseFragmentActivity.this);
        bottomPager.setAdapter(bottomAdapter);
        // Keeps up to two pages on each side of the current one alive.
        bottomPager.setOffscreenPageLimit(2);
        // Uses the caller's index even in the empty-list branch, where the only page is 0.
        bottomPager.setCurrentItem(index, true);

        // A new page listener replaces the previous one each time the playlist is rebuilt.
        bottomPager.setOnPageChangeListener(new MusicPageChangeListener(this));
        updateSongInfo();
        loaded = true;
    }

    protected void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * 更新歌曲信息
     */
    protected void updateSongInfo() {
        // Shows the playlist entry at the service's current position in the title, artist, cover
        // and subtitle views. The update happens only when the position is inside the list and all
        // views and the loader exist. The cover is reset to angle 0 with the default icon before
        // the remote image loads, and any exception is caught and printed so a failed refresh does
        // not propagate.
        try {
            // 设置信息
            if (playlist != null && playlist.size() > playService.currentPosition
                    && titleView != null && artistView != null
                    && coverImage != null && imageLoader != null) {
                titleView.setText(playlist.get(playService.currentPosition).getTitle());
                artistView.setText(playlist.get(playService.currentPosition).getArtist());

                coverImage.setAngle(0);
                coverImage.setImageResource(R.drawable.default_music_icon);
                Logger.logInfoWithTag(tag, "PIC URL == "
                        + playlist.get(playService.currentPosition).getCover_url());
                imageLoader.displayImage(playlist.get(playService.currentPosition).getCover_url(),
                        null, coverImage, 1);
                if (subtitleView != null) {
                    String brief = playlist.get(playService.currentPosition).getBrief();
                    subtitleView.setText(TextUtils.isEmpty(brief) ? getString(R.string.no_info) : brief);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires index to be inside playlist. A logged-out user (login state 0) always gets
     * favourite state 0. For a logged-in user, the later check sets the final state: 1 only when a
     * favour record exists and its favorites_state is 1. The download icon shows as loaded only
     * when the stored download state equals 100.
     */
    public void updateFavouriteState(int index) {
        // 处理收藏图标
        if (BaseApplication.getInstance().user.getLogin_state() == 0) { // 未登录
            favourButton.setImageResource(R.drawable.control_less_icon);
            playlist.get(index).setFavourite_state(0);
        } else {
            if (BaseApplication.getInstance().favourDao.findByUserAndSong(BaseApplication.getInstance().user.getUser_account(), playlist.get(index).getSong_id()) == null) {
                favourButton.setImageResource(R.drawable.control_less_icon);
                playlist.get(index).setFavourite_state(0);
            } else {
                favourButton.setImageResource(R.drawable.control_great_icon);
                playlist.get(index).setFavourite_state(1);
            }
        }
        if (BaseApplication.getInstance().fetalDownDao.getDownStateInt(playlist.get(index).getSong_id()) == 100) {
            downloadButton.setImageResource(R.drawable.control_loaded_icon);
        } else {
            downloadButton.setImageResource(R.drawable.control_loading_icon);
        }

        if (BaseApplication.getInstance().user.getLogin_state() == 0) { // 未登录要处理收藏问题
            favourButton.setImageResource(R.drawable.control_less_icon);
            playlist.get(index).setFavourite_state(0);
        } else {
            FetalFavour favour = BaseApplication.getInstance().favourDao.findByUserAndSong(
                    BaseApplication.getInstance().user.getUser_account(), playlist
                            .get(index)
                            .getSong_id());
            if (favour != null && favour.getFavorites_state() == 1) { // 已经收藏了歌曲
                favourButton.setImageResource(R.drawable.control_great_icon);
                playlist.get(index).setFavourite_state(1);
            } else { // 未收藏歌曲
                favourButton.setImageResource(R.drawable.control_less_icon);
                playlist.get(index).setFavourite_state(0);
            }
        }

        // After a manual switch, playback is paused and the timer stopped before the new playlist
        // reaches the service.
        if (userSwitched && playService != null) {
            playService.pause();
            stopProgressTimer();
        }

        // When not yet bound, a ServiceBindThread carries the index; otherwise the bound service
        // gets the shared playlist and index directly.
        if (!isServiceBound)
            new ServiceBindThread(BaseFragmentActivity.this, index).start();
        else {
            if (playService != null) {
                playService.setPlaylist(playlist, index);
            }
        }


    }

    /**
     * Show loading dialog
     */
    public void showLoadingDialog(String message, boolean outSideCancelable) {
        // Cancels and drops any earlier dialog, so only the newest one is tracked in
        // loadingDialog.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.cancel();
            loadingDialog = null;
        }
        loadingDialog = DialogManager.showSimpleProgressDialog(BaseFragmentActivity.this, message, outSideCancelable);
    }

    /**
     * setupState runs first, because the layout and initData need its sliding flag and fragment
     * manager. The layout must be set before initViews, because findViewById needs it, and
     * initData's page switch needs the views.
     */
    protected void initAll() {
        setupState();
        if (slidingEnabled) {
            // Only sliding screens get this layout here; otherwise no content view is set in this
            // method.
            setContentView(R.layout.fragment_main);
        }
        initViews();
        initData();
        setupViews();
        setupListeners();
    }

    protected abstract void initData();

    /**
     * A target of -1 means "use the previous index from getNextIndex"; any other value is used as
     * given. For example, with 3 songs in order mode at position 0, the target becomes 2. The
     * playlist is copied because setPlaylist clears playlist before refilling it.
     */
    protected void playPrevious(int target) {
        if (playlist != null && playlist.size() > 0) {
            int index = getNextIndex(0);
            if (target == -1) {
                target = index;
            }
            ArrayList<FetalMusic> list = new ArrayList<FetalMusic>();
            list.addAll(playlist);

            setPlaylist(list, target, "", false);

            handler.post(new ResetTimeRunnable(this));
            // Favourite state is refreshed here only for index 0.
            if (target == 0)
                updateFavouriteState(0);
            Logger.logInfoWithTag(tag, "CLICK PREV ID ==" + PlayMusicService.currentPosition);
            playButton.setImageResource(R.drawable.control_play_icon);
            userSwitched = true;
            autoPlay = false;
        }
    }

    /**
     * Same flow as playPrevious but moves forward and posts a progress reset instead of a time
     * reset. For example, with 3 songs in order mode at position 2, a target of -1 becomes 0.
     */
    protected void playNext(int target) {
        if (playlist != null && playlist.size() > 0) {
            int index = getNextIndex(1);
            if (target == -1) {
                target = index;
            }
            ArrayList<FetalMusic> list = new ArrayList<FetalMusic>();
            list.addAll(playlist);

            setPlaylist(list, target, "", false);

            handler.post(new ResetProgressRunnable(BaseFragmentActivity.this));
            if (target == 0)
                updateFavouriteState(0);
            Logger.logInfoWithTag(tag, "CLICK NEXT ID ==" + PlayMusicService.currentPosition);
            playButton.setImageResource(R.drawable.control_play_icon);
            userSwitched = true;
            autoPlay = false;
        }
    }

    protected abstract void setupState();

    protected abstract void setupViews();

    protected abstract void setupListeners();

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Cancels and nulls both the timer and the task, so startProgressTimer can build fresh ones;
     * it does nothing when neither exists.
     */
    protected void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Cancels but keeps the reference; the next showLoadingDialog call discards it.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is only logged; the reload below does not depend on it.
        if (requestCode == 34) {
            if (data != null) {
                Logger.logInfoWithTag(tag, data.toString());
            }
            // Reloads the current song without playing it, only when the network type is "WIFI".
            if (NetworkUtils.getNetworkType(this).equals("WIFI")) {
                if (playService != null) {
                    playService.loadCurrent(false);
                }
            }
        }
    }

    /**
     * Built during construction with this activity, before onCreate, and attached to the seek bar
     * in initViews.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekListener(
            this);
    /**
     * Created in onCreate, so it is null until then; setPlaylist and updateSongInfo depend on it.
     */
    ImageLoader imageLoader;

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs and imageLoader must exist before initAll, because initViews reads prefs and
        // setPlaylist uses imageLoader.
        appContext = getApplicationContext();
        inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        imageLoader = new ImageLoader(this);
        prefs = new PreferenceHelper(this);

        // Creates each shared DAO on the application singleton only if it is missing, so existing
        // instances are reused across activities. The user is then loaded through userDao, which
        // is why userDao is created first; updateFavouriteState later reads both the user and
        // favourDao.
        if (BaseApplication.getInstance().userDao == null)
            BaseApplication.getInstance().userDao = new PrenatalUserDao();
        if (BaseApplication.getInstance().fetalDownDao == null)
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        if (BaseApplication.getInstance().favourDao == null)
            BaseApplication.getInstance().favourDao = new FavourDao();
        if (BaseApplication.getInstance().musicDao == null)
            BaseApplication.getInstance().musicDao = new PrenatalMusicDao();
        if (BaseApplication.getInstance().user == null)
            BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();

        // 初始化数据
        initAll();
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when bound, since Android throws when unbinding a connection that is not
        // registered.
        if (isServiceBound) {
            unbindService(serviceConnection);
        }
        ((BaseApplication) getApplication()).finishActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity lifecycle so that
        // sessions are measured per screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
