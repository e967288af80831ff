/*
 * Connects AddressInputView to its layout: it fills the text field and routes the cancel and OK
 * buttons to onCancelClicked and onOkClicked. The view's onFinishInflate triggers this through
 * ButterKnife.inject, so the buttons work only after inflation.
 */
package com.fenvetix.android.ui.transactions.recipient.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.EditText;

public class AddressInputView$$ViewInjector {
  /**
   * target is final because the two anonymous click listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AddressInputView target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.address_input, "field 'addressInputView'");
    // The cast fails if address_input is not the app's EditText type.
    target.addressInputView = (EditText) view;
    view = finder.findRequiredView(source, R.id.address_input_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCancelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.address_input_ok, "method 'onOkClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onOkClicked();
        }
      });
  }

  /**
   * Only the field is cleared; the click listeners stay on their buttons.
   */
  public static void reset(AddressInputView target) {
    target.addressInputView = null;
  }
}
