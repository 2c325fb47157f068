/*
 * Keeps the nickname within a size limit. On every edit it records the selection in the fragment's
 * fields. When the text goes over the limit, it shows a toast, deletes the character before the
 * cursor and restores the cursor position.
 */
package com.mivaro.fetal_music.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.NetworkUtils;
import com.mivaro.fetal_music.util.ToastUtil;

/**{@link EditText}输入文本变化监听器*/
class BabyInfoWatcher implements TextWatcher {
	
	final BabyInfoFragment fragment;
	
	BabyInfoWatcher(BabyInfoFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.selectionStart = fragment.nicknameInput.getSelectionStart();
		fragment.selectionEnd = fragment.nicknameInput.getSelectionEnd();

		// The limit is 14 as measured by NetworkUtils.getByteLength, not by the plain character
		// count.
		if (NetworkUtils.getByteLength(fragment.nicknameInput.getText().toString()) > 14) {
			ToastUtil.showToast(fragment.activity, fragment.getString(R.string.max_nickname_length));
			
			// The deleted range runs from one before the selection start to the selection end.
			// With the cursor at 8 after typing, this removes the range [7, 8), which is the
			// character just typed.
			fragment.nicknameInput.getText().delete(fragment.selectionStart - 1, fragment.selectionEnd);
			int tempSelection = fragment.selectionStart;
			// Re-setting the text moves the cursor, so the saved start is applied again right
			// after.
			fragment.nicknameInput.setText(fragment.nicknameInput.getText());
			fragment.nicknameInput.setSelection(tempSelection);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
