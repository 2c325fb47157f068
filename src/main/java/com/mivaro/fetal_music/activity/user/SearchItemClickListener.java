/*
 * Handles taps on the search results: it logs the city at that position in searchAdapter, sets
 * pickedFromList and passes the city to returnCity, which finishes the activity.
 */
package com.mivaro.fetal_music.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.fetal_music.util.Logger;

class SearchItemClickListener implements AdapterView.OnItemClickListener{
	final UserCenterLocationActivity activity; 
	SearchItemClickListener(UserCenterLocationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same position is read twice, once for the log and once for the result.
		Logger.logInfoWithTag(activity.TAG, activity.searchAdapter.getCity(position).toString());
		activity.pickedFromList = true;
		activity.returnCity( activity.searchAdapter.getCity(position));
	}
}
