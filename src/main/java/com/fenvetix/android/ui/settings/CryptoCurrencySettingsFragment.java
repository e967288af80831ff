/*
 * Lists the supported crypto currencies with one marked as current, and applies the tapped one to
 * the crypto provider, then finishes the host activity. When the store flag was given the pick is
 * saved in settings; otherwise it is only set. The flag and an optional preselected name come from
 * the arguments read in onCreate. The list is built in onActivityCreated, after injection.
 */
package com.fenvetix.android.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.BaseListFragment;

import java.util.List;

import javax.inject.Inject;

public class CryptoCurrencySettingsFragment extends BaseListFragment {

    public static final String ARG_SHOULD_STORE = "ARG_SHOULD_STORE";
    public static final String ARG_CURRENCY ="ARG_CURRENCY";

    @Inject
    @Crypto
    CurrencyProvider currencyProvider;

    private boolean shouldStore;
    CurrencyAdapter adapter;

    String currency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads false, so by default a pick is applied without being saved.
        shouldStore = getArguments().getBoolean(ARG_SHOULD_STORE, false);
        currency = getArguments().getString(ARG_CURRENCY);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_crypto_settings);

        List<Currency> allCurrencies = SupportedCurrencies.crypto();

        // An argument value takes precedence; it is absent unless the activity was started with a
        // currency. Without it the provider's current name is used, then the brand default when
        // that is empty.
        if (TextUtils.isEmpty(currency)) {
            currency = currencyProvider.getCurrency().getName();
            if (TextUtils.isEmpty(currency)) {
                currency = SupportedCurrencies.getByCode(BrandConfig.getCryptoDefault()).getName();
            }
        }

        // Example: with no argument and an empty provider name, the brand crypto default's name is
        // the one marked.
        adapter = new CurrencyAdapter(allCurrencies, currency);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The item is taken from the list's own adapter by position and marked just before the
        // activity closes.
        Currency currency = (Currency) listView.getAdapter().getItem(position);
        adapter.setCurrentValue(currency.getName());
        if (shouldStore)
            currencyProvider.saveCurrencyInSettings(currency);
        else {
            currencyProvider.setCurrency(currency);
        }
        getActivity().finish();
        // Zero animation ids close the screen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Only the store flag is set; a name to preselect has to be put into the returned fragment's
     * arguments afterwards, as the crypto settings activity does.
     */
    public static CryptoCurrencySettingsFragment create(boolean shouldStore) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOULD_STORE, shouldStore);

        CryptoCurrencySettingsFragment fragment = new CryptoCurrencySettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
