/*
 * Hosts the app's main screen. It has one container whose content switchFragment replaces by page
 * index, plus the player controls that handleClick serves. Each switch adds one back-stack entry
 * and one matching class name to backStackTags. The back key first collapses the sliding panel,
 * then pops one entry, and at the last entry calls finish, which becomes a two-press exit guarded
 * by the static exiting flag and ExitResetTask. initData ensures the DAOs and the user on the
 * application object, starts the update check and the user sync, and registers the receivers that
 * onDestroy unregisters. A favourite press hands favouriteMusic and favouriteUrl to a background
 * runnable.
 */
package com.mivaro.fetal_music.activity.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlayMode;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.fragment.AboutFragment;
import com.mivaro.fetal_music.fragment.AppListFragment;
import com.mivaro.fetal_music.fragment.BabyInfoFragment;
import com.mivaro.fetal_music.fragment.CollectionListFragment;
import com.mivaro.fetal_music.fragment.DownListFragment;
import com.mivaro.fetal_music.fragment.EditPregnFragment;
import com.mivaro.fetal_music.fragment.FeedbackFragment;
import com.mivaro.fetal_music.fragment.FetalRankFragment;
import com.mivaro.fetal_music.fragment.FmFragment;
import com.mivaro.fetal_music.fragment.IndividualFragment;
import com.mivaro.fetal_music.fragment.SetFragment;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.Logger;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 程序的主activity页，发现页，胎乐排行榜页，我的界面
 * 
 */
public class MainTabActivity extends BaseFragmentActivity
{

    /** tag */
    String tag = "MainTabActivity";

    /**
     * Each fragment field starts null and is created on first use in switchFragment; later switches
     * reuse the same instance.
     */
    private FmFragment fmFragment = null;

    private FetalRankFragment rankFragment = null;

    private IndividualFragment individualFragment = null;

    private AboutFragment aboutFragment = null;

    private AppListFragment appListFragment = null;

    private FeedbackFragment feedbackFragment = null;

    private CollectionListFragment collectionFragment = null;

    private BabyInfoFragment babyInfoFragment = null;

    private EditPregnFragment editPregnFragment = null;

    private SetFragment setFragment = null;

    private DownListFragment downListFragment = null;

    /**
     * Holds one class name per transaction that switchFragment adds to the back stack. popBackStack
     * removes the last one on each back press so the two stay in step.
     */
    public ArrayList<String> backStackTags = new ArrayList<String>();

    /**
     * Set in setupState from getSupportFragmentManager and null until then.
     */
    public FragmentManager fragmentManager;

    public boolean fmListLoaded = false;

    public int currentStage = 1;

    /**
     * Static so that ExitResetTask, running on a Timer thread, can clear it; true means a first
     * exit press came less than 2000 ms ago.
     */
    static Boolean exiting = false;

    /** 网络状态变化 */
    public BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /** 更新下载列表 */
    private BroadcastReceiver downloadListReceiver = new UpdateListReceiver(this);

    /**
     * Started on a new thread by syncUser, and only when the user's login state is non-zero.
     */
    private Runnable syncRunnable = new UpdateUserRunnable(this);

    /** 用于收藏/取消本地播放列表的状态 */
    private Runnable favouriteRunnable = new FavourRunnable(this);

    private final int msgFavAdded = 6666;

    private final int msgFavAddFailed = 6667;

    private final int msgFavRemoved = 6668;

    private final int msgFavRemoveFailed = 6669;

    private final int msgNetError = 6670;

    /**
     * The song to add to or remove from favourites; handleClick sets it together with favouriteUrl
     * just before starting favouriteRunnable.
     */
    FetalMusic favouriteMusic;

    /**
     * Chosen by handleClick: the insert address when the user has no favourite record for the
     * song, the delete address otherwise.
     */
    String favouriteUrl;

    Handler favourHandler = new MainHandler(this);

    /** 关闭系统对话框广播 */
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    /**
     * 配置友盟自动更新
     */
    private void checkUpdate()
    {
        // Checks may run on any network type, and the agent's own popup is off, so the listener
        // set below decides what the user sees.
        com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
        com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);

