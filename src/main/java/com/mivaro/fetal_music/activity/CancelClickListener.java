package com.mivaro.fetal_music.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that cancels the dialog when pressed. The PlaybackHandler it receives is
 * kept in a field.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final PlaybackHandler handler;

	CancelClickListener(PlaybackHandler playbackHandler) {
		this.handler = playbackHandler;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
