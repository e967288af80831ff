package com.fenvetix.android.ui.homescreen;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvetix.android.ui.base.SingleFragmentActivity;

/**
 * Hosts the markets fragment, created with the "ACTIVITY_MAIN" caller tag, and turns off the
 * transition animation whenever it closes.
 */
public class MarketsHomeActivity extends SingleFragmentActivity {
	public static final String CALLER_ACTIVITY = "ACTIVITY_MAIN";
	public static final String ARG_TO_PICK = "ARG_TO_PICK";

	public static void start(Context context) {
		context.startActivity(new Intent(context, MarketsHomeActivity.class));
	}

	@Override
	protected Fragment createFragment() {
		return MarketsFragment.create(CALLER_ACTIVITY);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The toolbar's home button behaves like back, so it also closes without animation; other
		// items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed so the closing animation is suppressed.
		overridePendingTransition(0, 0);
	}
}
