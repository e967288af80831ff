package com.fenvetix.android.ui.homescreen;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.ui.homescreen.view.MarketsListItemView;
import com.fenvetix.android.ui.misc.BindableAdapter;
import com.fenvetix.android.ui.view.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Lists market data rows, one per item, each showing an icon, name, timestamp and last price. The
 * enabled and live flags are set in the constructor, and setData replaces the item list and
 * refreshes the view.
 */
public class MarketsListAdapter extends BindableAdapter<MarketDataGetResponse.MarketDataItem> {
    private List<MarketDataGetResponse.MarketDataItem> marketDataItems;
    private final boolean enabled;
    private boolean live;
    public MarketsListAdapter(Context context, List<MarketDataGetResponse.MarketDataItem> marketDataItems, boolean enabled,boolean live) {
        super(context);
        this.enabled = enabled;
        this.live = live;
        setData(marketDataItems);
    }

    public void setData(List<MarketDataGetResponse.MarketDataItem> marketDataItems) {
        // A null list becomes an empty one, so getCount returns 0 and does not throw.
        this.marketDataItems = marketDataItems == null ? Collections.<MarketDataGetResponse.MarketDataItem>emptyList() : marketDataItems;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return marketDataItems.size();
    }

    @Override
    public MarketDataGetResponse.MarketDataItem getItem(int position) {
        return marketDataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when setData supplies
        // items in another order.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.markets_list_item_view, container, false);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup container) {
        final MarketDataGetResponse.MarketDataItem item = marketDataItems.get(position);


        View rowView = convertView;
        // A recycled row is reused as it is, and a new one is inflated only when convertView is
        // null; an inflater that returns null is rejected with an exception.
        if (rowView == null) {
            rowView = newView(inflater, position, container);
            if (rowView == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        // bindView lets the row view show the item first; the lines below then set the icon, name,
        // timestamp and last price directly on the same row.
        bindView(getItem(position), position, rowView);

        ImageView marketIcon = (ImageView) rowView.findViewById(R.id.markets_item_icon);
        // The icon is chosen by MarketsFragment from the market name.
        Drawable drawable = MarketsFragment.marketIconDrawable(item.getMarket(), getContext());
        marketIcon.setImageDrawable(drawable);

        TextView marketName = (TextView) rowView.findViewById(R.id.markets_item_name);
        marketName.setText(item.getMarket());

        TextView timestamp = (TextView) rowView.findViewById(R.id.markets_item_timestamp);;
        timestamp.setText(String.valueOf(item.getTimestampString()));

        TextView lastPrice = (TextView) rowView.findViewById(R.id.markets_item_last_price);
        lastPrice.setText(Money.renderBigDecimal(item.getLast()));


        return rowView;
    }

    @Override
    public void bindView(MarketDataGetResponse.MarketDataItem item, int position, View view) {
        MarketsListItemView itemView = (MarketsListItemView) view;
        // The cast requires the inflated layout's root to be a MarketsListItemView, and every row
        // receives the same live flag.
        itemView.displayData(item,false,live);
    }

    @Override
    public boolean isEnabled(int position) {
        // All rows are enabled or disabled together, as set in the constructor.
        return enabled;
    }
}
