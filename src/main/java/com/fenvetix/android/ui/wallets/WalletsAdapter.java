/*
 * Binds a list of ExchangedWallet items to wallet rows. Items are held as given, with null turned
 * into an empty list. Each row is filled by WalletListItemView with the live flag and a flag that
 * marks a fiat wallet directly following a non-fiat one. A row is clickable only when the adapter
 * was built enabled and its wallet is not fiat.
 */
package com.fenvetix.android.ui.wallets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.ExchangedWallet;
import com.fenvetix.android.ui.misc.BindableAdapter;
import com.fenvetix.android.ui.wallets.view.WalletListItemView;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class WalletsAdapter extends BindableAdapter<ExchangedWallet> {
    private final boolean enabled;
    private boolean live;
    private List<ExchangedWallet> wallets;


    public WalletsAdapter(Context context, List<ExchangedWallet> items, boolean enabled, boolean live) {
        super(context);
        this.enabled = enabled;
        this.live = live;
        setData(items);
    }


    public void setData(List<ExchangedWallet> items) {
        // Replaces the whole list and notifies observers so the list view redraws.
        this.wallets = items == null ? Collections.<ExchangedWallet>emptyList() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wallets.size();
    }

    @Override
    public ExchangedWallet getItem(int position) {
        return wallets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_wallet_list_item, container, false);

        return view;
    }

    @Override
    public void bindView(ExchangedWallet item, int position, View view) {
        Timber.d("...setting live data " + live);
        // Example: for non-fiat, non-fiat, fiat, fiat, the divider shows only at position 2, and a
        // fiat item at position 0 never gets one because there is no earlier item to compare.
        boolean fiatDivider = item.getMoney().isFiat() && position > 0 && !getItem(position - 1).getMoney().isFiat();
        ((WalletListItemView) view).fillView(item, fiatDivider, live);
    }

    @Override
    public boolean isEnabled(int position) {
        return this.enabled && !getItem(position).getMoney().isFiat();
    }
}
