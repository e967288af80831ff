/*
 * Declares a Retrofit interface of three calls that send no auth headers and each return an RxJava
 * Observable: one GET whose whole path is the currency pair, and two POSTs to the root path that
 * differ only in body and response types.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.server.model.currency.CurrencyStaticResponse;
import com.fenvetix.android.data.api.server.model.market.MarketDataGetResponse;
import com.fenvetix.android.data.api.server.model.news.NewsRequest;
import com.fenvetix.android.data.api.server.model.news.NewsResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface GeneralServerAPI {

    /**
     * The currencyPair argument replaces the {currencyPair} segment, so the pair string alone
     * forms the request path.
     */
    @GET("/{currencyPair}")
    public abstract Observable<MarketDataGetResponse> getMarketData(@Path("currencyPair") String currencyPair);

    @POST("/")
    public abstract Observable<NewsResponse> getNews(@Body NewsRequest request);

    @POST("/")
    public abstract Observable<CurrencyStaticResponse> currencyStatic();

}
