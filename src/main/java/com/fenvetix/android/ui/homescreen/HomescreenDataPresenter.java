/*
 * Drives the home screen's three data panels from one root view: the ticker rate, the wallet
 * balance and the account total. The constructor builds three inner ViewPresenter subclasses, each
 * binding its own views from that root, and each overrides doPresent and doSetLive. presentContent
 * hands one Content snapshot's three values to them. setAllStale, setAllLive and setLive switch
 * panels between live and stale. Stale shows a spinner and the stale color, and live hides the
 * spinner and resets the text color. Currency labels open settings screens through the shared
 * context.
 */
package com.fenvetix.android.ui.homescreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.logic.wallets.WalletsService;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.misc.ViewPresenter;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.view.Button;

import java.math.RoundingMode;

public class HomescreenDataPresenter {

    /**
     * Read by the inner presenters for the stale color, the brand string and starting settings
     * activities.
     */
    private final Context context;
    private final ViewPresenter<TickerService.TickerData> tickerPresenter;
    private final ViewPresenter<Money> walletPresenter;
    private final ViewPresenter<WalletsService.MoneyWithTrend> totalPresenter;

    /**
     * One snapshot of the three panel values; presentContent reads its private fields directly.
     */
    public static class Content {

        private final TickerService.TickerData tickerExchangeRate;
        private final Money wallet;
        private final WalletsService.MoneyWithTrend total;

        public Content(TickerService.TickerData tickerExchangeRate, Money wallet, WalletsService.MoneyWithTrend total) {
            this.tickerExchangeRate = tickerExchangeRate;
            this.wallet = wallet;
            this.total = total;
        }
    }

    /**
     * The root must contain every id the three presenters bind, because all lookups are required.
     */
    public HomescreenDataPresenter(View view) {
        context = view.getContext();

        tickerPresenter = new TickerPresenter(view);
        walletPresenter = new WalletPresenter(view);
        totalPresenter = new TotalPresenter(view);
    }

    /**
     * The order of the three calls does not matter; each presenter touches only its own views.
     */
    public void presentContent(Content content) {
        tickerPresenter.present(content.tickerExchangeRate);
        walletPresenter.present(content.wallet);
        totalPresenter.present(content.total);
    }

    public void setAllStale() {
        tickerPresenter.setLive(false);
        walletPresenter.setLive(false);
        totalPresenter.setLive(false);
    }

    public void setAllLive() {
        tickerPresenter.setLive(true);
        walletPresenter.setLive(true);
        totalPresenter.setLive(true);
    }

    /**
     * "wallet" marks both the wallet and total panels live, and "ticker" only the ticker. Any
     * other tag, including null, changes nothing, and no tag marks a panel stale.
     */
    public void setLive(String tag) {
        if ("ticker".equals(tag)) {
            tickerPresenter.setLive(true);
        }
        else if ("wallet".equals(tag))
        {
            walletPresenter.setLive(true);
            totalPresenter.setLive(true);
        }
    }

    /**
     * Fills the ticker panel with the average rate, target currency, and high and low values; its
     * currency label opens base currency settings.
     */
    class TickerPresenter extends ViewPresenter<TickerService.TickerData> {

        @InjectView(R.id.ticker_value_view)
        TextView tickerValueView;
        @InjectView(R.id.ticker_currency_view)
        TextView tickerCurrencyView;
        @InjectView(R.id.ticker_percent_view)
        TextView tickerPercentView;
        @InjectView(R.id.ticker_trend_view)
        ImageView tickerTrendView;
        @InjectView(R.id.ticker_real_high_view)
        TextView tickerHighView;
        @InjectView(R.id.ticker_real_low_view)
        TextView tickerLowView;
        @InjectView(R.id.ticker_progressBar)
        ProgressBar tickerProgressBar;

