/*
 * Backs a list of debit cards. setData swaps in a new list, turning null into an empty one, and
 * notifies the list; getCount and getItem read that list. newView inflates a row layout, and
 * bindView hands each card and the live flag to the row view. One enabled flag decides whether any
 * row can be selected.
 */
package com.fenvetix.android.ui.debitcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.debitcard.view.DebitcardListItemView;
import com.fenvetix.android.ui.misc.BindableAdapter;

import java.util.Collections;
import java.util.List;

public class DebitcardListAdapter extends BindableAdapter<Debitcard> {

	private List<Debitcard> debitcards;
	/**
	 * Applies to every row alike, so isEnabled ignores position.
	 */
	private final boolean enabled;
	private boolean live;

	/**
	 * Creates a BindableAdapter for the given context and list of debitcard
	 * objects.
	 */
	public DebitcardListAdapter(Context context, List<Debitcard> debitcards, boolean enabled, boolean live) {
		super(context);
		this.enabled = enabled;
		this.live = live;
		setData(debitcards);
	}

	/** Updates the list data and refreshes the views. */
	public void setData(List<Debitcard> debitcards) {
		// The list is kept as given, not copied, so changes made to it elsewhere reach the adapter
		// directly.
		this.debitcards = debitcards == null ? Collections.<Debitcard>emptyList() : debitcards;
		notifyDataSetChanged();
	}

	/** {@inheritDoc} */
	@Override
	public int getCount() {
		return debitcards.size();
	}

	/** {@inheritDoc} */
	@Override
	public Debitcard getItem(int position) {
		return debitcards.get(position);
	}

	/** {@inheritDoc} */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id follows the slot and not the card when the list changes.
		return position;
	}

	/** {@inheritDoc} */
	@Override
	public View newView(LayoutInflater inflater, int position, ViewGroup container) {
		return inflater.inflate(R.layout.debitcard_list_item_view, container, false);
	}

	/** {@inheritDoc} */
	@Override
	public void bindView(Debitcard item, int position, View view) {
		((DebitcardListItemView) view).displayData(item, false, live);
	}

	@Override
	public boolean isEnabled(int position) {
		return enabled;
	}
}
