/*
 * Shows a two-row settings list of the default fiat and crypto currencies, each row opening the
 * screen that changes it. The nested fragment combines the settings-currency streams of both
 * providers into Content pairs. Each emitted pair rebuilds the list adapter, so the rows follow
 * whatever the two streams emit. A tap on a row runs the action held by that row's DoubleText.
 */
package com.fenvetix.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.base.SingleFragmentActivity;
import com.fenvetix.android.ui.view.adapters.DoubleText;
import com.fenvetix.android.ui.view.adapters.DoubleTextArrayAdapter;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.util.functions.Action1;
import rx.util.functions.Func2;

public class CurrencySettingsActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CurrencySettingsFragment();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CurrencySettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        // Unlike the crypto settings activity, finish() is not called here; only the closing
        // transition is cleared.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Both providers are filled by injection and must be set before onSubscribe runs, since it
     * reads them directly.
     */
    public static class CurrencySettingsFragment extends BaseListFragment {

        @Fiat
        @Inject
        CurrencyProvider fiatCurrencyProvider;

        @Crypto
        @Inject
        CurrencyProvider cryptoCurrencyProvider;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            getActivity().setTitle(R.string.settings_default_currencies);
        }

        @Override
        public Subscription onSubscribe() {
            // combineLatest emits nothing until both streams have produced a value, then emits a
            // new pair whenever either changes, so the list stays empty until both providers have
            // emitted. The Subscription is returned so the caller can unsubscribe.
            return Observable.combineLatest(fiatCurrencyProvider.getSettingsCurrency(), cryptoCurrencyProvider.getSettingsCurrency(),
                    new Func2<Currency, Currency, Content>() {
                        @Override
                        public Content call(Currency fiat, Currency crypto) {
                            return new Content(fiat, crypto);
                        }
                    }).subscribe(new Action1<Content>() {
                        @Override
                        public void call(Content data) {
                            publishContent(data);
                        }
                    });
        }

        private void publishContent(Content data) {
            // Every emission replaces the whole adapter with a fresh two-item list: position 0 is
            // the fiat row and position 1 the crypto row. Each Runnable calls getActivity() only
            // when run.
            setListAdapter(new DoubleTextArrayAdapter(
                            getActivity(),
                            Arrays.asList(
                                    new DoubleText(
                                            getString(R.string.settings_home_currency),
                                            data.fiat.getName(), new Runnable() {
                                        @Override
                                        public void run() {
                                            BaseCurrencySettingsActivity.startForStore(getActivity());
                                            // The zero transition right after the start keeps the
                                            // switch to the next screen unanimated.
                                            getActivity().overridePendingTransition(0,0);
                                        }
                                    }),
                                    new DoubleText(
                                            getString(R.string.settings_virtual_currency),
                                            data.crypto.getName(), new Runnable() {
                                        @Override
                                        public void run() {
                                            // This sets ARG_STORE to true, so the crypto screen
                                            // saves the pick with saveCurrencyInSettings rather
                                            // than only setting it.
                                            CryptoCurrencySettingsActivity.startForStore(getActivity());
                                            getActivity().overridePendingTransition(0,0);
                                        }
                                    })
                            )
                    )
            );
        }

        @Override
        public void onListItemClick(ListView listView, View view, int position, long id) {
            // The base handling runs first. Then the tapped row's own action runs through
            // DoubleText.call().
            super.onListItemClick(listView, view, position, id);
            DoubleText doubleText = (DoubleText) listView.getAdapter().getItem(position);
            doubleText.call();
        }

        /**
         * Immutable pair carrying one combined emission from the two streams into publishContent.
         */
        private static class Content {
            public final Currency fiat;
            public final Currency crypto;

            private Content(Currency fiat, Currency crypto) {
                this.fiat = fiat;
                this.crypto = crypto;
            }
        }
    }

}
