/*
 * Pages through the activity's prebuilt pageViews. The page count comes from the playlist size
 * rather than from pageViews.
 */
package com.mivaro.fetal_music.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ViewListPagerAdapter extends PagerAdapter {
	final BaseActivity activity;

	public ViewListPagerAdapter(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(final View container, final int position,
			final Object object) {
		((ViewPager) container).removeView(this.activity.pageViews
				.get(position));
	}

	@Override
	public int getCount() {
		// pageViews must hold at least one view per playlist entry, because instantiateItem and
		// destroyItem index it with every position below this count.
		return this.activity.playlist.size();
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		View view = this.activity.pageViews.get(position);

		((ViewPager) container).addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(final View view,
			final Object object) {
		return view == object;
	}
}
