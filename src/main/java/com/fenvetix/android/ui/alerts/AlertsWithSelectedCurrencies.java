/*
 * Holds one alert list together with the selected home and crypto currencies, plus the ticker data
 * that setTickerData attaches later. Only tickerData changes after construction, and setTickerData
 * returns the same instance.
 */
package com.fenvetix.android.ui.alerts;

import com.fenvetix.android.data.api.server.alert.RemoteAlertService;
import com.fenvetix.android.data.logic.ticker.TickerService;
import com.fenvetix.android.data.model.money.Currency;

class AlertsWithSelectedCurrencies {

    public final RemoteAlertService.AlertList alerts;
    public final CurrencyContent currencyContent;
    private TickerService.TickerData tickerData;

    public AlertsWithSelectedCurrencies(CurrencyContent currencyContent, RemoteAlertService.AlertList alerts) {
        this.currencyContent = currencyContent;
        this.alerts = alerts;
    }

    /**
     * Scans the alerts in order and returns the first one whose from equals the selected crypto
     * and whose to equals the home currency. It returns null when none match, which the fragment
     * treats as no alert set.
     */
    public RemoteAlertService.Alert getAlertForSelectedCurrency() {

        for (RemoteAlertService.Alert alert : alerts) {
            if (alert.from.equals(currencyContent.crypto) && alert.to.equals(currencyContent.home)) return alert;
        }
        return null;
    }

    public AlertsWithSelectedCurrencies setTickerData(TickerService.TickerData tickerData) {
        this.tickerData = tickerData;
        return this;
    }

    public TickerService.TickerData getTickerData() {
        return tickerData;
    }

    public static class CurrencyContent {

        public final Currency home;
        public final Currency crypto;

        public CurrencyContent(Currency home, Currency crypto) {
            this.home = home;
            this.crypto = crypto;
        }
    }
}
