/*
 * Shows each FetalDown of the caller's list as a row with title, album, a play icon and a more
 * button, and highlights the row at selectedPosition. The more button's FavourClickListener sets
 * userId and opens the option dialog, whose choices return to the PlaybackListener methods here.
 * Favourite add and remove run on a new thread through FavourRequestTask, and FavourResultHandler
 * shows the results as toasts. Delete is passed to updateHandler as code 2002, and onPrevious
 * opens WXEntryActivity.
 */
package com.mivaro.fetal_music.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.manager.ImageLoader;
import com.mivaro.fetal_music.model.FetalDown;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.util.List;

/**
 * Adapter for the downloaded songs list. Option dialog actions arrive through the PlaybackListener
 * callbacks, and each one closes the dialog when it is done.
 */
public class FavourListAdapter extends BaseAdapter implements PlaybackListener {
	/**
	 * FavourRequestTask posts these result codes, and FavourResultHandler matches them.
	 */
	private final int msgFavAdded = 6666;
	private final int msgFavAddFailed = 6667;
	private final int msgFavRemoved = 6668;
	private final int msgFavRemoveFailed = 6669;
	private final int msgNetError = 6670;
	Context context;
	/**
	 * -1 means no row is highlighted; setSelectedPosition changes it.
	 */
	private int selectedPosition = -1;
	DialogManager dialogHelper;
	private ImageLoader imageLoader;
	private List<FetalDown> downs;
	/**
	 * The handler is bound to the looper of the thread that builds the adapter, which is where the
	 * result toasts are shown.
	 */
	Handler handler = new FavourResultHandler(this);
	/**
	 * FavourRequestTask reads requestUrl, selectedDown and userId when its thread starts.
	 */
	String requestUrl = null;
	private Handler updateHandler;
	/**
	 * FavourClickListener writes this on each click of a row's more button; zero means no
	 * logged-in user.
	 */
	long userId;
	/**
	 * One Runnable is shared by all request threads.
	 */
	private Runnable requestTask = new FavourRequestTask(this);
	FetalDown selectedDown;

	public FavourListAdapter(Context context, List<FetalDown> list,
			Handler updateHandler) {
		this.context = context;
		this.downs = list;
		this.updateHandler = updateHandler;
		this.imageLoader = new ImageLoader(context);
		this.dialogHelper = new DialogManager(context);

		// Fills in missing DAOs and the cached user on the application object. FavourClickListener
		// reads the user and favourDao on each click.
		if (BaseApplication.getInstance().favourDao == null)
			BaseApplication.getInstance().favourDao = new FavourDao();
		if (BaseApplication.getInstance().userDao == null) {
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if (BaseApplication.getInstance().user == null)
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao
					.queryUser();
	}

	public int getCount() {
		return this.downs == null ? 0 : this.downs.size();
	}

	public Object getItem(int position) {
		return this.downs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates and tags a FavourItemHolder on first use and reuses it afterwards. Background,
	 * icons, texts and the more-button listener are set on every bind, so recycled rows carry
	 * nothing over.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		FavourItemHolder viewHolderItem;
		if (convertView == null) {
			viewHolderItem = new FavourItemHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.adapter_already_down, null);
			viewHolderItem.rootView = ((LinearLayout) convertView
					.findViewById(R.id.list_icon_text_layout));
			viewHolderItem.titleView = ((TextView) convertView
					.findViewById(R.id.adapter_alreaday_name));
			viewHolderItem.albumView = ((TextView) convertView
					.findViewById(R.id.adapter_already_info));
			viewHolderItem.moreButton = ((ImageView) convertView
					.findViewById(R.id.adapter_already_func));
			viewHolderItem.downloadButton = ((ImageView) convertView
					.findViewById(R.id.adapter_already_icon));
			viewHolderItem.playButton = ((ImageView) convertView
					.findViewById(R.id.adapter_already_infoImg));
			convertView.setTag(viewHolderItem);
		} else {
			viewHolderItem = (FavourItemHolder) convertView.getTag();
		}
		// Only the selected row gets the pressed colour. Every other row is reset to transparent,
		// because a recycled row may have been the selected one.
		if (this.selectedPosition == position) {
			viewHolderItem.rootView.setBackgroundColor(this.context
					.getResources().getColor(R.color.list_item_pressed));
		} else {
			viewHolderItem.rootView.setBackgroundColor(this.context
					.getResources().getColor(R.color.transparent));
		}

		// hide the download button, show the play button
		viewHolderItem.downloadButton.setVisibility(View.GONE);
		viewHolderItem.playButton.setVisibility(View.VISIBLE);

		// fill data
		FetalDown fetalDown = downs.get(position);
		viewHolderItem.titleView.setText(fetalDown.getTitle());
		viewHolderItem.albumView.setText(fetalDown.getAlbum());

		// A new listener is built for each bind and holds this row's item and position.
		viewHolderItem.moreButton
				.setOnClickListener(new FavourClickListener(this, fetalDown,
						position));

		return convertView;
	}

	public void onNext(int position) {

	}

	/**
	 * Removes the song from the user's favourites through FavourRequestTask. Without a network it
	 * shows a toast and closes the dialog. With userId zero it only closes the dialog, with no
	 * request and no login screen.
	 */
	public void onPause(int position) {
		if (!NetworkUtils.isNetworkAvailable(this.context)) {
			ToastUtil.showToast(this.context,
					this.context.getString(R.string.network_need_check));
			this.dialogHelper.dismissOptionDialog();
			return;
		}
		if (this.userId != 0L) {
			this.selectedDown = this.downs.get(position);
			this.requestUrl = "http://api.example/music/deleteFav.htm?";
			new Thread(this.requestTask).start();
		}
		this.dialogHelper.dismissOptionDialog();

	}

	public void onPlay(int position) {
	}

	/**
	 * Needs a network. It starts WXEntryActivity with the song id, title, cover URL and artist,
	 * and needs the context to be an Activity for the transition.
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
	 * Deletes nothing itself: it sends code 2002, with the song id as a string, to updateHandler
	 * and closes the dialog.
	 */
	public void onSeek(int position) {
		Message message = Message.obtain();
		message.what = 2002;
		message.obj = String.valueOf(this.downs.get(position).getSong_id());

		this.updateHandler.sendMessage(message);
		this.dialogHelper.dismissOptionDialog();
	}

	/**
	 * Adds the song to favourites through FavourRequestTask when userId is set; otherwise it opens
	 * LoginActivity with the item as the down extra. Without a network it only shows a toast and
	 * closes the dialog.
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

	/**
	 * Takes effect on the next getView call; nothing here redraws the list.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}
}