        private TickerPresenter(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        protected void doPresent(TickerService.TickerData data) {

            // Shows the average rate and the name of the `to` currency.
            tickerValueView.setText(data.average.renderRate());
            tickerCurrencyView.setText(data.to.getName());
            // The trend is rounded to two decimals, half up, so 1.235 becomes "1.24%", and
            // toPlainString avoids exponent notation. Both this view and the trend icon are then
            // hidden.
            tickerPercentView.setText(data.trend.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%");
            // Trend indicator is hidden.
            tickerTrendView.setVisibility(View.GONE);
            tickerPercentView.setVisibility(View.GONE);
            // High and low fall back to "--" when the data reports itself unavailable.
            tickerHighView.setText(data.isAvailable() ? data.getHigh().renderRate() : "--" );
            tickerLowView.setText(data.isAvailable() ? data.getLow().renderRate() : "--" );
        }

        @Override
        protected void doSetLive(boolean isLive) {
            // When live, the value, high and low views all take the value view's current hint
            // color. When stale, they use R.color.stale and the spinner shows.
            if (isLive) {
                int color = tickerValueView.getCurrentHintTextColor();
                tickerValueView.setTextColor(color);
                tickerHighView.setTextColor(color);
                tickerLowView.setTextColor(color);
                tickerProgressBar.setVisibility(View.GONE);
            } else {
                tickerValueView.setTextColor(context.getResources().getColor(R.color.stale));
                tickerHighView.setTextColor(context.getResources().getColor(R.color.stale));
                tickerLowView.setTextColor(context.getResources().getColor(R.color.stale));
                tickerProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.ticker_currency_view)
        void tickerCurrencyClicked() {
            BaseCurrencySettingsActivity.start(context);
        }

    }

    /**
     * Fills the wallet panel with the amount and currency and controls the buy and sell buttons;
     * its currency label opens crypto currency settings.
     */
    class WalletPresenter extends ViewPresenter<Money> {

        @InjectView(R.id.wallet_value_view)
        TextView walletValueView;
        @InjectView(R.id.wallet_currency_view)
        TextView walletCurrencyView;
        @InjectView(R.id.wallet_progressBar)
        ProgressBar walletProgressBar;
        @InjectView(R.id.buy_button)
        Button buyButton;
        @InjectView(R.id.sell_button)
        Button sellButton;

        WalletPresenter(View v) {
            ButterKnife.inject(this, v);
            // Must follow injection, because it sets the visibility of the injected buttons.
            doConfigure();
        }

        @Override
        protected void doPresent(Money data) {
            walletValueView.setText(data.renderAmount());
            walletCurrencyView.setText(data.getCurrency().getName());

            // Only for one specific brand-name string, the buttons are shown for a BTC wallet and
            // hidden for any other currency. For every other brand, doConfigure's initial
            // visibility stays.
            if ( context.getString( R.string.brand_name ).equals( "ANX Vault" ) ) {
            	if ( data.getCurrency().equals( SupportedCurrencies.BTC.get() ) ) {
            		buyButton.setVisibility( View.VISIBLE );
            		sellButton.setVisibility( View.VISIBLE );
            	} else {
            		buyButton.setVisibility( View.GONE );
            		sellButton.setVisibility( View.GONE );
            	}
            }
        }

        @Override
        protected void doSetLive(boolean isLive) {
            // Live resets the value view to its hint color and hides the spinner; stale switches
            // to R.color.stale and shows it.
            if (isLive) {
                int color = walletValueView.getCurrentHintTextColor();
                walletValueView.setTextColor(color);
                walletProgressBar.setVisibility(View.GONE);
            } else {
                walletValueView.setTextColor(context.getResources().getColor(R.color.stale));
                walletProgressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sets initial button visibility from the BrandConfig buy and sell flags.
         */
        public void doConfigure() {
            buyButton.setVisibility( BrandConfig.isBuy() ? View.VISIBLE : View.GONE );
            sellButton.setVisibility( BrandConfig.isSell() ? View.VISIBLE : View.GONE );
        }
        
        @OnClick(R.id.wallet_currency_view)
        void onCurrencyClicked() {
            CryptoCurrencySettingsActivity.start(context);
        }

    }

    /**
     * Fills the account-total panel with the amount and currency; its currency label also opens
     * base currency settings.
     */
    class TotalPresenter extends ViewPresenter<WalletsService.MoneyWithTrend> {

        @InjectView(R.id.account_total_view)
        TextView totalValueView;
        @InjectView(R.id.account_total_currency_view)
        TextView ccyView;
        @InjectView(R.id.account_total_percent)
        TextView percentView;
        @InjectView(R.id.account_total_trend_view)
        ImageView trendView;
        @InjectView(R.id.account_total_progressBar)
        ProgressBar accountTotalProgressBar;

        public TotalPresenter(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        protected void doPresent(WalletsService.MoneyWithTrend data) {
            // Shows the amount and currency name of the total's money.
            totalValueView.setText(data.money.renderAmount());
            ccyView.setText(data.money.getCurrency().getName());
            // Formats the trend the same way as the ticker, "1.24%" for 1.235, then hides both the
            // percent view and the trend icon.
            percentView.setText(data.trend.setScale(2, RoundingMode.HALF_UP).toPlainString() + "%");
            // Trend indicator is hidden.
            trendView.setVisibility(View.GONE);
            percentView.setVisibility(View.GONE);
        }

        @Override
        protected void doSetLive(boolean isLive) {
            // Only the total value changes color; the currency and percent views keep theirs.
            if (isLive) {
                int color = totalValueView.getCurrentHintTextColor();
                totalValueView.setTextColor(color);
                accountTotalProgressBar.setVisibility(View.GONE);
            } else {
                totalValueView.setTextColor(context.getResources().getColor(R.color.stale));
                accountTotalProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.account_total_currency_view)
        void totalCurrencyClicked() {
            // Opens the same base currency settings as the ticker's currency label.
            BaseCurrencySettingsActivity.start(context);
        }

    }
}
