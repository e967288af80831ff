/*
 * One error case: ErrorHandler calls process only after canProcess returned true for the same
 * throwable.
 */
package com.fenvetix.android.ui.base.error;

public interface ErrorProcessor {

	boolean canProcess(Throwable throwable);
	void process(Throwable throwable);
}
