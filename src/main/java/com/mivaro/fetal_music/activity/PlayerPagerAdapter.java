/*
 * Builds the two pages of the player pager from the song at PlayMusicService.currentPosition in
 * the activity's playlist. Page 0 shows the cover, title and artist, and page 1 shows the brief
 * text. Building a page also stores its widgets in the activity's fields, so the activity can
 * reach those widgets only after the pager has instantiated that page.
 */
package com.mivaro.fetal_music.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.service.PlayMusicService;
import com.mivaro.fetal_music.widget.CircleImageView;

class PlayerPagerAdapter extends PagerAdapter {
	final BaseActivity activity;

	PlayerPagerAdapter(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position,
			final Object object) {
		container.removeView(this.activity.songPager.getChildAt(position));
	}

	@Override
	public int getCount() {
		// The page count is fixed at two whatever the playlist size.
		return 2;
	}

	@Override
	public Object instantiateItem(final ViewGroup container,
			final int position) {

		View view;

		LayoutInflater inflater = LayoutInflater.from(this.activity);

		// Both pages read the song at PlayMusicService.currentPosition, so that index must be valid
		// for playlist when a page is built.
		if (position == 0) {

			// Inflating with attachToRoot set to false means the view is attached only once, by
			// the explicit addView below.
			view = inflater.inflate(R.layout.fragment_player_separator, container, false);
			// These fields are reassigned each time page 0 is built, so they always point at the
			// most recently inflated page.
			this.activity.coverImage = (CircleImageView) view
					.findViewById(R.id.image_cover);

			this.activity.titleText = (TextView) view
					.findViewById(R.id.text_title);
			this.activity.artistText = (TextView) view
					.findViewById(R.id.text_artist);

			this.activity.titleText.setText(this.activity.playlist.get(PlayMusicService.currentPosition).getTitle());
			this.activity.artistText.setText(this.activity.playlist.get(PlayMusicService.currentPosition).getArtist());

			this.activity.imageLoader.displayImage(this.activity.playlist
					.get(PlayMusicService.currentPosition).getCover_url(), null,
					this.activity.coverImage, 2);// 加载专辑图片
			container.addView(view);
		} else {

			view = inflater.inflate(R.layout.fragment_player, container,
					false);

			// Only the brief text is taken from this page; the same song index as page 0 supplies
			// its value.
			this.activity.briefText = (TextView) view
					.findViewById(R.id.label_duration);
			this.activity.briefText.setText(this.activity.playlist
					.get(PlayMusicService.currentPosition).getBrief());
			container.addView(view);
		}

		// The returned view is the page key, matched by identity in isViewFromObject.
		return view;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
}
