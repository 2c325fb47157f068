/*
 * Pager adapter that makes one page per entry of musicList, inflating bottom_control_item and
 * filling in its song title and artist. instantiateItem adds the page to the container and returns
 * the view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem can cast the key back to a View to remove it.
 */
package com.mivaro.fetal_music.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.model.FetalMusic;

import java.util.ArrayList;

/**
 * 
 * 底部控制栏分页适配器
 *
 */
public class BottomPagerAdapter extends PagerAdapter {

	private ViewPager viewPager;
	private Context context;
	private ArrayList<FetalMusic> musicList;
	 
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return musicList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching, so the page is added to the container once, explicitly,
		// below.
		View view = LayoutInflater.from(context).inflate(
				R.layout.bottom_control_item, container, false);
		
		ImageView background = (ImageView)view.findViewById(R.id.bottom_control_item_background);
	
		TextView songTitle = (TextView)view.findViewById(R.id.bottom_control_item_song_title);
		TextView artist = (TextView)view.findViewById(R.id.bottom_control_item_artist);
		
		FetalMusic fetalMusic = musicList.get(position);
		songTitle.setText(fetalMusic.getTitle());
		artist.setText(fetalMusic.getArtist());
		
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}
	

}
