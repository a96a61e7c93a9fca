/*
 * Keeps one process-wide loading overlay. show first dismisses any dialog still showing, then
 * builds a translucent, non-cancelable dialog from a view loaded by name. Both show and dismiss
 * are synchronized on the instance, so they never interleave.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.oblelio.fusionsdk.resource.view.ViewLoader;

public final class LoadingDialog implements DialogInterface.OnCancelListener {
	public static LoadingDialog instance;
	private Dialog dialog;

	public static LoadingDialog getInstance() {
		// Lazy creation with no locking here; the instance is also a public field that callers can
		// reassign.
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	public final synchronized void show(Context context) {
		synchronized (context) {
			dismiss();
			// Non-Activity contexts always get a dialog, while a finishing Activity gets none,
			// after the previous dialog has already been dismissed.
			if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
				dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
				View viewDialog = ViewLoader.getInstance(context).getView("lw_custom_dialog");
				dialog.setContentView(viewDialog);
				dialog.setCancelable(false);
				// The listener only logs, and it cannot fire while the dialog is non-cancelable.
				dialog.setOnCancelListener(this);
				dialog.show();
			}
		}
	}

	public final synchronized void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			JyLog.e("dismissLoadingDialog" + e.getMessage(), e);
		}
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		JyLog.e("DialogInterface,onCancel");
	}
}
