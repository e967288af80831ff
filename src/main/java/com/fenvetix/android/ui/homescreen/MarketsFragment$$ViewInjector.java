/*
 * Binds MarketsFragment's view fields to their views and wires its click handlers, for
 * ButterKnife. inject first runs the superclass's injector on the same target and source. It then
 * looks up each id with findRequiredView, casts the view to the field's type and stores it. Five
 * of the views also get an OnClickListener that calls the matching fragment method. reset resets
 * the superclass fields, then nulls the same fields in the same order, so the fragment drops its
 * references to these views.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment$$ViewInjector;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;

public class MarketsFragment$$ViewInjector {
	/**
	 * source is what the finder searches for views. target receives them in its package-private
	 * fields, which is why this class sits in MarketsFragment's package.
	 */
	public static void inject(ButterKnife.Finder finder, final MarketsFragment target, Object source) {
		// Superclass views are bound first, so they are already set when the fragment's own views
		// are bound.
		BaseListWithLoadProgressFragment$$ViewInjector.inject(finder, target, source);


		View view;
		// The description string appears only in the error raised when the id is missing from the
		// layout.
		view = finder.findRequiredView(source, R.id.markets_icon, "field 'marketIconView'");
		// If the layout gives this id a different view class, the cast throws ClassCastException.
		target.marketIconView = (ImageView) view;
		view = finder.findRequiredView(source, R.id.markets_name, "field 'marketNameView'");
		target.marketNameView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_timestamp, "field 'marketTimestampView'");
		target.marketTimestampView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_last_price, "field 'marketLastPriceView'");
		target.marketLastPriceView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_bid_price, "field 'marketBidPriceView'");
		target.marketBidPriceView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_ask_price, "field 'marketAskPriceView'");
		target.marketAskPriceView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_spread, "field 'marketSpreadView'");
		target.marketSpreadView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_volume, "field 'marketVolumeView'");
		target.marketVolumeView = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_crypto_button, "field 'marketCryptoButton' and method 'onCryptoCurrencyClicked'");
		target.marketCryptoButton = (Button) view;
		// The anonymous listener captures target, hence its final modifier; a click goes straight
		// to the fragment's handler.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onCryptoCurrencyClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.markets_fiat_button, "field 'marketFiatButton' and method 'onFiatCurrencyClicked'");
		target.marketFiatButton = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onFiatCurrencyClicked();
			}
		});
		// loginWrapper and balanceWrapper are stored as plain View with no cast, since the
		// fragment only toggles their visibility.
		view = finder.findRequiredView(source, R.id.login_wrapper, "field 'loginWrapper'");
		target.loginWrapper = view;
		view = finder.findRequiredView(source, R.id.market_funds_box, "field 'balanceWrapper'");
		target.balanceWrapper = view;
		view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClicked'");
		target.loginButton = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onLoginClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.register_button, "field 'registerButton' and method 'onRegisterClicked'");
		target.registerButton = (Button) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onRegisterClicked();
			}
		});
		// The news wrapper is both stored and made clickable; its handler reads the response kept
		// as newTxt's tag.
		view = finder.findRequiredView(source, R.id.news_wrapper, "field 'newsWrapper' and method 'onNewsClicked'");
		target.newsWrapper = (LinearLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.onNewsClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.txt_news, "field 'newTxt'");
		target.newTxt = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_balance_crypto, "field 'balanceCrypto'");
		target.balanceCrypto = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_balance_fiat, "field 'balanceFiat'");
		target.balanceFiat = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_balance_crypto_currency, "field 'balanceCryptoCurrency'");
		target.balanceCryptoCurrency = (TextView) view;
		view = finder.findRequiredView(source, R.id.markets_balance_fiat_currency, "field 'balanceFiatCurrency'");
		target.balanceFiatCurrency = (TextView) view;
		view = finder.findRequiredView(source, R.id.volumeRow, "field 'volumeRow'");
		target.volumeRow = (TableRow) view;
	}

	/**
	 * Nulls every field that inject set, including the five that carry listeners; the listeners
	 * themselves stay on the views.
	 */
	public static void reset(MarketsFragment target) {
		BaseListWithLoadProgressFragment$$ViewInjector.reset(target);
		target.marketIconView = null;
		target.marketNameView = null;
		target.marketTimestampView = null;
		target.marketLastPriceView = null;
		target.marketBidPriceView = null;
		target.marketAskPriceView = null;
		target.marketSpreadView = null;
		target.marketVolumeView = null;
		target.marketCryptoButton = null;
		target.marketFiatButton = null;
		target.loginWrapper = null;
		target.balanceWrapper = null;
		target.loginButton = null;
		target.registerButton = null;
		target.newsWrapper = null;
		target.newTxt = null;
		target.balanceCrypto = null;
		target.balanceFiat = null;
		target.balanceCryptoCurrency = null;
		target.balanceFiatCurrency = null;
		target.volumeRow = null;
	}
}
