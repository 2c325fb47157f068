/*
 * Backs the favourites list and answers the option sheet opened from a row's cover image. Rows
 * show title and artist, with a highlighted background for selectedPosition. Removing a favourite
 * runs in three steps. First, onPause stores the chosen favourite and endpoint in shared fields.
 * Next, a new thread runs FavourUpdateTask. Finally, the result comes back as a message to
 * FavourHandler on the thread that built the adapter, which updates the list and the empty view.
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
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.common.PlaybackListener;
import com.mivaro.fetal_music.dao.FavourDao;
import com.mivaro.fetal_music.dao.FetalDownDao;
import com.mivaro.fetal_music.dao.PrenatalUserDao;
import com.mivaro.fetal_music.manager.DialogManager;
import com.mivaro.fetal_music.model.FetalFavour;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;
import com.mivaro.fetal_music.wxapi.WXEntryActivity;

import java.util.List;

/**
 * Lists favourites. onPause removes the favourite, onNext downloads, onPrevious shares and onPlay
 * plays the favourites from that row, as a tap on it does. onStop and onSeek do nothing.
 */
public class FavourAdapter extends BaseAdapter implements PlaybackListener {
	/**
	 * -1 highlights no row; setSelectedPosition only stores the index, so the highlight appears
	 * when rows are next bound.
	 */
	private int selectedPosition = -1;
	String requestUrl;
	/**
	 * Set before the update task starts, which takes it along; FavourHandler removes that same
	 * instance from favours on success.
	 */
	FetalFavour selectedFavour;
	Context context;
	List<FetalFavour> favours;
	// 为ActionSheet弹出对话框准备的监听事件
	DialogManager actionSheet;	
	private Runnable updateTask = new FavourUpdateTask(this);
    /**
     * Same codes that FavourUpdateTask sends and FavourHandler switches on, though both use the
     * numbers directly.
     */
    private final int MSG_ADDED = 6666;		//向服务器添加收藏(喜欢)成功
    private final int MSG_ADD_FAILED = 6667;
    private final int MSG_REMOVED = 6668;		//向服务器删除收藏(喜欢)成功
    private final int MSG_FAILED = 6669;		//向服务器操作收藏失败
    private final int MSG_ERROR = 6670;	//发生错误
	/**
	 * Created with the adapter, so its messages run on the thread that constructed it; the update
	 * thread reports through it, and onNext posts download tasks to it.
	 */
	Handler handler = new FavourHandler(this);
	TextView emptyView;
	ListView listView;

	public FavourAdapter(Context context, List<FetalFavour> favours, TextView emptyView, ListView listView) {
		this.context = context;
		this.favours = favours;
		this.emptyView = emptyView;
		this.listView = listView;
		actionSheet = new DialogManager(context);
        // The shared DAOs and current user are created here on first use, before the cover
        // listener and the update task read them from BaseApplication.
        if(BaseApplication.getInstance().userDao == null){
            BaseApplication.getInstance().userDao = new PrenatalUserDao();
        }
        if(BaseApplication.getInstance().user == null){
            BaseApplication.getInstance().user = BaseApplication.getInstance().userDao.queryUser();
        }
        if(BaseApplication.getInstance().fetalDownDao == null){
        	BaseApplication.getInstance().fetalDownDao = new FetalDownDao();
        }
        if(BaseApplication.getInstance().favourDao == null){
        	BaseApplication.getInstance().favourDao = new FavourDao();
        }  
	}

	@Override
	public void onPlay(int position) {
		// Fires the list's item-click listener as though the row were tapped, passing the position
		// as the id.
		listView.performItemClick(null, position, position);
		actionSheet.dismissOptionDialog();
	}

	@Override
	public void onPause(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_unavailable));
			actionSheet.dismissOptionDialog();
			return;
		}
		actionSheet.dismissOptionDialog();
		selectedFavour = null;
		selectedFavour = favours.get(position);
		requestUrl = "http://api.example/music/deleteFav.htm?";
		// Each removal starts its own thread, but all of them share the one task instance.
		new Thread(updateTask).start();	//	向服务器同步并更新本地数据库收藏状态
	}

	@Override
	public void onStop(int position) {
	}

	@Override
	public void onNext(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_unavailable));
		}else{
			ToastUtil.showToast(context, context.getString(R.string.start_download));
			// The download task runs on the handler's thread rather than on a new one.
			handler.post(new FavourDownloadTask(this, position));
		}
		actionSheet.dismissOptionDialog();
	}

	@Override
	public void onPrevious(int position) {
		if(!NetworkUtils.isNetworkAvailable(context)){
			ToastUtil.showToast(context, context.getString(R.string.network_unavailable));
			actionSheet.dismissOptionDialog();
			return;
		}
		FetalFavour favouritesInfo = favours.get(position);
	    Intent intent = new Intent(context, WXEntryActivity.class);
	    // The share screen gets the song id, title, cover URL and artist, with the artist sent as
	    // the content text.
	    intent.putExtra("song_id", favouritesInfo.getSong_id());
	    intent.putExtra("title", favouritesInfo.getTitle());
	    intent.putExtra("img", favouritesInfo.getCover_url());
	    intent.putExtra("content", favouritesInfo.getArtist());
	    context.startActivity(intent);
	    ((Activity)context).overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		actionSheet.dismissOptionDialog();		
	}

	@Override
	public void onSeek(int position) {
	}
	
	public void setSelectedPosition(int pos) {
	    selectedPosition = pos;
	  }

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return (favours == null) ? 0 : favours.size();
	}

	@Override
	public Object getItem(int position) {
		return favours.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SimpleViewHolder holder;
		if(convertView == null){
			holder = new SimpleViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_item, null);
			holder.rootView = (LinearLayout)convertView.findViewById(R.id.rootView);
			holder.titleView = (TextView)convertView.findViewById(R.id.titleView);
			holder.albumView = (TextView)convertView.findViewById(R.id.albumView);
			holder.coverView = (ImageView)convertView.findViewById(R.id.coverView);
			convertView.setTag(holder);
		}else{
			holder = (SimpleViewHolder)convertView.getTag();
		}
		FetalFavour favouritesInfo = favours.get(position);
		holder.titleView.setText(favouritesInfo.getTitle());
		holder.albumView.setText(favouritesInfo.getArtist());
		if(selectedPosition == position) {
		  holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.selected_bg));
		} else {
		  holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// A new listener per bind ties the cover to this row's favourite and position, so a
		// recycled view always acts for the row it now shows.
		holder.coverView.setOnClickListener(new FavourItemClickListener(this, favouritesInfo, position));
		return convertView;	
	}
}
