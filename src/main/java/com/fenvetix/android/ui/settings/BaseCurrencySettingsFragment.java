/*
 * Shows a selectable list of currencies and applies the tapped one in one of three ways, chosen by
 * arguments read in onCreate: it hands it back to the calling activity as a result, saves it in
 * settings through the fiat provider, or sets it on that provider without saving.
 * onActivityCreated builds the list once injection has filled both providers. It normally shows
 * the sorted supported fiat currencies, but narrows to the single default crypto currency when the
 * work-market flag is set and the crypto provider holds another currency. Each tap finishes the
 * host activity.
 */
package com.fenvetix.android.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseListFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class BaseCurrencySettingsFragment extends BaseListFragment {
    private static final String ARG_RETURN_MODE = "ARG_RETURN_MODE";
    public static final String ARG_CURRENCY = "ARG_CURRENCY";
    private static final String ARG_STORE = "ARG_STORE";

    public static final String RESULT_SELECTED_CURRENCY = "RESULT_SELECTED_CURRENCY";

    /**
     * The fiat provider supplies the preselected name and receives the pick outside return mode;
     * the crypto provider is only read to decide whether the list is narrowed.
     */
    @Fiat
    @Inject
    CurrencyProvider currencyProvider;
    @Inject @Crypto
    CurrencyProvider currencyCryptoProvider;

    /**
     * Only the three-argument create() puts this key; with the two-argument form getBoolean reads
     * false, so the list is never narrowed.
     */
    private boolean isWorkMarket;

    CurrencyAdapter adapter;
    /**
     * Name marked as selected in the list; neither create() sets ARG_CURRENCY, so it stays null
     * unless a caller adds it to the arguments.
     */
    String currency;

    private boolean returnMode;
    private boolean shouldStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on an arguments bundle being present, as both create() methods ensure; absent
        // keys read as false or null.
        shouldStore = getArguments().getBoolean(ARG_STORE);
        returnMode = getArguments().getBoolean(ARG_RETURN_MODE);
        isWorkMarket = getArguments().getBoolean("ARG_IS_WORK_MARKET");
        currency = getArguments().getString(ARG_CURRENCY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.title_base_currency);
        List<Currency> allCurrencies;

        // In return mode the incoming ARG_CURRENCY value is kept; otherwise the provider's current
        // name replaces it, and the brand fiat default's name is used when that is empty.
        if (!returnMode) {
            currency = currencyProvider.getCurrency().getName();
            if (TextUtils.isEmpty(currency)) {
                currency = SupportedCurrencies.getByCode(BrandConfig.getFiatDefault()).getName();
            }
        }

        Currency defaultCryptoCurrency = SupportedCurrencies.getByCode(BrandConfig.getCryptoDefault());
        Currency cryptoCurrency = currencyCryptoProvider.getCurrency();

        // Example: with the work-market flag set and the crypto provider holding a currency other
        // than the brand crypto default, the list holds only that default and marks it; in every
        // other case the fiat list is shown with the current name marked.
        if (!cryptoCurrency.equals(defaultCryptoCurrency) && isWorkMarket) {
            allCurrencies = Collections.singletonList(defaultCryptoCurrency);
            adapter = new CurrencyAdapter(allCurrencies, defaultCryptoCurrency.getName());
        } else {
            allCurrencies = SupportedCurrencies.fiat();
            // Orders fiat currencies before non-fiat ones, and each group by code.
            Collections.sort(allCurrencies, new FiatFirstComparator());
            adapter = new CurrencyAdapter(allCurrencies, currency);
        }

        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Currency currency = (Currency) listView.getAdapter().getItem(position);
        adapter.setCurrentValue(currency.getName());
        // In return mode the choice only travels back as the RESULT_SELECTED_CURRENCY extra with
        // RESULT_OK, and no provider is touched.
        if (!returnMode) {
            if (shouldStore) {
                currencyProvider.saveCurrencyInSettings(currency);
            } else {
                currencyProvider.setCurrency(currency);
            }
        } else {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_SELECTED_CURRENCY, currency));
        }

        getActivity().finish();
        // Zero for both animations closes the screen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Leaves the work-market flag unset, which onCreate reads as false.
     */
    public static BaseCurrencySettingsFragment create(boolean shouldStore, boolean returnMode) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_STORE, shouldStore);
        args.putBoolean(ARG_RETURN_MODE, returnMode);

        BaseCurrencySettingsFragment fragment = new BaseCurrencySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BaseCurrencySettingsFragment create(boolean shouldStore, boolean returnMode, boolean isWorkMarket) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_STORE, shouldStore);
        args.putBoolean(ARG_RETURN_MODE, returnMode);
        args.putBoolean("ARG_IS_WORK_MARKET", isWorkMarket);

        BaseCurrencySettingsFragment fragment = new BaseCurrencySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: a fiat lhs against a non-fiat rhs returns -1, so the fiat one sorts first; the
     * reverse returns 1; two of the same kind compare by code.
     */
    private class FiatFirstComparator implements Comparator<Currency> {
        @Override
        public int compare(Currency lhs, Currency rhs) {
            if ((lhs.isFiat() && rhs.isFiat()) || (!lhs.isFiat() && !rhs.isFiat())) {
                return lhs.getCode().compareTo(rhs.getCode());
            } else if (!lhs.isFiat()) {
                return 1;
            } else return -1;
        }
    }
}
