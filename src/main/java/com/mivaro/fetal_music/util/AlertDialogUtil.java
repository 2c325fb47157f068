/*
 * Builds and shows a non-cancelable alert dialog from string resource ids, adding the message,
 * negative and neutral buttons only when asked.
 */
package com.mivaro.fetal_music.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtil {
	public static void showAlert(Context context, Integer titleId,
			Integer msgId, Integer positiveBtnId, Integer negativeBtnId, Integer neutralBtnId,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (msgId != null) {
			builder.setMessage(context.getString(msgId));
		}
		// titleId and positiveBtnId are unboxed here, so they must not be null; only the message
		// is optional.
		builder.setTitle(context.getString(titleId));
		builder.setPositiveButton(context.getString(positiveBtnId),
				positiveListener);
		if (negativeBtnId != null) {
			builder.setNegativeButton(context.getString(negativeBtnId), negativeListener);
		}
		// The neutral button depends on its listener, not its id, so passing a listener requires a
		// non-null neutralBtnId.
		if(neutralListener!=null){
			builder.setNeutralButton(context.getString(neutralBtnId), neutralListener);
		}
		// Back presses cannot dismiss the dialog, so a button must be pressed.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
