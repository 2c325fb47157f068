/*
 * Adapter for the ranking chart: each FetalRank becomes a numbered row, the first three use a
 * separate layout, and each row's option button gets a RankItemClickListener for its position. The
 * action callbacks check the network, act on the given position and close actionSheet. Favourite
 * changes set pendingRank and requestUrl, then run favoriteRunnable on a new thread, while
 * downloads are posted to handler as a DownloadTask. Construction also fills in the application's
 * shared DAOs and user when they are missing.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.activity.LoginActivity;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlaybackListener;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.model.FetalMusic;
import com.mivaro.fetal_music.model.FetalRank;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.util.List;

/**
 * 
 *
 * 榜单适配器
 * 
 *
 */
public class FetalRankAdapter extends BaseAdapter implements PlaybackListener {
	/**
	 * Rank rows whose option dialog acts through the PlaybackListener callbacks. onPause removes a
	 * favourite, onStop adds one, onNext downloads, onPrevious opens WXEntryActivity and onPlay plays
	 * the chart from that row, as a tap on it does.
	 */
	List<FetalRank> rankList;
	ListView listView;
	Context context;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	/**操作选项弹框*/
	DialogManager actionSheet;
	private LayoutInflater inflater;
	/**收藏请求任务*/
	private Runnable favoriteRunnable = new FavourSyncTask(this);
	FetalRank pendingRank;//暂时存放选中行对应的歌曲对象
	long userId;
	String requestUrl = null;
	/**消息码*/
	private final int msgFavAdded = 6666;
	private final int msgFavAddFailed = 6667;
	private final int msgFavRemoved = 6668;
	private final int msgFavRemoveFailed = 6669;
	private final int msgNetError = 6670;
	Handler handler = new FavourToastHandler(this);
	
	
	public FetalRankAdapter(Context context,List<FetalRank> rankList){
		this.context = context;
		this.rankList = rankList;
		this.inflater = LayoutInflater.from(context);
		actionSheet = new DialogManager(context);
		// Shared DAOs and the user are created on first use. userDao is created first because the
		// user is loaded through it.
		if(BaseApplication.getInstance().userDao == null){
			BaseApplication.getInstance().userDao = new PrenatalUserDao();
		}
		if((BaseApplication.getInstance()).user == null){
			BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
		}
		if(BaseApplication.getInstance().fetalDownDao == null){
			BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
		}
		if(BaseApplication.getInstance().favourDao == null){
			BaseApplication.getInstance().favourDao = new FavourDao();
		}

	}

	/**
	 * 转化成FetalMusic对象
	 * 
	 * @param position
	 * @return
	 */
	private FetalMusic toFetalMusic(int position){
		// Copies the rank's fields into a new FetalMusic, with week taken from week_id; onStop
		// uses it as the "music" extra for the login screen.
		FetalRank rank = rankList.get(position);
		FetalMusic music = new FetalMusic();
		music.setAlbum(rank.getAlbum());
		music.setArtist(rank.getArtist());
		music.setBrief(rank.getBrief());
		music.setCover_url(rank.getCover_url());
		music.setDownload_url(rank.getDownload_url());
		music.setSong_id(rank.getSong_id());
		music.setTitle(rank.getTitle());
		music.setWeek(rank.getWeek_id());
		return music;
	}
	
	@Override
	public void onPlay(int position) {
		// Passes a null view and uses the position as the id, which matches getItemId; listView,
		// assigned in getView, must already be set.
		listView.performItemClick(null, position, position);
		actionSheet.dismissOptionDialog();
	}

	/**
	 * Only swaps the reference; the list shows the new rows after notifyDataSetChanged.
	 */
	public void setRankList(List<FetalRank> rankList){
		this.rankList = rankList;
	}
	
