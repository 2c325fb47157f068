/*
 * Marks the selected page's dot in a two-dot indicator on the activity and clears the other dot.
 */
package com.mivaro.fetal_music.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.mivaro.fetal_music.R;

class IndicatorPageListener implements OnPageChangeListener {
	final BaseActivity activity;

	IndicatorPageListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(final int position,
			final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		this.activity.indicatorDots[position]
				.setBackgroundResource(R.drawable.indicator_dot_selected);

		// With two dots the other index is 1 for page 0 and 0 for any other page, e.g. selecting
		// page 1 clears dot 0.
		this.activity.indicatorDots[(position == 0 ? 1 : 0)]
				.setBackgroundResource(R.drawable.indicator_dot_unselected);
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}
}
