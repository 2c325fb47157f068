/*
 * Handles the confirm dialog's cancel button. It sends 3001 to the handler given to
 * showConfirmDialog, whether or not the dialog is still showing, then dismisses the dialog and
 * nulls the manager's field.
 */
package com.mivaro.fetal_music.manager;

import android.os.Handler;
import android.view.View;

class ConfirmNegativeListener implements View.OnClickListener {
	final DialogManager manager;
	private final Handler handler;

	ConfirmNegativeListener(DialogManager dialogManager, Handler confirmHandler) {
		this.manager = dialogManager;
		this.handler = confirmHandler;
	}

	@Override
	public void onClick(View mV) {
		handler.sendEmptyMessage(3001);
		// 提交后关闭对话框
		if (manager.confirmDialog != null && manager.confirmDialog.isShowing()) {
			manager.confirmDialog.dismiss();
			manager.confirmDialog = null;
		}
	}
}
