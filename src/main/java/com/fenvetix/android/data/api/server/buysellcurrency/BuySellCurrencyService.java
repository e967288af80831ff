/*
 * Contract for retail currency trades: two quote requests, one priced from the traded currency and
 * one from the settlement currency, plus a trade request. Each call takes the request and two
 * callbacks, one for the response and one for errors. Each returns a Subscription the caller can
 * unsubscribe from to stop receiving the result.
 */
package com.fenvetix.android.data.api.server.buysellcurrency;

import com.fenvetix.android.data.api.server.model.buysellcurrency.DoBuySellRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteCurrencyResponse;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteSettlementCurrencyRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteTradedCurrencyRequest;

import rx.Subscription;
import rx.util.functions.Action1;

public interface BuySellCurrencyService {

    public Subscription quoteTradedCurrency(QuoteTradedCurrencyRequest  request,
                                            Action1<QuoteCurrencyResponse> onSendNext,
                                            Action1<Throwable> onError);

    public Subscription quoteSettlementCurrency(QuoteSettlementCurrencyRequest request,
                                                Action1<QuoteCurrencyResponse> onSendNext,
                                                Action1<Throwable> onError);

    /**
     * doBuySell answers with the same QuoteCurrencyResponse type as the quotes.
     */
    public Subscription doBuySell(DoBuySellRequest request,
                                  Action1<QuoteCurrencyResponse> onSendNext,
                                  Action1<Throwable> onError);
}
