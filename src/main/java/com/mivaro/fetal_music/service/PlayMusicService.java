/*
 * Bound service that owns the MediaPlayer and the playlist and reports playback events to a client
 * Handler as numbered messages. A client binds with the song list and start index in the intent
 * and must call setHandler before any load, because loadCurrent, pause and the progress posts
 * dereference the handler. loadCurrent chooses between a finished local file and streaming, and
 * prepare builds a fresh player whose PreparedListener reports MSG_CODE_READY. The helper
 * listeners and receivers read and write package-visible fields here, such as mediaPlayer, handler
 * and resumeOnFocus.
 */
package com.mivaro.fetal_music.service;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.mivaro.fetal_music.activity.LockScreenActivity;
import com.mivaro.fetal_music.activity.main.BaseFragmentActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.Marker;
import com.mivaro.fetal_music.common.PlayMode;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.PreferenceHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;

public class PlayMusicService extends Service implements Marker,
        MediaPlayer.OnCompletionListener {

    String tag = "PlayMusicService";

    PreferenceHelper preferenceHelper;

    /**
     * Client handler for every MSG_CODE_* and status message; setPlaylist and the receivers check
     * it for null, but loadCurrent, pause and the progress posts use it directly.
     */
    Handler handler = null;
    /**
     * PlayLocalTask casts this to BaseFragmentActivity, so a client should pass that type.
     */
    Activity activity = null;

    MediaPlayer mediaPlayer;

    private PlayMusicBinder binder;

    /**
     * currentPosition indexes into this list; onBind may replace it with the list from the binding
     * intent.
     */
    private ArrayList<FetalMusic> playlist = new ArrayList<FetalMusic>();
    /**
     * Cached size read by autoNext, refreshed only in onBind and setPlaylist.
     */
    private int playlistSize = 0;
    /**
     * Index chosen by the last playPrevious or playNext; it is reported to the handler but does
     * not move currentPosition.
     */
    public int selectedIndex = 0;
    /**
     * Static, so the index is shared across instances, and getNextIndex reads it through the class
     * name.
     */
    public static int currentPosition = 0;
    /**
     * Drives autoNext only; getNextIndex follows the "playmode" preference instead.
     */
    PlayMode playMode = PlayMode.ORDER;

    AudioManager audioManager;
    private NetworkReceiver networkReceiver = new NetworkReceiver(this);
    /**
     * Written by AudioFocusListener on a transient loss and read when focus returns.
     */
    boolean resumeOnFocus = false;
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
    Runnable progressUpdater = new ProgressUpdater(this);
    /**
     * Guards only the screen receiver against double registration.
     */
    private boolean receiverRegistered = false;
    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        // The binding intent must carry extras; without a "musiclist" entry playlist becomes null
        // and playlistSize keeps its old value.
        playlist = (ArrayList<FetalMusic>) intent.getExtras().getSerializable("musiclist");
        currentPosition = intent.getIntExtra("position", 0);
        if (playlist != null)
            playlistSize = playlist.size();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding only pauses; the player is released in onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
        }
        return super.onUnbind(intent);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.logInfoWithTag("MainTabActivity", "onCompletion");
        // MSG_CODE_COMPLATE goes out first; with BaseFragmentActivity.autoPlay set, autoNext
        // prepares the following track, which starts only if PreparedListener finds userSwitched
        // set.
        Message msg = handler.obtainMessage();

        msg.what = MSG_CODE_COMPLATE;
        msg.sendToTarget();

        if (BaseFragmentActivity.autoPlay) {
            autoNext();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlayMusicBinder(this);
        // loadCurrent and PlayLocalTask read fetalDownDao, so it is created here when the
        // application has none yet.
        if (BaseApplication.getInstance().fetalDownDao == null) {
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        }

        preferenceHelper = new PreferenceHelper(PlayMusicService.this);

        // Focus is requested once for the service's lifetime, not per track.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // Register the screen receiver
        registerScreenReceiver();
        // Register the connectivity receiver
        registerConnectivityReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing mediaPlayer after release makes isPlaying and pause treat the service as idle.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }

        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Replaces the contents in place, so the list returned by getPlaylist sees the new tracks, and
     * refreshes the size. The load only happens once a client has set the handler, also when no
     * player exists yet because the first load found no usable network.
     */
    public void setPlaylist(ArrayList<FetalMusic> list, int position) {
        if (playlist != null)
            playlist.clear();
        playlist.addAll(list);
        playlistSize = playlist.size();
        currentPosition = position;
        if (handler != null && playlist != null) {
            loadCurrent(false);
        }
    }

    public FetalMusic getMusic(int index) {
        return playlist.get(index);
    }

    public ArrayList<FetalMusic> getPlaylist() {
        return playlist;
    }

    /**
     * 正在播放
     */
    static final int MSG_CODE_PLAY = 19;
    /**
     * 播放完成
     */
    static final int MSG_CODE_COMPLATE = 20;
    /**
     * 缓存更新
     */
    static final int MSG_CODE_BUFFER = 22;
    /**
     * 暂停播放
     */
    static final int MSG_CODE_PAUSE = 23;
    /**
     * 重新播放
     */
    static final int MSG_CODE_START = 24;
    /**
     * 断点播放
     */
    static final int MSG_CODE_SEEK = 25;
    static final int MSG_CODE_STOP = 35;
    /**
     * 上一首
     */
    static final int MSG_CODE_PREV = 36;
    /**
     * 下一首
     */
    static final int MSG_CODE_NEXT = 37;
    /**
     * 开始准备
     */
    static final int MSG_CODE_READY = 21;

    /**
     * Always builds a new player, discarding the current one. The online path prepares
     * asynchronously and finishes in PreparedListener, while the local path prepares synchronously
     * in prepareLocalFile. Errors are printed and leave the new player unprepared.
     */
    public void prepare(boolean isOnline) {
        try {
            createPlayer();
            if (isOnline) {
                try {
                    // A currentPosition outside the playlist throws here and is caught.
                    Logger.logError(tag, playlist.get(currentPosition).getTitle());

                    mediaPlayer.setDataSource(playlist.get(currentPosition).getDownload_url());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                prepareLocalFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position is in milliseconds; the call is ignored until a player exists.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(position);
    }

    /**
     * Decides how to play playlist[currentPosition]. With autoStart true it starts the existing
     * player and sends MSG_CODE_SEEK, so the track must already be prepared; with false it
     * prepares from file or network. It sends 32 when no network is available, and 33 when the
     * network is not WIFI and mobile data is not allowed.
     */
    public void loadCurrent(boolean autoStart) {
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        Message msg = handler.obtainMessage();
        // Same path that prepareLocalFile opens: the MP3 name derived from the download URL,
        // inside the music directory.
        boolean existed = FileStorage.fileExists(FileStorage.getMusicDir() + File.separator + FileStorage.getMp3Name(playlist.get(currentPosition).getDownload_url()));
        // when "wifi" is set any connection may be used, otherwise only WIFI
        boolean allowMobile = preferenceHelper.getBoolean("wifi", false);
        int downState = 0;
        // A local file is used only when it exists and its download state is 100; for example, an
        // existing file at state 60 falls through to the network rules and is streamed.
        downState = BaseApplication.getInstance().fetalDownDao.getDownStateInt(playlist.get(currentPosition).getSong_id());
        if (existed && downState == 100) {
            if (autoStart) {
                start();
                msg.what = MSG_CODE_SEEK;
                msg.sendToTarget();
            } else {
                prepare(false);
            }
        } else if (!allowMobile) {
            if (NetworkUtils.isNetworkAvailable(PlayMusicService.this)) {
                if (NetworkUtils.getNetworkType(PlayMusicService.this).equals("WIFI")) {
                    if (autoStart) {
                        start();
                        msg.what = MSG_CODE_SEEK;
                        msg.sendToTarget();
                    } else {
                        prepare(true);
                    }
                } else {
                    msg.what = 33;
                    msg.sendToTarget();
                }
            } else {
                msg.what = 32;
                msg.sendToTarget();
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(PlayMusicService.this)) {
                if (autoStart) {
                    start();
                    msg.what = MSG_CODE_SEEK;
                    msg.sendToTarget();
                } else {
                    prepare(true);
                }
            } else {
                msg.what = 32;
                msg.sendToTarget();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Acts only on a playing player, so repeated calls send MSG_CODE_PAUSE once; removing
     * progressUpdater cancels a pending progress post.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            handler.sendEmptyMessage(MSG_CODE_PAUSE);
        }
    }

    /**
     * Same as pause but reports MSG_CODE_STOP, so the screen can tell the two apart.
     */
    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            handler.sendEmptyMessage(MSG_CODE_STOP);
        }
    }

    /**
     * Only reports the chosen index as arg1 and changes neither currentPosition nor the player.
     * Example in mode 0 with 5 tracks at index 0: the result is 4.
     */
    public void playPrevious() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_CODE_PREV;
        selectedIndex = getNextIndex(0);
        msg.arg1 = selectedIndex;
        msg.sendToTarget();
    }

    /**
     * Example in mode 0 with 5 tracks at index 4: getNextIndex keeps its default 0, so the
     * reported index wraps to the start.
     */
    public void playNext() {
        Message msg = handler.obtainMessage();
        msg.what = MSG_CODE_NEXT;
        selectedIndex = getNextIndex(1);
        msg.arg1 = selectedIndex;
        msg.sendToTarget();
    }

    /**
     * Sends no notification, unlike startWithNotify; scheduleProgress posts the first progress
     * update at once.
     */
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            scheduleProgress();
        }
    }

    public void startWithNotify() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            scheduleProgress();
            handler.sendEmptyMessage(MSG_CODE_START);
        }
    }

    /**
     * The old player is reset and released first, so the completion and prepared listeners always
     * belong to the newest instance; PreparedListener attaches the buffering listener later.
     */
    public void createPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }

    /**
     * Pauses, moves currentPosition by playMode and prepares the new track without starting it.
     * Example in ORDER with 3 tracks: index 2 wraps to 0 and index 1 goes to 2. SINGLECYCLE keeps
     * the index, so the same track is prepared again.
     */
    public void autoNext() {
        pause();
        switch (playMode) {
            case ORDER:
                if (currentPosition >= playlistSize - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                break;
            case SINGLECYCLE:

                break;
            case SHUFFLE:
                currentPosition = NetworkUtils.getRandomIndex(playlistSize, currentPosition);
                break;
            default:
                if (currentPosition >= playlistSize - 1) {
                    currentPosition = 0;
                } else {
                    currentPosition++;
                }
                break;
        }
        loadCurrent(false);
    }

    /**
     * Each ProgressUpdater run sends at most one MSG_CODE_PLAY and does not repost itself.
     */
    public void scheduleProgress() {
        handler.post(progressUpdater);
    }

    /** Posts the next progress update a second later; the UI calls it on each MSG_CODE_PLAY. */
    public void updateProgress() {
        handler.postDelayed(progressUpdater, 1000);
    }

    /** Saves whether mobile data may be used ("wifi") and loads the current track again. */
    public void allowMobile(boolean allow) {
        preferenceHelper.putBoolean("wifi", allow);
        loadCurrent(false);
    }

    /**
     * Only screen-on broadcasts are requested, at the highest priority value.
     */
    public void registerScreenReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(screenReceiver, intentFilter);
            receiverRegistered = true;
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a service, not an activity, starts
     * LockScreenActivity.
     */
    static void startLockScreen(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void prepareLocalFile() {
        // The player keeps its own copy of the descriptor, so the stream is closed once the file
        // is prepared or has failed.
        try (FileInputStream fis = new FileInputStream(FileStorage.getMusicDir() + File.separator + FileStorage.getMp3Name(playlist.get(currentPosition).getDownload_url()))) {
            FileDescriptor fd = fis.getFD();
            // The playable length comes from available(), read before any byte is consumed.
            mediaPlayer.setDataSource(fd, 0, fis.available());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            // Reporting 100 percent buffering tells the UI that the whole local file is ready.
            Message msg = handler.obtainMessage();
            msg.what = MSG_CODE_BUFFER;
            msg.arg1 = 100;
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from onCreate and registered without a guard flag.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(1000);
        registerReceiver(networkReceiver, intentFilter);
    }

    public String getCurrentUrl() {
        return playlist.get(currentPosition).getDownload_url();
    }

    /**
     * direction 0 means previous, and any other value means next. The "playmode" preference picks
     * the rule: 0 steps in order, with previous wrapping from 0 to the last index and next falling
     * back to 0 after the end; 1 takes the index from NetworkUtils.getRandomIndex; 2 and unknown
     * modes keep the current index.
     */
    public int getNextIndex(int direction) {
        int index = 0;
        int currentPos = PlayMusicService.currentPosition;
        PreferenceHelper preferenceHelper = new PreferenceHelper(this);
        int mode = preferenceHelper.getInt("playmode", 0);
        switch (mode) {
            case 0:
                if (direction == 0) {
                    index = currentPos;
                    if (index <= 0) {
                        index = playlist.size() - 1;
                    } else {
                        index--;
                    }
                } else if (currentPos < (playlist.size() - 1)) {
                    index = currentPos + 1;
                }
                break;
            case 1:
                index = NetworkUtils.getRandomIndex(playlist.size(),
                        currentPos);
                break;
            case 2:
                index = currentPos;
                break;
            default:
                index = currentPos;
                break;
        }
        return index;
    }
}
