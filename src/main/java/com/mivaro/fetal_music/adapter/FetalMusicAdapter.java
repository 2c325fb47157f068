/*
 * Backs a song list: each row shows title, artist and a cover loaded asynchronously, and the row
 * at the selected position is highlighted. The row's more button gets a SongMenuClickListener for
 * that song. Every PlaybackListener callback acts on the song at the given position and ends by
 * dismissing the option dialog: onStop adds a favourite or opens login, onPause removes one,
 * onNext queues a download, onPrevious opens sharing and onSeek pauses a download. Favourite
 * changes run on a new thread through FavouriteRequestTask, which reads selectedMusic, requestUrl
 * and userId from this adapter and reports back through the handler.
 */
package com.mivaro.fetal_music.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlaybackListener;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.ImageLoadCallback;
import com.mivaro.fetal_music.manager.ImageLoader;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.widget.CircleImageView;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.util.ArrayList;

public class FetalMusicAdapter extends BaseAdapter implements
		PlaybackListener {

	Context context;
	/**
	 * selectedMusic, requestUrl and userId are what FavouriteRequestTask reads when its thread
	 * starts, so they must be set before start() is called.
	 */
	FetalMusic selectedMusic;
	ArrayList<FetalMusic> musicList;
	/**
	 * A userId of 0 is treated as no logged-in user: no request is sent, and adding a favourite
	 * opens the login screen instead.
	 */
	long userId;
	String requestUrl;

	private int selectedPosition = 0;
	private ImageLoader imageLoader;
	private ImageLoadCallback imageCallback = new CoverImageCallback(this);
	/**
	 * One Runnable instance is reused; each action wraps it in a fresh Thread.
	 */
	private Runnable favouriteTask = new FavouriteRequestTask(this);

	/**
	 * FavouriteRequestTask sends 6666 after an add, 6667 after a rejected add, 6668 after a remove,
	 * 6669 after a rejected remove or an unreadable reply, and 6670 with the error message on an
	 * exception.
	 */
	private final int msgAddOk = 6666;
	private final int msgFavAddFailed = 6667;
	private final int msgFavRemoved = 6668;
	private final int msgFavRemoveFailed = 6669;
	private final int msgException = 6670;
	Handler handler = new ToastHandler(this);

	DialogManager actionHelper;
	int mode = 0;

	public FetalMusicAdapter(Context context, ArrayList<FetalMusic> musicList) {
		super();
		this.context = context;
		this.musicList = musicList;

		imageLoader = new ImageLoader(context);
		actionHelper = new DialogManager(context);
		// The shared DAOs and user on the application object are created only while still null, so
		// a second adapter reuses the existing ones.
		if (BaseApplication.getInstance().fetalDownDao == null) {
			BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
		}
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}

		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (BaseApplication.getInstance().user == null) {
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
		}
	}

	@Override
	public void onPlay(int position) {
	}

	@Override
	public void onPause(int position) {
		// Each network action first checks that downloads are allowed; if not, it shows a toast,
		// closes the dialog and does nothing else.
		if (!NetworkUtils.isDownloadAllowed(context)) {
			ToastUtil.showToast(context, context
					.getString(R.string.tips_cannot_download_network));
			actionHelper.dismissOptionDialog();
			return;
		}

		// Without a user, removal is silently skipped, but the dialog still closes.
		if (userId != 0) {
			selectedMusic = musicList.get(position);
			requestUrl = "http://api.example/music/deleteFav.htm?";
			new Thread(favouriteTask).start();
		}

		actionHelper.dismissOptionDialog();
	}

	@Override
	public void onStop(int position) {
		if (!NetworkUtils.isDownloadAllowed(context)) {
			ToastUtil.showToast(context, context
					.getString(R.string.tips_cannot_download_network));
			actionHelper.dismissOptionDialog();
			return;
		}
		selectedMusic = null;
		if (userId != 0) {
			selectedMusic = musicList.get(position);
			requestUrl = "http://api.example/music/insertFav.htm?";
			new Thread(favouriteTask).start();
		} else {
			Intent intent = new Intent(context, LoginActivity.class);
			FetalMusic music = musicList.get(position);
			intent.putExtra("music", music);
			context.startActivity(intent);
		}
		actionHelper.dismissOptionDialog();
	}

	@Override
	public void onNext(int position) {
		if (!NetworkUtils.isDownloadAllowed(context)) {
			ToastUtil.showToast(context, context
					.getString(R.string.tips_cannot_download_network));
			actionHelper.dismissOptionDialog();
			return;
		}
		ToastUtil.showToast(context, context
				.getString(R.string.tips_download_join_list));
		// The download itself runs later as a DownloadRunnable through the handler; the toast is
		// shown before it is queued.
		handler.post(new DownloadRunnable(this, position));
		actionHelper.dismissOptionDialog();
	}

	@Override
	public void onPrevious(int position) {

		if (!NetworkUtils.isDownloadAllowed(context)) {
			ToastUtil.showToast(context, context
					.getString(R.string.tips_cannot_download_network));
			actionHelper.dismissOptionDialog();
			return;
		}
		FetalMusic music = musicList.get(position);
		// Sharing passes song id, title, cover URL and artist as extras; the cast below requires
		// context to be an Activity.
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("song_id", music.getSong_id());
		intent.putExtra("title", music.getTitle());
		intent.putExtra("img", music.getCover_url());
		intent.putExtra("content", music.getArtist());
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
		actionHelper.dismissOptionDialog();
	}

	@Override
	public void onSeek(int position) {
		// The menu's pause: the record is marked paused (1) and its download task removed.
		FetalMusic music = musicList.get(position);
		// Unlike the other actions, this one has no network check.
		BaseApplication.getInstance().fetalDownDao.updateCurrentStateBySongId(music.getSong_id(), (short) 1);
		DownloadManager.getInstance().removeTask(music.getDownload_url());
		actionHelper.dismissOptionDialog();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return musicList == null ? 0 : musicList.size();
	}

	@Override
	public Object getItem(int position) {
		return musicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankItemViewHolder holder;
		// Rows are recycled: views are looked up once and kept in a holder stored as the view's
		// tag.
		if (convertView == null) {
			holder = new RankItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.favour_item, null);

			holder.rowContainer = (LinearLayout) convertView
					.findViewById(R.id.ll_song_info);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_fetalMusic_name);
			holder.artistText = (TextView) convertView
					.findViewById(R.id.tv_fetalMusic_title);
			holder.moreButton = (ImageView) convertView
					.findViewById(R.id.iv_fetalMusic_more);
			holder.avatarImage = (CircleImageView) convertView
					.findViewById(R.id.iv_fetalMusic_avatar);
			holder.hotIcon = (ImageView) convertView
					.findViewById(R.id.iv_fetalMusic_hot);
			convertView.setTag(holder);
		} else {
			holder = (RankItemViewHolder) convertView.getTag();
		}
		holder.avatarImage.setVisibility(View.VISIBLE);
		holder.hotIcon.setVisibility(View.GONE);
		FetalMusic music = musicList.get(position);
		holder.nameText.setText(music.getTitle());
		holder.artistText.setText(music.getArtist());
		// The default image is set before the asynchronous load, so a recycled row does not keep
		// the previous song's cover while the new one loads.
		holder.avatarImage.setImageResource(R.drawable.item_radio_default);
		imageLoader.displayImage(music.getCover_url(), imageCallback,
				holder.avatarImage, 2);
	
		// Only one row is highlighted; setSelectedPosition changes which one, but the list redraws
		// only when the caller refreshes it.
		if (selectedPosition == position) {
			holder.rowContainer.setBackgroundColor(context.getResources()
					.getColor(R.color.item_selected));
		} else {
			holder.rowContainer.setBackgroundColor(context.getResources()
					.getColor(R.color.transparent));
		}
		
		//点击更多按钮
		holder.moreButton.setOnClickListener(new SongMenuClickListener(this,
				music, position));

		return convertView;
	}
}
