package com.mivaro.fetal_music.manager;

import android.view.View;

/**
 * Closes the common dialog without telling the handler. Clicks while hidden are ignored.
 */
class DialogCancelClickListener implements View.OnClickListener {
	final DialogManager manager;
	private final boolean hidden;

	DialogCancelClickListener(DialogManager dialogManager, boolean hidden) {
		this.manager = dialogManager;
		this.hidden = hidden;
	}

	@Override
	public void onClick(View mV) {
		if (!hidden) {
			if (manager.commonDialog != null && manager.commonDialog.isShowing()) {
				manager.commonDialog.dismiss();
			}
		}
	}
}
