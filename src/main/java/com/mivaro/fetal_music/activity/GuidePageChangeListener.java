/*
 * Keeps the guide activity's indicator images and indicator bar in step with the page selected in
 * the guide pager. It also records in a flag whether a scroll is under the user's finger.
 */
package com.mivaro.fetal_music.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.mivaro.fetal_music.R;

class GuidePageChangeListener implements OnPageChangeListener {
	/**
	 * False while the user drags the pager; true once it settles or goes idle.
	 */
	private boolean pageSettled;

	GuidePageChangeListener(final GuidePageActivity guidePageActivity) {
		this.activity = guidePageActivity;
	}

	final GuidePageActivity activity;

	@Override
	public void onPageScrolled(final int position,
			final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// Only the first three pages have an indicator image. The selected one gets the play bar
		// drawable and the other two get the unselected dot, e.g. page 1 marks image 1 and clears
		// images 0 and 2.
		if (position < 3) {
			for (int i = 0; i < 3; i++) {
				this.activity.indicatorImages[position]
						.setImageResource(R.drawable.musicpag_playbar);
				if (position != i)
					this.activity.indicatorImages[i]
							.setImageResource(R.drawable.indicator_dot_unselected);
			}
		}

		// The third page hides the bar, and going back to page 0 or 1 shows it again.
		if (position == 2) {
			this.activity.indicatorBar.setVisibility(View.INVISIBLE);
		} else {
			this.activity.indicatorBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// The cases follow ViewPager's scroll states: 1 is dragging, 2 is settling and 0 is idle.
		switch (state) {
		case 1:
			this.pageSettled = false;
			break;
		case 2:
			this.pageSettled = true;
			break;
		case 0:
			if (this.activity.guidePager.getCurrentItem() == this.activity.guidePager
					.getAdapter().getCount() - 1) {
			}
			this.pageSettled = true;
			break;
		default:
			break;
		}
	}
}
