package com.mivaro.fetal_music.manager;

import android.os.Handler;
import android.view.View;

/**
 * Sends 1000 only if the common dialog was showing and was dismissed here. Clicks while hidden
 * are ignored.
 */
class DialogOkClickListener implements View.OnClickListener {
	final DialogManager manager;
	private final boolean hidden;
	private final Handler handler;

	DialogOkClickListener(DialogManager dialogManager, boolean hidden, Handler confirmHandler) {
		this.manager = dialogManager;
		this.hidden = hidden;
		this.handler = confirmHandler;
	}

	@Override
	public void onClick(View mV) {
		if (!hidden) {
			if (manager.commonDialog != null && manager.commonDialog.isShowing()) {
				manager.commonDialog.dismiss();
				handler.sendEmptyMessage(1000);
			}
		}
	}
}
