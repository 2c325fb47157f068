/*
 * Binds each FetalDown in the caller's list to a row of the download queue. Each row shows a
 * failed, waiting, paused or in-progress state, which is read from fetalDownDao by song id. The
 * constructor registers a receiver for the update broadcast and fills in any missing DAOs and the
 * user on the BaseApplication singleton; getView and the actions rely on these. Option choices
 * come back through the PlaybackListener methods. onPause and onStop post favourite changes on a
 * new thread through DownRequestTask, and DownResultHandler turns the result codes into toasts.
 * onPrevious opens WXEntryActivity, and onSeek deletes the download and sends code 2001 to
 * updateHandler.
 */
package com.mivaro.fetal_music.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlaybackListener;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.fragment.DownListFragment;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.multidownload.DownloadManager;
import com.mivaro.fetal_music.manager.multidownload.MultiDownloadTask;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.util.FileStorage;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.widget.HoloCircularProgressBar;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownListAdapter extends BaseAdapter implements PlaybackListener {
	/**
	 * DownRequestTask posts these result codes to handler, and DownResultHandler matches them:
	 * added, add refused, removed, remove refused and request failure.
	 */
	private final int msgFavAdded = 6666;
	private final int msgFavAddFailed = 6667;
	private final int msgFavRemoved = 6668;
	private final int msgFavRemoveFailed = 6669;
	private final int msgNetError = 6670;
	/**
	 * onPrevious casts this to Activity, so that action needs the adapter to be built with an
	 * Activity context.
	 */
	Context context;
	DialogManager dialogHelper;
	List<FetalDown> downs;
	/**
	 * getView fills this with the holder last bound to each download. A recycled row leaves its
	 * holder under the earlier item as well, so several keys can share one holder.
	 */
	Map<FetalDown, DownloadViewHolder> holderMap = null;
	/**
	 * The Handler is created with the adapter, so results from the worker thread are delivered on
	 * the looper of the thread that built the adapter.
	 */
	Handler handler = new DownResultHandler(this);
	/**
	 * DownRequestTask reads requestUrl, selectedDown and userId when its thread starts, and each
	 * action sets them before starting the thread.
	 */
	String requestUrl = null;
	/**
	 * Zero means no logged-in user. The favourite actions then open LoginActivity instead of
	 * sending a request.
	 */
	long userId;
	/**
	 * The caller supplies this handler, and it receives code 2001 after a download is deleted.
	 */
	Handler updateHandler;
	private BroadcastReceiver updateReceiver;
	/**
	 * One Runnable is shared by every request thread; each run takes the adapter fields as they
	 * are at that moment.
	 */
	private Runnable requestTask = new DownRequestTask(this);
	FetalDown selectedDown;

	public DownListAdapter(Context context, List<FetalDown> list,
			Handler updateHandler) {
		// The receiver is registered with the constructor argument before this.context is set. It
		// is also stored in DownListFragment.serviceReceiver.
		this.updateReceiver = new DownloadProgressReceiver(this);
		DownListFragment.serviceReceiver = updateReceiver;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.mivaro.fetal_music.update");
		context.registerReceiver(this.updateReceiver, intentFilter);

		this.context = context;
		this.downs = list;
		this.updateHandler = updateHandler;
		this.dialogHelper = new DialogManager(context);
		this.holderMap = new HashMap<FetalDown, DownloadViewHolder>();
		// Missing DAOs are created once on the application object. getView and onSeek use
		// fetalDownDao, and DownRequestTask uses favourDao.
		if (BaseApplication.getInstance().fetalDownDao == null) {
			BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
		}
		if (BaseApplication.getInstance().favourDao == null) {
			BaseApplication.getInstance().favourDao = new FavourDao();
		}
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		// The user is loaded from the database only when none is cached yet.
		if (BaseApplication.getInstance().user == null)
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
	}

	/**
	 * Converts bytes to megabytes with one decimal, using DecimalFormat's default half-even
	 * rounding, then appends the unit M. The #.0 pattern drops the leading zero below 1 MB: 524288
	 * bytes formats as .5, which the check turns into 0.5. 3145728 gives 3.0, and 0 gives 0.0.
	 */
	public String formatSize(long size) {
		String str = new DecimalFormat("#.0").format(size / 1048576.0D)
				+ "	M";
		if (str.lastIndexOf(".") == 0) {
			str = "0" + str;
		}
		return str;
	}

	public int getCount() {
		return this.downs == null ? 0 : this.downs.size();
	}

	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates the row views and tags them on first use, then reuses the tagged DownloadViewHolder
	 * afterwards. Title, state and listeners are set on every bind, so a recycled row keeps
	 * nothing from its former item.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		DownloadViewHolder holder = null;
		if (convertView == null) {
			holder = new DownloadViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.adapter_down_loading, null);
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.adapter_loading_name));
			holder.moreButton = ((ImageView) convertView
					.findViewById(R.id.adapter_loading_img));
			holder.stateText = ((TextView) convertView
					.findViewById(R.id.adapter_current_state));
			holder.stateIcon = ((ImageView) convertView
					.findViewById(R.id.adapter_current_img));
			holder.percentText = ((TextView) convertView
					.findViewById(R.id.adapter_current_percent));
			holder.progressBar = ((HoloCircularProgressBar) convertView
					.findViewById(R.id.adapter_current_progress));
			convertView.setTag(holder);
		} else {
			holder = (DownloadViewHolder) convertView.getTag();
		}
		FetalDown down = this.downs.get(position);
		this.holderMap.put(down, holder);
		holder.titleView.setText(down.getTitle());
		// State -1 is failed, 0 is waiting, 1 is paused, and any other value is downloading, as
		// the texts below show.
		short state = BaseApplication.getInstance().fetalDownDao
				.getCurrentStateBySongId(down.getSong_id());
		holder.progressBar.setMarkerEnabled(false);
		holder.progressBar.setThumbEnabled(true);
		// Failed: the text reads download failed, tap to retry, and the progress views are hidden.
		if (state == -1) {
			holder.percentText.setText("");
			holder.percentText.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.stateIcon.setBackgroundResource(R.drawable.downlist_error);
			holder.stateText.setText("下载失败" + " 点击重试");
			holder.stateIcon.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			holder.percentText.setText("");
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
			// Progress is still set on the hidden bar. down_state is a percentage, so 40 becomes
			// 0.4.
			holder.progressBar.setProgress(down.getDown_state() / 100.0F);
			holder.stateIcon.setBackgroundResource(R.drawable.downlist_wait);
			holder.stateText.setText("等待下载中...");
			holder.stateIcon.setVisibility(View.VISIBLE);
		} else if (state == 1) {
			holder.percentText.setText("");
			holder.progressBar.setVisibility(View.GONE);
			holder.progressBar.setProgress(down.getDown_state() / 100.0F);
			holder.percentText.setVisibility(View.GONE);
			holder.stateIcon.setBackgroundResource(R.drawable.downlist_pause);
			holder.stateText.setText("已暂停" + " 点击继续下载");
			holder.stateIcon.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.VISIBLE);
			// The percent comes from the DAO, with -1 shown as 0, while the size line below uses
			// the model's down_state, so the two figures come from different sources.
			holder.percentText.setText(String
					.valueOf(BaseApplication.getInstance().fetalDownDao
							.getDownStateInt(down.getSong_id()) == -1 ? 0
							: BaseApplication.getInstance().fetalDownDao
									.getDownStateInt(down.getSong_id())));
			holder.percentText.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
			// Multiplying before dividing keeps precision. 5242880 bytes at 40 gives 2097152
			// bytes, shown as 2.0 M of 5.0 M, and long division drops any remainder.
			long downLength = down.getTotal_length()
					* down.getDown_state() / 100L;
			holder.stateText.setText(formatSize(downLength) + "/"
					+ formatSize(down.getTotal_length()) + "  "
					+ "点击暂停");
		}
		// New listeners are built on each bind, so they hold this row's item, its position and the
		// state read above.
		holder.moreButton
				.setOnClickListener(new FavouriteClickListener(this,
						down, position));
		convertView.setOnClickListener(new DownloadClickListener(this, state,
				down));
		return convertView;
	}

	public void onNext(int position) {
	}

	/**
	 * Asks the server to remove the song at position from the user's favourites. With no network
	 * it only shows a toast and closes the dialog, and with userId zero it opens LoginActivity
	 * with the item instead. selectedDown and requestUrl are set before Thread.start, which makes
	 * them visible to the new thread. The dialog is closed on every path.
	 */
	public void onPause(int position) {
		if (!NetworkUtils.isNetworkAvailable(this.context)) {
			ToastUtil.showToast(this.context,
					this.context.getString(R.string.network_need_check));
			this.dialogHelper.dismissOptionDialog();
			return;
		}
		this.selectedDown = null;
		if (this.userId != 0L) {
			this.selectedDown = this.downs.get(position);
			this.requestUrl = "http://api.example/music/deleteFav.htm?";
			new Thread(this.requestTask).start();
		} else {
			Intent loginIntent = new Intent(this.context, LoginActivity.class);
			loginIntent.putExtra("down", this.downs.get(position));
			this.context.startActivity(loginIntent);
		}
		this.dialogHelper.dismissOptionDialog();

	}

	/**
	 * Follows the same flow as onPause but uses the insert URL, so on success DownRequestTask
	 * stores a local FetalFavour.
	 */
	public void onStop(int position) {
		if (!NetworkUtils.isNetworkAvailable(this.context)) {
			ToastUtil.showToast(this.context,
					this.context.getString(R.string.network_need_check));
			this.dialogHelper.dismissOptionDialog();
			return;
		}
		this.selectedDown = null;
		if (this.userId != 0L) {
			this.selectedDown = this.downs.get(position);
			this.requestUrl = "http://api.example/music/insertFav.htm?";
			new Thread(this.requestTask).start();
		} else {
			Intent loginIntent = new Intent(this.context, LoginActivity.class);
			loginIntent.putExtra("down", this.downs.get(position));
			this.context.startActivity(loginIntent);
		}
		this.dialogHelper.dismissOptionDialog();
	}

	public void onPlay(int position) {
	}

	/**
	 * Needs a network. It passes the song id, title, cover URL as img and artist as content to
	 * WXEntryActivity, then runs the bottom slide transition, which needs the context to be an
	 * Activity.
	 */
	public void onPrevious(int position) {
		if (!NetworkUtils.isNetworkAvailable(this.context)) {
			ToastUtil.showToast(this.context,
					this.context.getString(R.string.network_need_check));
			this.dialogHelper.dismissOptionDialog();
			return;
		}
		FetalDown down = this.downs.get(position);
		Intent intent = new Intent(this.context, WXEntryActivity.class);
		intent.putExtra("song_id", down.getSong_id());
		intent.putExtra("title", down.getTitle());
		intent.putExtra("img", down.getCover_url());
		intent.putExtra("content", down.getArtist());
		this.context.startActivity(intent);
		((Activity) this.context).overridePendingTransition(
				R.anim.bottom_in, R.anim.bottom_out);
		this.dialogHelper.dismissOptionDialog();
	}

	/**
	 * Removes the download at position everywhere: the DownloadManager task and thread records by
	 * URL, the DAO row by song id, the list entry and the file in the music directory. The URL and
	 * song id are read before downs.remove, because afterwards that position holds the next item.
	 * No network check is made.
	 */
	public void onSeek(int position) {
		String downloadUrl = this.downs.get(position).getDownload_url();
		DownloadManager.getInstance().removeTask(downloadUrl);
		new MultiDownloadTask().deleteThreads(downloadUrl);
		BaseApplication.getInstance().fetalDownDao
				.deleteBySongId(this.downs.get(position)
						.getSong_id());
		this.downs.remove(position);
		notifyDataSetChanged();
		// The file name is the text after the last separator, so a URL ending in /a/song.mp3
		// deletes song.mp3.
		String mp3Name = downloadUrl.substring(downloadUrl.lastIndexOf(File.separator) + 1,
				downloadUrl.length());
		FileStorage.deleteFiles(FileStorage.getMusicDir() + File.separator
				+ mp3Name, true);
		this.dialogHelper.dismissOptionDialog();
		// Code 2001 is sent to updateHandler only after the list, database and file changes are
		// done.
		Message message = Message.obtain();
		message.what = 2001;
		this.updateHandler.sendMessage(message);
	}

}
