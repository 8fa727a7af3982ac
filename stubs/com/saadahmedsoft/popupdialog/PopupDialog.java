// Stand-in for the popup dialog library com.saadahmedsoft.popupdialog, which no registry here serves:
// a small working replacement that shows a plain android.app.Dialog with a heading, a description
// under it and a dismiss button.
package com.saadahmedsoft.popupdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener;

public class PopupDialog {
	private final Context context;
	private Styles style;
	private String heading;
	private String description;
	private boolean cancelable = true;

	private PopupDialog(Context context) {
		this.context = context;
	}

	public static PopupDialog getInstance(Context context) {
		return new PopupDialog(context);
	}

	public PopupDialog setStyle(Styles style) {
		this.style = style;
		return this;
	}

	public PopupDialog setHeading(String heading) {
		this.heading = heading;
		return this;
	}

	public PopupDialog setDescription(String description) {
		this.description = description;
		return this;
	}

	public PopupDialog setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public void showDialog(final OnDialogButtonClickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(48, 48, 48, 24);
		TextView headingView = new TextView(context);
		headingView.setText(heading);
		headingView.setTextSize(20);
		headingView.setTypeface(Typeface.DEFAULT_BOLD);
		if (style == Styles.ALERT) {
			headingView.setTextColor(Color.rgb(0xC6, 0x28, 0x28));
		}
		TextView descriptionView = new TextView(context);
		descriptionView.setText(description);
		Button dismiss = new Button(context);
		dismiss.setText("Dismiss");
		dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDismissClicked(dialog);
			}
		});
		content.addView(headingView);
		content.addView(descriptionView);
		content.addView(dismiss);
		dialog.setContentView(content);
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
