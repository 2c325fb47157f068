/*
 * Caps the feedback text. On every edit it records the selection. When the trimmed text is over
 * 120 characters, it shows a toast, deletes the character before the cursor and puts the cursor
 * back.
 */
package com.mivaro.fetal_music.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.util.ToastUtil;

/**反馈内容输入文本变化监听器*/
class FeedbackTextWatcher implements TextWatcher {
	
	final FeedbackFragment fragment;
	
	FeedbackTextWatcher(FeedbackFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.selectionStart = fragment.contentEdit.getSelectionStart();
		fragment.selectionEnd = fragment.contentEdit.getSelectionEnd();

		// The length is measured after trim, so spaces at either end don't count. 121 trimmed
		// characters trigger the cut, and 120 do not.
		if (fragment.contentEdit.getText().toString().trim().length() > 120) {
			ToastUtil.showToast(fragment.activity, fragment.getString(R.string.feedback_limit));
			
			// With a collapsed cursor at position p, the range [p-1, p) is removed, which is the
			// character just typed.
			fragment.contentEdit.getText().delete(fragment.selectionStart - 1, fragment.selectionEnd);
			int tempSelection = fragment.selectionStart;
			fragment.contentEdit.setText(fragment.contentEdit.getText());
			fragment.contentEdit.setSelection(tempSelection);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
