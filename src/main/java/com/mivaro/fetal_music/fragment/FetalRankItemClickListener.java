/*
 * Handles a click on a rank row. It highlights that row, rebuilds the fragment's playlist through
 * convertRanks, and passes the playlist, the clicked position and the week range label to the main
 * activity's setPlaylist. It also sets playingList to 3, which lets FetalRankReceiver move the
 * highlight afterwards.
 */
package com.mivaro.fetal_music.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.fetal_music.activity.main.MainTabActivity;
import com.mivaro.fetal_music.app.BaseApplication;

class FetalRankItemClickListener implements AdapterView.OnItemClickListener {
	final FetalRankFragment rankFragment;

	FetalRankItemClickListener(FetalRankFragment fetalRankFragment) {
		this.rankFragment = fetalRankFragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long rowId) {
		rankFragment.rankAdapter.setSelectedPosition(position);
		rankFragment.playlist.clear();
		rankFragment.convertRanks();
		String trimesterWeek = rankFragment.weekRangeText.getText().toString();
		BaseApplication.playingList = 3;
		((MainTabActivity) rankFragment.activity).setPlaylist(rankFragment.playlist, position, trimesterWeek, false);
		if (position == 0) {
			((MainTabActivity) rankFragment.activity).updateFavouriteState(position);
		}
		// The adapter is refreshed last so the list redraws with the new selection.
		rankFragment.rankAdapter.notifyDataSetChanged();
	}
}
