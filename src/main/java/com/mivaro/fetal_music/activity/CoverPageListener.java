/*
 * Turns a page change of the cover pager into playback: the selected page index goes straight to
 * the activity's playSongAt, so pages and songs must share positions. Scroll progress and
 * scroll-state changes are ignored.
 */
package com.mivaro.fetal_music.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Swiping the cover pager plays the song of the page selected.
 */
class CoverPageListener implements OnPageChangeListener {
	final BaseActivity activity;

	CoverPageListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int position,
			final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		this.activity.playSongAt(position);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
