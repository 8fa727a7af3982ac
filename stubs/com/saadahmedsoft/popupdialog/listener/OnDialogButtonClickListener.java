// Stand-in for the popup dialog library com.saadahmedsoft.popupdialog (not served here): what a dialog
// button does; by default the dismiss button closes the dialog.
package com.saadahmedsoft.popupdialog.listener;

import android.app.Dialog;

public abstract class OnDialogButtonClickListener {
	public void onDismissClicked(Dialog dialog) {
		dialog.dismiss();
	}
}
