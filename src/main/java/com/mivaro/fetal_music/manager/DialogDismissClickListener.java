package com.mivaro.fetal_music.manager;

import android.os.Handler;
import android.view.View;

/**
 * Sends 1001 only if the common dialog was showing and was dismissed here. Clicks in progress mode
 * are ignored.
 */
class DialogDismissClickListener implements View.OnClickListener {
	final DialogManager manager;
	private final boolean progress;
	private final Handler handler;

	DialogDismissClickListener(DialogManager dialogManager, boolean isProgress, Handler confirmHandler) {
		this.manager = dialogManager;
		this.progress = isProgress;
		this.handler = confirmHandler;
	}

	@Override
	public void onClick(View mV) {
		if (!progress) {
			if (manager.commonDialog != null && manager.commonDialog.isShowing()) {
				manager.commonDialog.dismiss();
				handler.sendEmptyMessage(1001);
			}
		}
	}
}
