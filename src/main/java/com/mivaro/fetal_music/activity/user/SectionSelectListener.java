/*
 * Scrolls the city list to the first row of the section the side letter bar reports, using
 * sectionIndexMap; titles missing from the map are ignored.
 */
package com.mivaro.fetal_music.activity.user;

import com.mivaro.fetal_music.widget.SectionChangeListener;

class SectionSelectListener implements SectionChangeListener{
	 final UserCenterLocationActivity activity;
	 SectionSelectListener(UserCenterLocationActivity activity){
		 this.activity = activity;
	 }
	@Override
	public void onSectionChanged(String title) {
		if (activity.sectionIndexMap.get(title) != null) {
			activity.cityListView.setSelection(activity.sectionIndexMap.get(title));
		}
	}
}
