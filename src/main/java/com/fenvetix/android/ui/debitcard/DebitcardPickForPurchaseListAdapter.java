/*
 * Adapts a list of CardTypeSelection items to rows drawn by DebitcardPickForPurchaseListItemView.
 * getView adds per-row wiring on top of the base class's view: each row's SeekBar and image are
 * tagged with their position, the SeekBar gets the one listener shared by all rows, and the card
 * image is loaded with Picasso from a fixed base address plus the item's relative path.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.DebitcardOrderDetails.CardTypeSelection;
import com.fenvetix.android.ui.debitcard.view.DebitcardPickForPurchaseListItemView;
import com.fenvetix.android.ui.misc.BindableAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DebitcardPickForPurchaseListAdapter extends BindableAdapter<CardTypeSelection> {

    private final boolean enabled;
    private List<CardTypeSelection> cardTypeSelectionList;
    private Context context;
    /**
     * Stays null when the four-argument constructor is used; getView then sets a null listener on
     * every SeekBar.
     */
    private OnSeekBarChangeListener listener;
    private boolean live;

    public DebitcardPickForPurchaseListAdapter(Context context,
                                               List<CardTypeSelection> cardTypeSelectionList,
                                               boolean enabled,
                                               boolean live) {

        super(context);

        this.context = context;
        this.enabled = enabled;
        this.live = live;

        setData(cardTypeSelectionList);
    }

    public DebitcardPickForPurchaseListAdapter(Context context,
                                               List<CardTypeSelection> cardTypeSelectionList,
                                               boolean enabled,
                                               boolean live,
                                               OnSeekBarChangeListener onSeekBarChangeListener) {
        super(context);
        this.context = context;
        this.enabled = enabled;
        this.live = live;
        this.listener = onSeekBarChangeListener;

        setData(cardTypeSelectionList);
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null list
     * is kept by reference, so later changes to it need another notifyDataSetChanged.
     */
    public void setData(List<CardTypeSelection> cardTypeSelectionList) {

        this.cardTypeSelectionList = cardTypeSelectionList == null ?
                new ArrayList<CardTypeSelection>() : cardTypeSelectionList;
        Timber.d(String.valueOf(this.cardTypeSelectionList.size()));
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return cardTypeSelectionList.size();
    }

    @Override
    public CardTypeSelection getItem(int position) {
        return cardTypeSelectionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.debitcard_pick_for_purchase_list_item, viewGroup, false);
    }

    /**
     * The cast requires the root of debitcard_pick_for_purchase_list_item to be a
     * DebitcardPickForPurchaseListItemView.
     */
    @Override
    public void bindView(CardTypeSelection cardTypeSelection, int position, View view) {
        ((DebitcardPickForPurchaseListItemView) view).displayData(cardTypeSelection, false, live);
    }


    @Override
    public boolean isEnabled(int position) {
        // Every row is enabled or disabled together, as fixed in the constructor.
        return enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old tags and listeners, so these are set again on every call.
        final View view = super.getView(position, convertView, parent);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.debitcard_pick_for_purchase_amount_list_item_seekbar);
        // The listener gets only the SeekBar, so this Integer tag is what tells it which row
        // moved; for example, moving the third row's bar gives a tag of 2.
        seekBar.setTag(position);
        seekBar.setOnSeekBarChangeListener(listener);

        ImageView debitcardListItemImage = ((ImageView) view.findViewById(R.id.debitcard_pick_for_purchase_list_item_image));
        debitcardListItemImage.setTag(position);

        String url = "https://cardservice.example";
        // The item only carries a relative image path
        url = url + cardTypeSelectionList.get(position).getImageUrl();

        Timber.d("===Setting image for ["+cardTypeSelectionList.get(position).getName()+"] : " + cardTypeSelectionList.get(position).getImageUrl());
        // Picasso loads in the background and cancels an earlier request for the same ImageView,
        // so a recycled row does not end up showing an earlier row's image.
        Picasso.with(context).load(url).into(debitcardListItemImage);
        return view;
    }

}
