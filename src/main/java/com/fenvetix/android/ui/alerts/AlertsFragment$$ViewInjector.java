/*
 * Binds the alerts screen's views onto an AlertsFragment and wires three of them to the fragment's
 * click handlers, while reset clears the same fields. Both methods call the BaseFragment injector
 * first, so the inherited views are handled before this class's own.
 */
package com.fenvetix.android.ui.alerts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;

import net.simonvt.numberpicker.NumberPicker;

public class AlertsFragment$$ViewInjector {
  /**
   * One local view is reused for each lookup, and each cast assumes the layout's widget type for
   * that id. The description string names the field and method for the finder's error when an id
   * is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final AlertsFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.alert_home_currency_selection, "field 'homeCurrencySelection' and method 'onHomeCurrencySelectionClicked'");
    target.homeCurrencySelection = (TextView) view;
    // The listener ignores the clicked view and only forwards to the fragment; target is final so
    // the anonymous class can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onHomeCurrencySelectionClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.alert_crypto_currency_selection, "field 'cryptoCurrencySelection' and method 'onCryptoCurrencySelectionClicked'");
    target.cryptoCurrencySelection = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onCryptoCurrencySelectionClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onConfirmButtonClicked();
        }
      });
    // The four pickers and the ticker text get no listeners; the fragment reads the picker values
    // only when the confirm button is pressed.
    view = finder.findRequiredView(source, R.id.alert_high_value, "field 'highPicker'");
    target.highPicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.alert_high_value_decimal, "field 'highPickerDecimal'");
    target.highPickerDecimal = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.alert_low_value, "field 'lowPicker'");
    target.lowPicker = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.alert_low_value_decimal, "field 'lowPickerDecimal'");
    target.lowPickerDecimal = (NumberPicker) view;
    view = finder.findRequiredView(source, R.id.alert_ticker, "field 'alertTicker'");
    target.alertTicker = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment no longer holds references to the views.
   */
  public static void reset(AlertsFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.homeCurrencySelection = null;
    target.cryptoCurrencySelection = null;
    target.confirmButton = null;
    target.highPicker = null;
    target.highPickerDecimal = null;
    target.lowPicker = null;
    target.lowPickerDecimal = null;
    target.alertTicker = null;
  }
}
