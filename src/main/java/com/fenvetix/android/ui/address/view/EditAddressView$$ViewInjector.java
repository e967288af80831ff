/*
 * Binds the EditAddressView layout to the view's fields and click handlers with ButterKnife.
 * inject looks up each child by id inside source, casts it into the matching field, and attaches
 * listeners that forward clicks to the view's methods. reset clears the same eight view fields.
 * Every lookup is required, so a layout without one of these ids makes inject fail, with the given
 * description naming the field or method.
 */
package com.fenvetix.android.ui.address.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;

public class EditAddressView$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on
   * every click.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenvetix.android.ui.address.view.EditAddressView target, Object source) {
    View view;
    // One local is reused for every lookup; each result is cast into its field before the next
    // lookup overwrites it.
    view = finder.findRequiredView(source, R.id.add_address_dialog_address, "field 'addressView'");
    target.addressView = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_category_container, "field 'addressCategorySelectionView'");
    target.addressCategorySelectionView = (AddressCategorySelectionView) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_name, "field 'nameView'");
    target.nameView = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_email, "field 'emailView'");
    target.emailView = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_description, "field 'descriptionView'");
    target.descriptionView = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_actions_create, "field 'actionsCreate'");
    target.actionsCreate = view;
    view = finder.findRequiredView(source, R.id.add_address_dialog_actions_update, "field 'actionsUpdate'");
    target.actionsUpdate = view;
    // The two cancel ids lead to separate methods, and both of them close the dialog in
    // EditAddressView.
    view = finder.findRequiredView(source, R.id.add_address_dialog_cancel_action1, "method 'onCancelClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCancelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.add_address_dialog_cancel_action2, "method 'onCancelClicked2'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCancelClicked2();
        }
      });
    view = finder.findRequiredView(source, R.id.add_address_dialog_create_action, "method 'onCreateClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCreateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.add_address_dialog_update_action, "method 'onUpdateClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onUpdateClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.add_address_dialog_remove_action, "method 'onRemoveClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onRemoveClicked();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(com.fenvetix.android.ui.address.view.EditAddressView target) {
    target.addressView = null;
    target.addressCategorySelectionView = null;
    target.nameView = null;
    target.emailView = null;
    target.descriptionView = null;
    target.titleView = null;
    target.actionsCreate = null;
    target.actionsUpdate = null;
  }
}
