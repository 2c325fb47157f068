/*
 * Dismisses the option dialog from its cancel area, leaving DialogManager.optionDialog set rather
 * than null.
 */
package com.mivaro.fetal_music.manager;

import android.view.View;

class OptionDismissListener implements View.OnClickListener {
	final DialogManager manager;

	OptionDismissListener(DialogManager dialogManager) {
		this.manager = dialogManager;
	}

	@Override
	public void onClick(View mV) {
		if (manager.optionDialog != null && manager.optionDialog.isShowing()) {
			manager.optionDialog.dismiss();
		}
	}
}
