package com.fenvetix.android.ui.base.error;

import android.app.Activity;
import android.app.AlertDialog;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;

import javax.inject.Inject;

/**
 * Display exception message in an alert dialog.
 */
public class MessageErrorProcessor implements ErrorProcessor {

	private final Activity activity;

	@Inject public MessageErrorProcessor(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canProcess(Throwable throwable) {
		return throwable instanceof MessageException;
	}

	@Override
	public void process(Throwable throwable) {
		// The cast relies on canProcess having matched a MessageException. The message is a string
		// resource id, and the OK button has no listener, so pressing it only closes the dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.error_title)
				.setMessage(((MessageException) throwable).getMessageResourceId())
				.setPositiveButton(R.string.ok, null)
				.create()
				.show();
	}
}
