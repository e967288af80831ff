/*
 * Shows every supported currency with none marked. The tapped currency goes back to the caller as
 * a Parcelable extra, which AllCurrencySettingsActivity.getResult reads under the same key.
 */
package com.fenvetix.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseListFragment;

/**
 * Lists every supported currency; a tap sets it as the activity's result and closes the screen.
 */
public class AllCurrencySettingsFragment extends BaseListFragment {
    public static final String RESULT_SELECTED_CURRENCY = "RESULT_SELECTED_CURRENCY";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_all_currencies);
        // The current value is null, so CurrencyAdapter marks no row.
        setListAdapter(new CurrencyAdapter(SupportedCurrencies.all(), null));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // CurrencyAdapter.getItem returns the Currency at that position, so the cast matches the
        // list built above.
        Currency currency = (Currency) listView.getAdapter().getItem(position);
        // The result intent carries only this currency, under RESULT_SELECTED_CURRENCY.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_SELECTED_CURRENCY, currency));
        getActivity().finish();
    }
}