	@Override
	public void onPause(int position) {
		// With no network, a toast is shown, the dialog is closed and nothing else happens;
		// onStop, onNext and onPrevious start the same way.
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_not_awailabel));
			actionSheet.dismissOptionDialog();
			return;
		}
		pendingRank = null;
		// A zero userId sends the user to LoginActivity with the rank under "rank"; onStop instead
		// sends a FetalMusic under "music".
		if(userId != 0){
			pendingRank = rankList.get(position);
			requestUrl = "http://api.example/music/deleteFav.htm?";
			// pendingRank and requestUrl are written before the thread is started, so those writes
			// are visible to it.
			new Thread(favoriteRunnable).start();
		}else{
			Intent intent = new Intent(context,LoginActivity.class);
			intent.putExtra("rank", rankList.get(position));
			context.startActivity(intent);
		}
		actionSheet.dismissOptionDialog();
	}
	
	@Override
	public void onStop(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_not_awailabel));
			actionSheet.dismissOptionDialog();
			return;
		}
		pendingRank = null;
		if(userId != 0){
			pendingRank = rankList.get(position);
			requestUrl = "http://api.example/music/insertFav.htm?";
			new Thread(favoriteRunnable).start();
		}else{
			Intent intent = new Intent(context,LoginActivity.class);
			intent.putExtra("music", toFetalMusic(position));
			context.startActivity(intent);
		}
		actionSheet.dismissOptionDialog();
	
	}

	@Override
	public void onNext(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_not_awailabel));
			actionSheet.dismissOptionDialog();
			return;
		}

		ToastUtil.showToast(context, context.getString(R.string.start_to_download));
		// The toast appears first; DownloadTask runs later on the handler's thread, after this
		// callback returns.
		handler.post(new DownloadTask(this,position));
		actionSheet.dismissOptionDialog();
	}

	@Override
	public void onPrevious(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_not_awailabel));
			actionSheet.dismissOptionDialog();
			return;
		}
		FetalRank rank = rankList.get(position);
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("song_id", rank.getSong_id());
		intent.putExtra("title", rank.getTitle());
		intent.putExtra("img", rank.getCover_url());
		intent.putExtra("content", rank.getArtist());
		// context must be an Activity for the transition cast below; the new screen slides in from
		// the bottom.
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.in_from_bottom,
				R.anim.out_to_top);
		actionSheet.dismissOptionDialog();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public void onSeek(int position) {
		// Only shows a fixed toast; no row or data is changed.
		ToastUtil.showToast(context, "删除");
	}

	@Override
	public int getCount() {
		return rankList.size();
	}

	@Override
	public Object getItem(int position) {
		return rankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay 2 to match the two values getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 前三项使用特殊样式
		return position > 2 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder vh = null;
		// The adapter must sit in a ListView; the parent is kept so onPlay can click rows on it.
		listView = (ListView) parent;
		int rowType = getItemViewType(position);
		// Recycled views are matched by view type, so a reused row already has the layout and
		// holder for this position.
		if (convertView == null) {
			// Positions 0 to 2 get layout one and later ones layout two; for example, position 2
			// uses one and position 3 uses two.
			switch (rowType) {
			case 0:
				convertView = inflater.inflate(R.layout.rank_list_item_one,
						null);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.rank_list_item_two,
						null);
				break;
			}

			vh = new RankViewHolder(this);
			vh.layout = (RelativeLayout) convertView
					.findViewById(R.id.rank_item_layout);
			vh.numberView = (TextView) convertView.findViewById(R.id.rank_music_title);
			vh.titleView = (TextView) convertView.findViewById(R.id.rank_music_artist);
			vh.artistView = (TextView) convertView.findViewById(R.id.rank_indicator);
			vh.optionButton = (ImageView) convertView
					.findViewById(R.id.rank_music_option);
			convertView.setTag(vh);
		} else {
			vh = (RankViewHolder) convertView.getTag();
		}

		FetalRank musicItem = rankList.get(position);
		// numberView holds the 1-based rank, so position 0 shows 1. The title and artist go to the
		// next two views.
		vh.numberView.setText("" + (position + 1));
		vh.titleView.setText(musicItem.getTitle());
		vh.artistView.setText(musicItem.getArtist());

		// The else branch is needed because a recycled row may still carry the highlight of the
		// row it showed before.
		if (selectedPosition == position) {
			vh.layout.setBackgroundColor(context.getResources().getColor(
					R.color.list_item_selected));
		} else {
			vh.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}

		// A new listener on each bind ties the button to the current position rather than the one
		// the recycled row had.
		vh.optionButton.setOnClickListener(new RankItemClickListener(this,position));

		return convertView;
	}


}
