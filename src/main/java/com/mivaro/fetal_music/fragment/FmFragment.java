/*
 * Shows the music list of the current pregnancy stage inside MainTabActivity and lets the user
 * step between stages. The stage lives in the activity's currentStage, which requestWeek changes
 * before posting a request whose result goes to FmHandler through MusicCallback. refreshWeek then
 * redraws the stage label and arrow images. On the first load initViews derives the stage from the
 * stored due date and loads data from the network or LoadFmThread; later loads only resync the
 * highlighted row. Tapping a row hands the list to the activity for playback, and
 * MusicChangeReceiver keeps the highlight on the playing item.
 */
package com.mivaro.fetal_music.fragment;

import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.adapter.FetalMusicAdapter;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalMusicDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.parser.MusicListParser;
import com.mivaro.fetal_music.util.DateUtil;
import com.mivaro.fetal_music.util.HttpUtil;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.service.MusicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the music for one pregnancy stage. The stage number is kept in MainTabActivity.currentStage,
 * and the buttons here keep it between 1 and 3.
 */
public class FmFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ListView musicListView;
	private Button prevWeekButton;
	private Button nextWeekButton;
	/**
	 * Package-visible so MusicChangeReceiver can move its highlighted row.
	 */
	FetalMusicAdapter adapter;
	private TextView weekText;
	private MusicChangeReceiver musicChangeReceiver;

	String activityTag = "MaintabActivity";
	// 1 加载下一阶段，-1 加载上一阶段，0 加载当前阶段
	int stageDelta = 0;
	protected ArrayList<String> names = new ArrayList<String>();
	/**
	 * The list handed to the adapter and, on a row tap, to the activity as the playlist; initViews
	 * compares its size with the pager's child count.
	 */
	ArrayList<FetalMusic> musics = new ArrayList<FetalMusic>();

	@Override
	protected View inflateLayout() {
		return inflater.inflate(R.layout.maintab_activity, null);
	}

	/**
	 * As a field initializer it runs at construction, so the handler exists before initViews or
	 * any click can post to it.
	 */
	Handler handler = new FmHandler(this);

	/**
	 * Steps currentStage by offset (1 forward, -1 back, anything else keeps it) before sending the
	 * request. The stage is therefore already changed while the request runs and stays changed
	 * even if it fails. Any exception is printed and not rethrown.
	 */
	private void requestWeek(int offset) {
		try {
			// The loading dialog is shown only while the fragment is attached, because it needs
			// the activity's resources.
			if (activity != null && isAdded()) {
				((MainTabActivity) activity).showLoadingDialog(activity
						.getResources().getString(R.string.waiting_message), true);
			}
			Map<String, String> params = new HashMap<String, String>();
			switch (offset) {
			// 加载下一阶段
			case 1:
				((MainTabActivity) activity).currentStage++;
				break;
			// 加载上一阶段
			case -1:
				((MainTabActivity) activity).currentStage--;
				break;
			}
			// The request sends the stage number under the "week" key, so stage 2 is sent as
			// week=2.
			params.put("week", String.valueOf(((MainTabActivity) activity).currentStage));
			HttpUtil.sendRequest(activity, executor, "http://music.example/music/musicWeek.htm", "post",
					new MusicListParser(),
					params, new MusicCallback(handler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only stages 1 to 3 change anything. Stage 1 shows weeks 1–12 with the back arrow in its
	 * disabled image, 2 shows 13–27 with both arrows active, and 3 shows 28–40 with the forward
	 * arrow disabled.
	 */
	final void refreshWeek() {
		switch (((MainTabActivity) activity).currentStage) {
		case 1:
			prevWeekButton.setBackgroundResource(R.drawable.listitle_left_disable);
			nextWeekButton
					.setBackgroundResource(R.drawable.listitle_right);
			weekText.setText(activity
					.getString(R.string.fm_title_start, 1, 12));
			break;
		case 2:
			prevWeekButton.setBackgroundResource(R.drawable.listitle_left);
			nextWeekButton
					.setBackgroundResource(R.drawable.listitle_right);
			weekText.setText(activity.getString(
					R.string.fm_title_mid, 13, 27));
			break;
		case 3:
			prevWeekButton.setBackgroundResource(R.drawable.listitle_left);
			nextWeekButton
					.setBackgroundResource(R.drawable.listitle_right_disable);
			weekText.setText(activity.getString(
					R.string.fm_title_end, 28, 40));
			break;
		}
	}

	@Override
	protected void loadData() {
		// The receiver of an earlier start is released before a new one takes its place.
		if (musicChangeReceiver != null) {
			broadcastManager.unregisterReceiver(musicChangeReceiver);
		}
		musicChangeReceiver = new MusicChangeReceiver(this);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.app_name);
		IntentFilter musicChangedFilter = new IntentFilter(
				"com.mivaro.fetal_music.musicchange");
		// The receiver is unregistered on the next start or in onDestroy.
		broadcastManager.registerReceiver(musicChangeReceiver,
				musicChangedFilter);
	}

	@Override
	protected void initViews() {
		prevWeekButton = (Button) rootView
				.findViewById(R.id.bt_left_of_play_bar_fm);
		nextWeekButton = (Button) rootView
				.findViewById(R.id.bt_right_of_play_bar_fm);
		weekText = (TextView) rootView.findViewById(R.id.tv_week);

		// The DAOs in BaseApplication are created here only when missing, so later code can assume
		// they exist.
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}

		if (BaseApplication.getInstance().fetalDownDao == null) {
			BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
		}

		// userDao has to exist before the user query below, which reads the user through it.
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}

		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
		}

		if (BaseApplication.getInstance().musicDao == null) {
			BaseApplication.getInstance().musicDao = new PrenatalMusicDao();
		}

		musicListView = (ListView) rootView.findViewById(R.id.list_play_fm);
		adapter = new FetalMusicAdapter(activity, musics);
		musicListView.setAdapter(adapter);
		musicListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// 未标记 fmListLoaded 时按预产期计算阶段并加载音乐数据，
		// 否则只同步列表的选中项
		if (((MainTabActivity) activity).fmListLoaded == false) {
			// An empty due date falls back to stage 1; otherwise DateUtil maps the parsed due date
			// to a stage.
			if (TextUtils.isEmpty(BaseApplication.getInstance().user.getPregn_day())) {
				((MainTabActivity) activity).currentStage = 1;
			} else {
				((MainTabActivity) activity).currentStage = DateUtil
						.stageOfPregnancy(DateUtil
								.parseDateMillis(BaseApplication.getInstance().user
										.getPregn_day()));
			}
			// With no network, the loading dialog is shown here and LoadFmThread loads the list
			// instead of the request.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				requestWeek(0);
			} else {
				if (activity != null && isAdded()) {
					((MainTabActivity) activity)
							.showLoadingDialog(activity.getResources()
									.getString(R.string.waiting_message), true);
				}
				new LoadFmThread(this).start();
			}
			// ShowTabRunnable is posted, so it runs after initViews returns.
			handler.post(new ShowTabRunnable(this));
		} else {
			int childCount = ((MainTabActivity) activity).bottomPager
					.getChildCount();
			// The selection is synced only when playingList is 0 and the list has at least as many
			// items as the pager has children. This keeps the pager index inside the list.
			if (BaseApplication.playingList == 0
					&& musics.size() >= childCount) {
				adapter.setSelectedPosition(((MainTabActivity) activity).bottomPager
						.getCurrentItem());
				adapter.notifyDataSetChanged();
			}
		}
		// This runs on both branches so the stage label always matches currentStage.
		refreshWeek();
	}

	@Override
	protected void setListeners() {
		musicListView.setOnItemClickListener(this);
		prevWeekButton.setOnClickListener(this);
		nextWeekButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		weekText.setOnClickListener(this);
	}

	/**
	 * Every clicked view is disabled at once and re-enabled 1000 ms later by EnableViewTask, which
	 * stops a quick second tap from firing within that second.
	 */
	@Override
	protected void handleClick(View v) {
		v.setEnabled(false);
		v.setClickable(false);
		switch (v.getId()) {
		case R.id.bt_right_of_play_bar_fm:
			// At the edge stage a toast replaces the request, so these buttons never move
			// currentStage outside 1 to 3.
			if (((MainTabActivity) activity).currentStage == 3) {
				ToastUtil.showToast(activity, getString(R.string.no_more_music),
						1500);
			} else {
				stageDelta = 1;
				requestWeek(stageDelta);
			}
			break;
		case R.id.bt_left_of_play_bar_fm:
			if (((MainTabActivity) activity).currentStage == 1) {
				ToastUtil.showToast(activity, getString(R.string.no_more_music),
						1500);
			} else {
				stageDelta = -1;
				requestWeek(stageDelta);
			}
			break;
		case R.id.leftbutton:
			((MainTabActivity) activity).switchFragment(1);
			break;
		case R.id.right_ib:
			((MainTabActivity) activity).switchFragment(2);
			break;
		}
		handler.postDelayed(new EnableViewTask(this, v), 1000);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (musicChangeReceiver != null && activity != null) {
			broadcastManager.unregisterReceiver(musicChangeReceiver);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is highlighted even when the fragment is detached; playback and playingList
		// change only while it is attached.
		adapter.setSelectedPosition(position);
		if (isAdded()) {
			// A tapped song starts as soon as it is prepared.
			MainTabActivity.userSwitched = true;
			((MainTabActivity) activity).setPlaylist(musics, position,
					getTrimesterText(((MainTabActivity) activity).currentStage), false);
			if (position == 0) {
				((MainTabActivity) activity).updateFavouriteState(0);
			}
			// Setting playingList to 0 lets MusicChangeReceiver and the pager sync in initViews
			// follow the playing item again.
			BaseApplication.playingList = 0;
			adapter.notifyDataSetChanged();
		}
	}
}
