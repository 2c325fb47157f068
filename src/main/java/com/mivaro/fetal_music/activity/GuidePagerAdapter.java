/*
 * Serves the activity's prebuilt guide page views to the ViewPager. It adds a page's view when the
 * pager asks for it and removes it when the page is dropped, so the page count is the size of
 * guidePages.
 */
package com.mivaro.fetal_music.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
	final GuidePageActivity activity;

	GuidePagerAdapter(final GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(final View container, final int position,
			Object object) {
		((ViewPager) container).removeView(this.activity.guidePages
				.get(position));
	}

	@Override
	public void finishUpdate(final View container) {
	}

	@Override
	public int getCount() {
		return this.activity.guidePages.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(final View container, final int position) {
		((ViewPager) container)
				.addView(this.activity.guidePages.get(position));
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		return this.activity.guidePages.get(position);
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public void restoreState(final Parcelable state, final ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(final View container) {
	}
}
