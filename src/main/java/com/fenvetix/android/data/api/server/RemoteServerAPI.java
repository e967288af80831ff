/*
 * Maps server endpoints to Retrofit methods that each return an RxJava Observable, with most paths
 * kept as constants under api/3. Most calls POST a JSON body plus two caller-supplied headers,
 * Rest-Key and Rest-Sign; the news, registration, registration-verification, app-version and
 * api-key calls send neither. RequestSigner.sign yields a SignResult whose object and signature
 * strings fit the @Body and Rest-Sign parameters here. Failures reach subscribers through onError
 * as RetrofitError, the type RetrofitErrorMapper subclasses inspect to build other exceptions.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.server.model.ApiKeyRequest;
import com.fenvetix.android.data.api.server.model.ApiKeyResponse;
import com.fenvetix.android.data.api.server.model.DataTokenRequest;
import com.fenvetix.android.data.api.server.model.DataTokenResponse;
import com.fenvetix.android.data.api.server.model.ReceiveRequest;
import com.fenvetix.android.data.api.server.model.ReceiveResponse;
import com.fenvetix.android.data.api.server.model.SendRequest;
import com.fenvetix.android.data.api.server.model.SendResponse;
import com.fenvetix.android.data.api.server.model.alert.CreateAlertRequest;
import com.fenvetix.android.data.api.server.model.alert.CreateAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.DeleteAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.ListAlertResponse;
import com.fenvetix.android.data.api.server.model.alert.NonceRequest;
import com.fenvetix.android.data.api.server.model.alert.UuidRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.DoBuySellRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteCurrencyResponse;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteSettlementCurrencyRequest;
import com.fenvetix.android.data.api.server.model.buysellcurrency.QuoteTradedCurrencyRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardConfirmQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardGetQuoteResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardListResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseAvailableResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmResponse;
import com.fenvetix.android.data.api.server.model.news.NewsRequest;
import com.fenvetix.android.data.api.server.model.news.NewsResponse;
import com.fenvetix.android.data.api.server.model.register.RegisterRequest;
import com.fenvetix.android.data.api.server.model.register.RegisterResponse;
import com.fenvetix.android.data.api.server.model.register.ResendVerificationEmailRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationRequest;
import com.fenvetix.android.data.api.server.model.register.VerifyRegistrationResponse;
import com.fenvetix.android.data.api.server.model.transaction.ListTransactionRequest;
import com.fenvetix.android.data.api.server.model.transaction.ListTransactionResponse;
import com.fenvetix.android.data.api.server.model.verify.DocumentRequest;
import com.fenvetix.android.data.api.server.model.verify.DocumentResponse;
import com.fenvetix.android.data.api.server.model.verify.PersonalRequest;
import com.fenvetix.android.data.api.server.model.verify.PersonalResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationCodeResponse;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateResponse;
import com.fenvetix.android.data.api.server.model.version.AppVersion;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;

public interface RemoteServerAPI {

    /**
     * Paths are stored without a leading slash and each annotation below prepends "/" itself, so
     * editing a constant changes the URL of every method that uses it.
     */
    String PATH_TOKEN = "api/3/dataToken";
    /**
     * The only path outside the api/3 tree; it is fetched by a plain GET with no body and no
     * headers.
     */
    String PATH_APP_VERSION = "m/appversion.json";
    String PATH_RECEIVE = "api/3/receive";
    String PATH_NEWS = "api/3/announcements/list";
    String PATH_RECEIVE_CREATE = "api/3/receive/create";
    /**
     * Shared by both quote methods, whose requests differ only in body type and whose replies
     * share one response type.
     */
    String PATH_QUOTE = "api/3/retail/quote";
    String PATH_SEND = "api/3/send";
    String PATH_REGISTER = "api/3/register/register";
    String PATH_RESEND_VERIFICATION_EMAIL = "api/3/register/resendVerification";
    String PATH_PERSONAL = "api/3/kyc/personal";
    String PATH_DOCUMENT = "api/3/kyc/document";
    /**
     * Trade endpoint behind doBuySell, which is answered with the same QuoteCurrencyResponse type
     * as the quote calls.
     */
    String PATH_QUOTE_TRADE = "api/3/retail/trade";
    String PATH_TRANSACTION_LIST = "api/3/transaction/list";
    String PATH_VERIFY_REGISTRATION = "api/3/register/verifyRegistration";
    String PATH_ALERT_CREATE = "api/3/alert/create";
    String PATH_ALERT_LIST = "api/3/alert/list";
    String PATH_ALERT_DELETE = "api/3/alert/delete";
    /**
     * Unlike the other kyc paths, this one has an extra m segment before kyc.
     */
    String PATH_VERIFY_STATUS = "api/3/m/kyc/status";
    String PATH_SUBMIT_VERIFICATION_CODE = "api/3/kyc/verifyCode";
    /**
     * Debit card endpoints come in pairs: a top-up quote then the trade that confirms it, and
     * purchase availability then the new-card order.
     */
    String PATH_DEBITCARD_LIST = "api/3/card/list";
    String PATH_DEBITCARD_GET_QUOTE = "api/3/card/topup/quote";
    String PATH_DEBITCARD_CONFIRM_QUOTE = "api/3/card/topup/trade";
    String PATH_DEBITCARD_PURCHASE_AVAILABLE = "api/3/card/available";
    String PATH_DEBITCARD_PURCHASE_CONFIRM = "api/3/card/new";
    String PATH_DEBITCARD_CONFIRM_DIRECT_QUOTE = "api/3/card/topup/direct";

    /**
     * Header names for the API key and the request signature; every authenticated method takes
     * both as plain strings that Retrofit adds to the request as given.
     */
    static final String HEADER_KEY = "Rest-Key";
    static final String HEADER_SIGN = "Rest-Sign";

    /**
     * For the signature to describe this request, the caller signs PATH_TOKEN together with this
     * same request object and passes the result as signature.
     */
    @POST("/" + PATH_TOKEN)
    public abstract Observable<DataTokenResponse> dataToken(@Body DataTokenRequest request,
                                                            @Header(HEADER_KEY) String key,
                                                            @Header(HEADER_SIGN) String signature);

    /**
     * Plain GET with no body or headers; the JSON reply is converted into AppVersion.
     */
    @GET("/" + PATH_APP_VERSION)
    public abstract Observable<AppVersion> getCurrentVersion();

    /**
     * Shares request and response types with receiveNew and differs only in path, so a signature
     * must be computed for the path actually called.
     */
    @POST("/" + PATH_RECEIVE)
    public abstract Observable<ReceiveResponse> receive(@Body ReceiveRequest request,
                                                        @Header(HEADER_KEY) String key,
                                                        @Header(HEADER_SIGN) String sign);

    /**
     * Same method name and body type as in GeneralServerAPI, but posted under PATH_NEWS.
     */
    @POST("/" + PATH_NEWS)
    public abstract Observable<NewsResponse> getNews(@Body NewsRequest request);

    /**
     * Create counterpart of receive, posted to the receive/create path with the same
     * ReceiveRequest body.
     */
    @POST("/" + PATH_RECEIVE_CREATE)
    public abstract Observable<ReceiveResponse> receiveNew(@Body ReceiveRequest request,
                                                        @Header(HEADER_KEY) String key,
                                                        @Header(HEADER_SIGN) String sign);

    /**
     * Sends the registration body with neither Rest-Key nor Rest-Sign.
     */
    @POST("/" + PATH_REGISTER)
    public abstract Observable<RegisterResponse> registerAccount(@Body RegisterRequest request);

    /**
     * Answers with VerifyRegistrationResponse, the same type verifyRegistration returns.
     */
    @POST("/" + PATH_RESEND_VERIFICATION_EMAIL)
    public abstract Observable<VerifyRegistrationResponse> resendVerificationEmail(@Body ResendVerificationEmailRequest request);

    /**
     * Quote keyed by the traded currency; posts to the same path as quoteSettlementCurrency.
     */
    @POST("/" + PATH_QUOTE)
    public abstract Observable<QuoteCurrencyResponse> quoteTradedCurrency(@Body QuoteTradedCurrencyRequest request,
                                                                          @Header(HEADER_KEY) String key,
                                                                          @Header(HEADER_SIGN) String sign);

    /**
     * Quote keyed by the settlement currency; only the body type tells it apart from
     * quoteTradedCurrency.
     */
    @POST("/" + PATH_QUOTE)
    public abstract Observable<QuoteCurrencyResponse> quoteSettlementCurrency(@Body QuoteSettlementCurrencyRequest request,
                                                                              @Header(HEADER_KEY) String key,
                                                                              @Header(HEADER_SIGN) String sign);

    /**
     * Signed POST of a SendRequest; key and signature travel in headers, not in the body.
     */
    @POST("/" + PATH_SEND)
    public abstract Observable<SendResponse> send(@Body SendRequest request,
                                                  @Header(HEADER_KEY) String key,
                                                  @Header(HEADER_SIGN) String sign);

    /**
     * First of the three signed kyc submissions, carrying personal details in a PersonalRequest.
     */
    @POST("/" + PATH_PERSONAL)
    public abstract Observable<PersonalResponse> verifyPersonal(@Body PersonalRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Signed kyc submission of a DocumentRequest to the document path.
     */
    @POST("/" + PATH_DOCUMENT)
    public abstract Observable<DocumentResponse> verifyDocument(@Body DocumentRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Signed kyc submission of a verification code; the reply is a VerificationCodeResponse.
     */
    @POST("/" + PATH_SUBMIT_VERIFICATION_CODE)
    public abstract Observable<VerificationCodeResponse> submitVerificationCode(@Body VerificationCodeRequest request,
                                                                                @Header(HEADER_KEY) String key,
                                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Executes the trade, posting to the trade path rather than the quote path, yet returns a
     * QuoteCurrencyResponse.
     */
    @POST("/" + PATH_QUOTE_TRADE)
    public abstract Observable<QuoteCurrencyResponse> doBuySell(@Body DoBuySellRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Signed listing whose filter travels in the ListTransactionRequest body.
     */
    @POST("/" + PATH_TRANSACTION_LIST)
    public abstract Observable<ListTransactionResponse> listTransactions(@Body ListTransactionRequest request,
                                                                         @Header(HEADER_KEY) String key,
                                                                         @Header(HEADER_SIGN) String sign);

    /**
     * Sent with no auth headers, like the other registration calls.
     */
    @POST("/" + PATH_VERIFY_REGISTRATION)
    public abstract Observable<VerifyRegistrationResponse> verifyRegistration(@Body VerifyRegistrationRequest request);

    /**
     * Alert calls use three body types: CreateAlertRequest to create, NonceRequest to list and
     * UuidRequest to delete.
     */
    @POST("/" + PATH_ALERT_CREATE)
    public abstract Observable<CreateAlertResponse> createAlert(@Body CreateAlertRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Listing sends only a NonceRequest, the body type also used by listDebitcards and
     * getDebitcardPurchaseData.
     */
    @POST("/" + PATH_ALERT_LIST)
    public abstract Observable<ListAlertResponse> listAlerts(@Body NonceRequest request,
                                                             @Header(HEADER_KEY) String key,
                                                             @Header(HEADER_SIGN) String sign);

    /**
     * Deletion names the alert through a UuidRequest body.
     */
    @POST("/" + PATH_ALERT_DELETE)
    public abstract Observable<DeleteAlertResponse> deleteAlert(@Body UuidRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Signed status query posted to the kyc status path with the extra m segment.
     */
    @POST("/" + PATH_VERIFY_STATUS)
    public abstract Observable<VerificationStateResponse> getVerifyStatus(@Body VerificationStateRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * Signed card listing whose body is a NonceRequest.
     */
    @POST("/" + PATH_DEBITCARD_LIST)
    public abstract Observable<DebitcardListResponse> listDebitcards(@Body NonceRequest request,
                                                                @Header(HEADER_KEY) String key,
                                                                @Header(HEADER_SIGN) String sign);

    /**
     * First step of a top-up: asks for a quote, later confirmed through confirmRechargeQuote.
     */
    @POST("/" + PATH_DEBITCARD_GET_QUOTE)
    public abstract Observable<DebitcardGetQuoteResponse> getRechargeQuote(@Body DebitcardGetQuoteRequest request,
                                                                  @Header(HEADER_KEY) String key,
                                                                  @Header(HEADER_SIGN) String sign);

    /**
     * Second step of a top-up, posted to the card trade path.
     */
    @POST("/" + PATH_DEBITCARD_CONFIRM_QUOTE)
    public abstract Observable<DebitcardConfirmQuoteResponse> confirmRechargeQuote(@Body DebitcardConfirmQuoteRequest request,
                                                                                   @Header(HEADER_KEY) String key,
                                                                                   @Header(HEADER_SIGN) String sign);

    /**
     * First step of a card purchase, asking what is available; confirmDebitcardPurchase completes
     * it.
     */
    @POST("/" + PATH_DEBITCARD_PURCHASE_AVAILABLE)
    public abstract Observable<DebitcardPurchaseAvailableResponse> getDebitcardPurchaseData(@Body NonceRequest request,
                                                                                            @Header(HEADER_KEY) String key,
                                                                                            @Header(HEADER_SIGN) String sign);


    /**
     * Orders a new card, posted to the card/new path.
     */
    @POST("/" + PATH_DEBITCARD_PURCHASE_CONFIRM)
    public abstract Observable<DebitcardPurchaseConfirmResponse> confirmDebitcardPurchase(@Body DebitcardPurchaseConfirmRequest request,
                                                                                            @Header(HEADER_KEY) String key,
                                                                                            @Header(HEADER_SIGN) String sign);

    /**
     * Path written inline rather than as a constant, and sent with neither Rest-Key nor Rest-Sign.
     */
    @POST("/api/3/apiKey")
    public abstract Observable<ApiKeyResponse> apiKey(@Body ApiKeyRequest request);

}