        // The listener is set before update() starts the check so that it receives the response.
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));

        com.umeng.update.UmengUpdateAgent.update(this);

    }

    /**
     * 已登录时启动同步线程
     */
    private void syncUser()
    {
        // Any non-zero login state starts the sync, while the favourite button requires the value
        // to be exactly 1.
        if (BaseApplication.getInstance().user.getLogin_state() != 0)
        {
            new Thread(syncRunnable).start();
        }
    }

    /**
     * 根据页面索引切换显示的fragment
     * 
     * @param page 页面索引
     */
    public void switchFragment(int page)
    {
        // Every case follows one pattern: create the fragment once, record its class name, replace
        // the container content, add the transaction to the back stack and commit. An index
        // outside 0 to 10 does nothing, and the transaction begun here is then never committed.
        FragmentTransaction transact = fragmentManager.beginTransaction();
        switch (page)
        {
            case 0:
                if (fmFragment == null)
                {
                    fmFragment = new FmFragment();
                }
                // The tag is added with each back-stack entry so the list grows by one per switch,
                // and popBackStack removes one per back press. Switching again to an instance that
                // is already shown still adds a new entry and tag.
                backStackTags.add(fmFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, fmFragment);
                transact.addToBackStack(null);
                // commit() is asynchronous, so the entry count that popBackStack(false) logs just
                // below may not yet include this transaction.
                transact.commit();
                // With false, popBackStack only moves focus to the sliding panel and logs the
                // count; it neither pops nor exits.
                popBackStack(false);
                break;
            case 1:
                if (rankFragment == null)
                {
                    rankFragment = new FetalRankFragment();
                }
                backStackTags.add(rankFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, rankFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;

            case 2:
                if (individualFragment == null)
                {
                    individualFragment = new IndividualFragment();
                }
                backStackTags.add(individualFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, individualFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 3:
                if (aboutFragment == null)
                {
                    aboutFragment = new AboutFragment();
                }
                backStackTags.add(aboutFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, aboutFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 4:
                if (appListFragment == null)
                {
                    appListFragment = new AppListFragment();
                }
                backStackTags.add(appListFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, appListFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 5:
                if (collectionFragment == null)
                {
                    collectionFragment = new CollectionListFragment();
                }
                backStackTags.add(collectionFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, collectionFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 6:
                if (downListFragment == null)
                {
                    downListFragment = new DownListFragment();
                }
                // The static currentTab is reset to 0 on every switch to this page, so the value
                // left by an earlier visit is not carried over.
                DownListFragment.currentTab = 0;
                backStackTags.add(downListFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, downListFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 7:
                if (feedbackFragment == null)
                {
                    feedbackFragment = new FeedbackFragment();
                }
                backStackTags.add(feedbackFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, feedbackFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 8:
                if (editPregnFragment == null)
                {
                    editPregnFragment = new EditPregnFragment();
                }
                backStackTags.add(editPregnFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, editPregnFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 9:
                if (babyInfoFragment == null)
                {
                    babyInfoFragment = new BabyInfoFragment();
                }
                // The static isEditing flag is cleared on every switch, so an editing state left
                // from an earlier visit is not carried over.
                BabyInfoFragment.isEditing = false;
                backStackTags.add(babyInfoFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, babyInfoFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            case 10:
                if (setFragment == null)
                {
                    setFragment = new SetFragment();
                }
                backStackTags.add(setFragment.getClass().getName());
                transact.replace(R.id.realtabcontent, setFragment);
                transact.addToBackStack(null);
                transact.commit();
                popBackStack(false);
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed and returns true: an expanded sliding panel is collapsed first,
        // and only with a collapsed panel does back pop a fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (slidingPanel.isExpanded())
            {
                slidingPanel.collapsePane();
            }
            else
            {
                popBackStack(true);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理返回按钮事件
     */
    public void popBackStack(boolean isBack)
    {
        // Focus moves to the sliding panel on every call, including the calls from switchFragment
        // that pass false.
        this.slidingPanel.requestFocus();
        Logger.logInfoWithTag(tag, "fm.getBackStackEntryCount() == " + fragmentManager.getBackStackEntryCount());
        // Example: after switching from page 0 to page 1 the stack holds 2 entries, so back pops
        // to page 0. One more back finds 1 entry and calls finish, which starts the two-press
        // exit.
        if (fragmentManager.getBackStackEntryCount() <= 1 && isBack)
        {
            finish();
            return;
        }
        else
        {
            if (isBack)
            {
                if (this.inputMethodManager != null)
                {
                    // The keyboard is hidden using currentTime's window token; any view attached
                    // to the window can supply the token.
                    this.inputMethodManager.hideSoftInputFromWindow(this.currentTime.getWindowToken(), 0);
                }
                // The size check keeps an empty list from throwing if the tags and the back stack
                // have drifted apart.
                if (backStackTags.size() > 0)
                {
                    backStackTags.remove(backStackTags.size() - 1);
                }
            }
            if (isBack)
            {
                // popBackStackImmediate performs the pop at once instead of scheduling it.
                fragmentManager.popBackStackImmediate();
            }
        }
    }

    @Override
    protected void handleClick(View v)
    {
        Intent i = new Intent();
        switch (v.getId())
        {
            case R.id.header_layout:
                // Falls through to play_or_pause, so a tap on the info area flips the toggle (a tap
                // on the toggle flips it itself) and also plays or pauses.
                playToggle.setChecked(!playToggle.isChecked());
            case R.id.play_toggle:
            case R.id.play_or_pause:
                // userSwitched is a shared flag on BaseFragmentActivity; when it is true this
                // press pauses playback, stops the progress timer and shows the play icon.
                if (userSwitched)
                {
                    userSwitched = false;
                    if (playService != null)
                    {
                        playService.pause();
                        stopProgressTimer();
                        playButton.setImageResource(R.drawable.play_button);
                    }
                }
                else
                {
                    // userSwitched is set before loading so that PlayerHandler starts the progress
                    // timer when message 21 brings the duration; autoPlay is cleared here and set
                    // again by that message.
                    userSwitched = true;
                    autoPlay = false;
                    if (!isServiceBound)
                    {
                        // With no bound service, binding starts on a separate thread, and
                        // PlayerServiceConnection calls loadCurrent(false) once the service
                        // connects.
                        new DefaultServiceBindThread(this).start();
                    }
                    else
                    {
                        if (playService != null)
                        {
                            // The service is already bound, so the current track is loaded with
                            // true, unlike the false passed on connection.
                            playService.loadCurrent(true);
                        }
                    }
                    playButton.setImageResource(R.drawable.stop_button);
                }
                break;
            case R.id.music_play_mode:
                // next() gives the following mode, and the icon and toast below are then chosen
                // for that new mode.
                playMode = playMode.next(
                        playMode);
                switch (playMode)
                {
                    case ORDER:
                        playModeButton.setImageResource(R.drawable.order_button);
                        Toast.makeText(this, getString(R.string.orderCycle), Toast.LENGTH_SHORT).show();
                        break;
                    case SHUFFLE:
                        playModeButton.setImageResource(R.drawable.suiji_button);
                        Toast.makeText(this, getString(R.string.ranCycle), Toast.LENGTH_SHORT).show();
                        break;
                    case SINGLECYCLE:
                        playModeButton.setImageResource(R.drawable.single_button);
                        Toast.makeText(this, getString(R.string.dangCycle), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                // The mode is saved as an index under the playmode preference: ORDER 0, SHUFFLE 1,
                // SINGLECYCLE 2, and any other mode 0.
                int modeIndex = 0;
                if (playMode == PlayMode.ORDER)
                {
                    modeIndex = 0;
                }
                else if (playMode == PlayMode.SHUFFLE)
                {
                    modeIndex = 1;
                }
                else if (playMode == PlayMode.SINGLECYCLE)
                {
                    modeIndex = 2;
                }
                prefs.putInt("playmode", modeIndex);
                // Without a service the mode is only saved, and PlayerServiceConnection applies
                // playMode when the service connects.
                if (playService != null)
                {
                    playService.setPlayMode(playMode);
                }
                break;
            case R.id.music_download:
                // A null or empty playlist makes the button do nothing; otherwise
                // PlayMusicService.currentPosition must be a valid index into playlist.
                if (playlist != null && playlist.size() > 0) {
                    if (!NetworkUtils.isNetworkAvailable(this))
                    {
                        ToastUtil.replaceToast(this, this.getString(R.string.net_realy));
                        return;
                    }
                    // The DAO's state for the current song picks the path. A value of -1 first
                    // inserts a new FetalDown record, 100 only shows a toast, and every value
                    // other than 100, including -1, queues a download task.
                    int state = BaseApplication.getInstance().fetalDownDao.getDownStateInt(playlist.get(PlayMusicService.currentPosition).getSong_id());
                    if (state == -1)
                    {
                        FetalMusic music = playlist.get(PlayMusicService.currentPosition);
                        FetalDown down = new FetalDown();
                        down.setAlbum(music.getAlbum());
                        down.setArtist(music.getArtist());
                        down.setBrief(music.getBrief());
                        down.setCover_url(music.getCover_url());
                        down.setDownload_url(music.getDownload_url());
                        down.setSong_id(music.getSong_id());
                        down.setTitle(music.getTitle());
                        down.setDown_state((short) 0);
                        down.setCurrent_state((short) 0);
                        // The local path is the music directory plus the file name taken from the
                        // download URL.
                        down.setLocal_url(FileStorage.getMusicDir() + File.separator + FileStorage.getFileName(music.getDownload_url()));
                        BaseApplication.getInstance().fetalDownDao.insertDown(down);
                        // The update_list broadcast reaches downloadListReceiver, which initData
                        // registers for that action.
                        Intent in = new Intent("update_list");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                    }
                    Logger.logError(tag, "state == " + state);
                    // 100 表示已下载完成
                    if (state != 100)
                    {

                        // addTask returns -1 on failure, which shows the error toast; any other id
                        // shows the queued hint.
                        long id = DownloadManager.getInstance().addTask(this,
                                playlist.get(PlayMusicService.currentPosition).getDownload_url(),
                                new File(FileStorage.getMusicDir()));
                        if (id == -1)
                        {
                            Toast.makeText(this, this.getString(R.string.dialog_down_error),
                                    Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(this, this.getString(R.string.dialog_down_hint),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    else if (state == 100)
                    {
                        Toast.makeText(this, this.getString(R.string.already_down),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.play_next:
                playNext(-1);
                break;
            case R.id.play_prev:
                playPrevious(-1);
                break;
            case R.id.music_menu:
                // Sharing needs a network; the song id, title, cover URL and artist go to
                // WXEntryActivity as extras.
                if (!NetworkUtils.isNetworkAvailable(this))
                {
                    ToastUtil.replaceToast(this, this.getString(R.string.net_realy));
                    return;
                }
                // As with download, an empty or null playlist has nothing to share.
                if (playlist == null || playlist.size() <= 0) {
                    return;
                }
                FetalMusic fetalMusic = playlist.get(PlayMusicService.currentPosition);
                i = new Intent(this, WXEntryActivity.class);
                i.putExtra("song_id", fetalMusic.getSong_id());
                i.putExtra("title", fetalMusic.getTitle());
                i.putExtra("img", fetalMusic.getCover_url());
                i.putExtra("content", fetalMusic.getArtist());
                this.startActivity(i);
                overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                break;
            case R.id.music_favour:
                if (!NetworkUtils.isNetworkAvailable(this))
                {
                    ToastUtil.replaceToast(this, this.getString(R.string.net_realy));
                    return;
                }
                if (playlist == null || playlist.size() <= 0) {
                    return;
                }
                // Only login state 1 may toggle a favourite; any other state opens LoginActivity
                // with the current song as an extra.
                if (BaseApplication.getInstance().user.getLogin_state() == 1)
                {
                    // A null lookup means the user has no favourite record for this song, so the
                    // press adds it; a found record makes the press remove it.
                    if (BaseApplication.getInstance().favourDao.findByUserAndSong(
                            BaseApplication.getInstance().user.getUser_account(),
                            playlist.get(PlayMusicService.currentPosition).getSong_id()) == null)
                    {
                        // The song's favourite_state in the playlist changes at once, before the
                        // background request runs.
                        playlist.get(PlayMusicService.currentPosition).setFavourite_state(1);
                        favouriteMusic = null;
                        favouriteMusic = playlist.get(PlayMusicService.currentPosition);
                        favouriteUrl = "http://music.example/music/insertFav.htm?";
                        // favouriteMusic and favouriteUrl are written before the thread starts,
                        // and Thread.start makes those writes visible to the new thread.
                        new Thread(this.favouriteRunnable).start();
                    }
                    else
                    {
                        playlist.get(PlayMusicService.currentPosition).setFavourite_state(0);
                        favouriteMusic = playlist.get(PlayMusicService.currentPosition);
                        favouriteUrl = "http://music.example/music/deleteFav.htm?";
                        new Thread(this.favouriteRunnable).start();
                    }
                }
                else
                {
                    i = new Intent(this, LoginActivity.class);
                    i.putExtra("music", playlist.get(PlayMusicService.currentPosition));
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData()
    {
        // Page 0 is shown next, and switchFragment depends on fragmentManager, which setupState
        // assigns.
        checkUpdate();
        // 设置切换fragment
        this.switchFragment(0);
        // The stored pregn_numbers value grows by one on each initData run and is written back by
        // updateAll below.
        long pregnNumbers = BaseApplication.getInstance().user.getPregn_numbers() + 1L;
        // Each DAO and the user on the application object is created only when null, so a later
        // run reuses the existing ones.
        if(BaseApplication.getInstance().fetalDownDao == null){
            BaseApplication.getInstance().fetalDownDao = new FetalDownDao();   
        }
        if(BaseApplication.getInstance().favourDao == null){
            BaseApplication.getInstance().favourDao = new FavourDao();
        }
        if(BaseApplication.getInstance().userDao == null){
            BaseApplication.getInstance().userDao = new PrenatalUserDao();
        }
        if(BaseApplication.getInstance().user == null){
            BaseApplication.getInstance().user =  BaseApplication.getInstance().userDao.queryUser();
        }
        BaseApplication.getInstance().user.setPregn_numbers(pregnNumbers);
        BaseApplication.getInstance().userDao.updateAll(BaseApplication.getInstance().user);
        this.syncUser();
        List<FetalDown> list = BaseApplication.getInstance().fetalDownDao.findNotCompleted();
        for (FetalDown temp : list)
        {
            // 启动时重置下载列表中歌曲的下载状态
            BaseApplication.getInstance().fetalDownDao.updateCurrentStateBySongId(temp.getSong_id(), (short) 1);
        }
        // Local broadcasts with the update_list action, such as the one sent after a download
        // record is inserted, refresh the download list.
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_list");
        LocalBroadcastManager.getInstance(this).registerReceiver(
                downloadListReceiver, filter);
        IntentFilter wifiFilter = new IntentFilter();
        // A context-registered receiver for connectivity changes; onDestroy unregisters it and
        // then nulls the field.
        wifiFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, wifiFilter);
    }

    @Override
    protected void setupState()
    {
        this.setSlidingEnabled(true);
        // fragmentManager is assigned here, so this must run before any switchFragment or
        // popBackStack call.
        fragmentManager = this.getSupportFragmentManager();
        ((BaseApplication) this.getApplication()).pushActivity(this);
        // The system-dialog close broadcast is received for as long as the activity lives;
        // onDestroy unregisters it.
        this.registerReceiver(this.closeDialogReceiver,
                new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    @Override
    protected void setupViews()
    {

    }

    /* (non-Javadoc)
    * @see android.app.Activity#onDestroy()
    */
    @Override
    protected void onDestroy()
    {
        // Each receiver is unregistered through the manager it was registered with:
        // LocalBroadcastManager for the download list, and the context for the other two.
        if (downloadListReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    downloadListReceiver);
        }
        if (networkReceiver != null)
        {
            unregisterReceiver(networkReceiver);
            // Nulled after unregistering, so the null check above skips it on any later call.
            networkReceiver = null;
        }
        if (closeDialogReceiver != null)
        {
            unregisterReceiver(closeDialogReceiver);
        }
        super.onDestroy();
    }

    /**
     * 重写父类关闭方法，改为双击退出
     */
    @Override
    public void finish()
    {
        // finish() never closes the activity directly; every call, including the one popBackStack
        // makes at the last entry, goes through the two-press exit.
        exitApp();
    }

    /**
     * 退出app
     */
    private void exitApp()
    {
        // Example: back at 0 s sets the flag, shows the exit toast and schedules the reset for
        // 2000 ms later. Back at 1.5 s finds the flag set and exits, while back at 2.5 s only
        // shows the toast again.
        if (!exiting)
        {
            exiting = true;
            ToastUtil.showToast(this,
                    getString(R.string.exit));
            new Timer().schedule(new ExitResetTask(this), 2000);
        }
        else
        {
            // All activities the application tracks are finished, then the process is killed and
            // the VM exits.
            BaseApplication.getInstance().finishAllActivities();
            Process.killProcess(Process.myPid());
            System.exit(0);
            finish();
            super.finish();
        }
    }

    @Override
    protected void setupListeners()
    {
    }
}
