package com.mivaro.fetal_music.manager;

import android.view.View;

/**
 * Closes the common dialog without telling the handler. Clicks in progress mode are ignored.
 */
class DialogCancelClickListener implements View.OnClickListener {
	final DialogManager manager;
	private final boolean progress;

	DialogCancelClickListener(DialogManager dialogManager, boolean isProgress) {
		this.manager = dialogManager;
		this.progress = isProgress;
	}

	@Override
	public void onClick(View mV) {
		if (!progress) {
			if (manager.commonDialog != null && manager.commonDialog.isShowing()) {
				manager.commonDialog.dismiss();
			}
		}
	}
}
