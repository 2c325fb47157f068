/*
 * List adapter for recommended apps: each row shows an app's name and description and an icon that
 * ImageLoader loads from the app's image URL. Rows reuse views through an ItemViewHolder stored as
 * the view tag. Each bind first resets the icon to the app_bg placeholder, then asks the loader to
 * fill it in through imageCallback.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.manager.ImageLoadCallback;
import com.mivaro.fetal_music.manager.ImageLoader;
import com.mivaro.fetal_music.model.FetalRecApp;

import java.util.List;

public class FetalRecAppAdapter extends BaseAdapter {

	private int playingPosition = -1;
	private List<FetalRecApp> appList;
	private ImageLoader imageLoader;
	private Context context;

	/**
	 * 适配器构造函数
	 * 
	 * @param context
	 * @param appList
	 */
	public FetalRecAppAdapter(Context context, List<FetalRecApp> appList) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fetal_rec_app_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.fetal_rec_app_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.fetal_rec_app_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.fetal_rec_app_subtitle);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.fetal_rec_app_container);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		// Resetting first stops a recycled row from showing the previous app's icon while the new
		// one loads.
		holder.icon.setImageResource(R.drawable.app_bg);
		imageLoader.displayImage(appList.get(position).getImg_url(), imageCallback, holder.icon, 2);
		holder.titleView.setText(appList.get(position).getApp_name());
		holder.subtitleView.setText(appList.get(position).getApp_desc());
		return convertView;
	}
	
	/**
	 * Field initializers run during construction, so this callback is set before getView can use
	 * it, even though it is declared after getView.
	 */
	private ImageLoadCallback imageCallback = new ImageViewCallback(this);

	

	// 列表项视图缓存
	class ItemViewHolder {
		public ImageView icon;
		public TextView titleView;
		public TextView subtitleView;
		public LinearLayout container;
	}
}
