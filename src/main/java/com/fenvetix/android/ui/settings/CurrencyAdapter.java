/*
 * Backs a currency list whose rows show each currency's name, with a check mark on the row whose
 * name equals currentValue. Callers change the mark through setCurrentValue, which redraws the
 * rows. The list itself is fixed once the adapter is built.
 */
package com.fenvetix.android.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;

import java.util.List;

/**
 * Lists currencies by name and marks the one whose name is the current value.
 */
class CurrencyAdapter extends BaseAdapter {
    private final List<Currency> currencies;
    /**
     * This is compared with Currency.getName(), not with the Currency object. When it is null, no
     * row is marked.
     */
    private String currentValue;

    CurrencyAdapter(List<Currency> currencies, String currentValue) {
        this.currencies = currencies;
        this.currentValue = currentValue;
    }

    void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
        // This forces every visible row to rebind, so the mark moves to the new name at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Currency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which holds only because the list never changes after
        // construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when there is no recycled row to reuse.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_with_selected, parent, false);
        }
        String name = getItem(position).getName();
        ((TextView) convertView.findViewById(R.id.txt_value)).setText(name);
        // Both states are set on every bind because a recycled row keeps the mark from its
        // previous position. The match is exact and case-sensitive: with currentValue "Euro", only
        // the row named "Euro" shows the mark.
        convertView.findViewById(R.id.iv_selected).setVisibility(name.equals(currentValue) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
