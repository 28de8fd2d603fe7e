/*
 * Builds a title-less dialog whose content is made in code: a vertical layout holding an optional
 * title, an optional message and a centred row of up to two buttons. The Builder setters only
 * store values, and create() reads them all at once, so setters called after create() do not
 * change a dialog already made. Each button is added only when its text is set, and a click
 * forwards the dialog and the matching DialogInterface constant to that button's listener.
 */
package com.rentaRio.cibn_otttv.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and up to two buttons (positive, neutral), built by {@link Builder}. A button
 * click hands the dialog and its BUTTON_* constant to the listener, which dismisses it.
 */
public class HomeDialog extends Dialog {

	public HomeDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String neutralText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener neutralListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			neutralText = text;
			neutralListener = listener;
			return this;
		}

		public HomeDialog create() {
			// A theme id of 0 makes Dialog fall back to the context's default dialog theme.
			final HomeDialog dialog = new HomeDialog(context, 0);
			// Must run before setContentView below, because window features cannot be requested
			// once content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// 20dp converted to pixels and truncated: at density 1.5 this gives 30 px, used around
			// the layout and above and below the message.
			int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
			LinearLayout root = new LinearLayout(context);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(pad, pad, pad, pad);
			// A null title adds no view at all, while an empty string still adds an empty
			// TextView; the message follows the same rule.
			if (title != null) {
				TextView titleView = new TextView(context);
				titleView.setText(title);
				titleView.setTextSize(24);
				titleView.setGravity(Gravity.CENTER);
				root.addView(titleView);
			}
			if (message != null) {
				TextView messageView = new TextView(context);
				messageView.setText(message);
				messageView.setTextSize(20);
				messageView.setPadding(0, pad, 0, pad);
				root.addView(messageView);
			}
			// The row is added even when no button text is set, which leaves an empty row at the
			// bottom.
			LinearLayout buttons = new LinearLayout(context);
			buttons.setGravity(Gravity.CENTER);
			// Positive is added before neutral, so it sits to the left.
			addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
			addButton(dialog, buttons, neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
			root.addView(buttons);
			dialog.setContentView(root);
			return dialog;
		}

		private void addButton(final HomeDialog dialog, LinearLayout parent, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// With no text the button is skipped, and its listener is then never called.
			if (text == null) {
				return;
			}
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A button set with a null listener is still shown, but clicking it does
					// nothing. Nothing here dismisses the dialog, so closing it is left to the
					// listener.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
			parent.addView(button);
		}
	}
}
