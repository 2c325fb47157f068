/*
 * Handles taps on the sectioned city list: it logs the tapped city under the activity's tag, sets
 * pickedFromList and passes the city to returnCity, which sets the result and finishes.
 */
package com.mivaro.fetal_music.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.fetal_music.util.Logger;

class PinnedItemClickListener implements AdapterView.OnItemClickListener{
	final UserCenterLocationActivity activity;
	PinnedItemClickListener(UserCenterLocationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.logInfoWithTag(activity.TAG, activity.cityListAdapter.getCityAt(position).toString());
        activity.pickedFromList = true;
		activity.returnCity(  activity.cityListAdapter.getCityAt(position));
	}
}
