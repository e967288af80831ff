/*
 * Binds the four views of the QR dialog body by id into QrDialogView's package-visible fields,
 * failing if any id is missing from the inflated layout. reset clears those fields again.
 */
package com.fenvetix.android.ui.qrcode.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.view.TextView;

public class QrDialogView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, QrDialogView target, Object source) {
    View view;
    // The text argument only names the target in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.qr_dialog_title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.qr_dialog_image, "field 'qrCodeView'");
    target.qrCodeView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.qr_dialog_data, "field 'dataView'");
    target.dataView = (TextView) view;
    view = finder.findRequiredView(source, R.id.qr_dialog_description, "field 'descriptionView'");
    target.descriptionView = (TextView) view;
  }

  /**
   * After reset, setContent would hit null fields until inject runs again.
   */
  public static void reset(QrDialogView target) {
    target.titleView = null;
    target.qrCodeView = null;
    target.dataView = null;
    target.descriptionView = null;
  }
}
