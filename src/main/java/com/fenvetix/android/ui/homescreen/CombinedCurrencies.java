/*
 * Pairs one crypto and one fiat currency, plus the fragment that built them, so one ticker pair
 * travels downstream as a single value.
 */
package com.fenvetix.android.ui.homescreen;

import com.fenvetix.android.data.model.money.Currency;

class CombinedCurrencies {
	final HomescreenFragment fragment;
	final Currency crypto;
	final Currency fiat;

	CombinedCurrencies(HomescreenFragment fragment, Currency crypto, Currency fiat) {
		this.fragment = fragment;
		this.crypto = crypto;
		this.fiat = fiat;
	}
}
