/*
 * Hooked to LoginActivity's username box, this watcher acts only in onTextChanged, where s already
 * holds the new text, and toggles the activity's clearUsernameButton.
 */
package com.mivaro.fetal_music.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the username box while it holds text, and hides it when empty.
 */
class UsernameWatcher implements TextWatcher {
	final LoginActivity activity;

	UsernameWatcher(final LoginActivity activity) {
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
		// GONE, not INVISIBLE, so the hidden button takes no space in the layout.
		activity.clearUsernameButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
