package com.mivaro.fetal_music.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

/**
 * Caps the nickname at 14 as counted by NetworkUtils.getByteLength. Going over shows a tip and
 * deletes the text just before the cursor.
 */
class NameLengthWatcher implements TextWatcher {
	final InitBabyActivity activity;
	NameLengthWatcher(final InitBabyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(final Editable s) {
		
	}
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		
	}
	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		
		activity.selectionStart = activity.nicknameInput.getSelectionStart();
		activity.selectionEnd = activity.nicknameInput.getSelectionEnd();
		String text = activity.nicknameInput.getText().toString();
		
		int  byteLength = NetworkUtils.getByteLength(text);
		
		if(byteLength>14){
			
			ToastUtil.showToast(activity, activity.getString(R.string.tip_name_length_tag));
			activity.nicknameInput.getText().delete(activity.selectionStart-1, activity.selectionEnd);
			int selection = activity.selectionStart;
			
			// The delete runs this method again, which saves the cursor after the delete in
			// selectionStart. Setting the text again resets the cursor, so it is put back there.
			activity.nicknameInput.setText(activity.nicknameInput.getText());
			activity.nicknameInput.setSelection(selection);
		}
	}
}
