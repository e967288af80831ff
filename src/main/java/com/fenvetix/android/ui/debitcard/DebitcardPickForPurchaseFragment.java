/*
 * Shows a list of debit card types the user can order, lets them choose a count for each and a
 * delivery method, keeps a running total, and sends the order after a confirmation dialog. Card
 * counts and the delivery choice live in two BehaviorSubjects that are combined with the server's
 * availability response; each change pushed into a subject makes the combination emit a new
 * Content, which presentContent turns into the list, the totals and the order button state. The
 * first response fills the card type and delivery method lists, and those lists are then changed
 * in place by list taps, seek bars and the delivery row. createView must run before onSubscribe,
 * because it creates the subjects that the combination reads.
 */
package com.fenvetix.android.ui.debitcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseAvailableResponse;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmRequest;
import com.fenvetix.android.data.api.server.model.debitcard.DebitcardPurchaseConfirmResponse;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.DebitcardOrderDetails;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.address.AddEditAddressDialogFragment;
import com.fenvetix.android.ui.address.PickAddressActivity;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;
import com.fenvetix.android.ui.view.Button;
import com.fenvetix.android.ui.view.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.util.functions.Action1;
import rx.util.functions.Func3;

import timber.log.Timber;

public class DebitcardPickForPurchaseFragment extends
        BaseListWithLoadProgressFragment<DebitcardPickForPurchaseFragment.Content> implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG_CONFIRMATION_DIALOG = "TAG_CONFIRMATION_DIALOG";

    private static final String ARG_TRANSACTION_DETAILS = "ARG_TRANSACTION_DETAILS";

    private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";

    private static final String ARG_FOR_DEBITCARD_SELECTION = "ARG_FOR_DEBITCARD_SELECTION";

    /**
     * Injected by the generated Dagger adapter before use, and used both to load what can be
     * ordered and to send the confirmed order.
     */
    @Inject
    DebitcardService debitcardService;

    @InjectView(R.id.debitcard_pick_for_purchase_deliver_method)
    TextView deliveryMethodView;

    @InjectView(R.id.debitcard_pick_for_purchase_total)
    TextView amountTotalView;

    @InjectView(R.id.debitcard_pick_for_purchase_order_button)
    Button orderButton;

    /**
     * Holds the current card selection list; being a BehaviorSubject, it hands its latest list
     * both to the combination and to the blocking reads done when an order is sent.
     */
    private BehaviorSubject<List<DebitcardOrderDetails.CardTypeSelection>> cardTypeSelectionListSubject;

    /**
     * After the first response this is the same list object that was pushed into
     * cardTypeSelectionListSubject, so changing a CardTypeSelection here also changes what the
     * subject holds before it is pushed again.
     */
    private List<DebitcardOrderDetails.CardTypeSelection> cardTypeSelections;

    /**
     * Stays null until the first response has been parsed with at least one shipping type, and
     * presentContent shows no delivery cost or total while it is null.
     */
    private DebitcardOrderDetails.DeliveryMethod deliveryMethodSelected;

    private List<DebitcardOrderDetails.DeliveryMethod> deliveryMethods;

    /**
     * Holds the delivery method currently used for the totals and for the order; its first value
     * is built in createView rather than taken from the server.
     */
    private BehaviorSubject<DebitcardOrderDetails.DeliveryMethod> deliverySubject;

    private OnItemClickStrategy onItemClickStrategy;

    /**
     * The value type this list fragment presents, wrapping the order details built by each
     * emission of the combination in onSubscribe.
     */
    public static class Content {
        private DebitcardOrderDetails debitcardOrderDetails;

        private Content(DebitcardOrderDetails debitcardOrderDetails) {
            this.debitcardOrderDetails = debitcardOrderDetails;
        }

        public DebitcardOrderDetails getDebitcardOrderDetails() {
            return debitcardOrderDetails;
        }

    }
    /**
     * Each new view gets fresh subjects and empty lists, so the next availability response
     * rebuilds the card types and delivery methods from scratch instead of reusing state from an
     * earlier view.
     */
    @Override
    public View createView(LayoutInflater inflater,
                              final ViewGroup container, Bundle savedInstanceState) {
        cardTypeSelectionListSubject = BehaviorSubject.create(new ArrayList<DebitcardOrderDetails.CardTypeSelection>());
        // The first delivery value has an empty name and zero per-item and per-shipment costs in
        // the brand's default crypto currency, so combineLatest can emit before any shipping types
        // arrive and presentContent has a currency to work with.
        deliverySubject     = BehaviorSubject
                .create(new DebitcardOrderDetails.DeliveryMethod("",
                        "",
                        new Money("0", SupportedCurrencies.getByCode(BrandConfig.getCryptoDefault())),
                        new Money("0", SupportedCurrencies.getByCode(BrandConfig.getCryptoDefault()))
                ));
        cardTypeSelections = new ArrayList<DebitcardOrderDetails.CardTypeSelection>();
        deliveryMethods = new ArrayList<DebitcardOrderDetails.DeliveryMethod>();
        deliveryMethodSelected = null;

        return inflater.inflate(R.layout.fragment_debitcard_pick_for_purchase, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_debitcard_purchase);
        setEmptyText(getString(R.string.loading));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The strategy is ReturnAddressStrategy only when the argument set by
        // createForDebitcardSelection is true; a missing argument bundle or a false flag gives
        // EditItemClickStrategy.
        onItemClickStrategy = (getArguments() != null && getArguments().getBoolean(
                ARG_FOR_DEBITCARD_SELECTION, false)) ? new ReturnAddressStrategy() : new EditItemClickStrategy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getLocalClassName gives the activity class name relative to the app package, so the help
        // menu is left out only while this fragment is hosted by the address picking activity.
        if (!getActivity().getLocalClassName().equals("ui.address.PickAddressActivity")) {
            inflater.inflate(R.menu.help, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void openUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public Subscription onSubscribe() {
        // combineLatest emits once all three sources have a value; both subjects start with one,
        // so the first emission waits only for the availability response, and every later push
        // into a subject emits again with the latest response.
        return Observable.
                combineLatest(
                        observeCardsAvailableResponse(),
                        cardTypeSelectionListSubject,
                        deliverySubject,
                        new Func3<DebitcardPurchaseAvailableResponse,
                                List<DebitcardOrderDetails.CardTypeSelection>,
                                DebitcardOrderDetails.DeliveryMethod,
                                Content>() {
                            @Override
                            public Content call(DebitcardPurchaseAvailableResponse debitcardPurchaseAvailableResponse, List<DebitcardOrderDetails.CardTypeSelection> cardTypeSelectionList, DebitcardOrderDetails.DeliveryMethod deliveryMethod) {
                                Timber.d("~~~~~~~~~~~~ data updated");
                                Timber.d(dataToString(cardTypeSelections));

                                if (debitcardPurchaseAvailableResponse != null) {

                                    // The card types are built only while the incoming list is
                                    // empty. Once built, they are pushed into the subject, which
                                    // makes this function run again with a non-empty list, so the
                                    // rebuild is not repeated.
                                    if (cardTypeSelectionList.size() == 0) {
                                        Timber.d("---- debitcardPurchaseAvailableResponse loaded, cardTypeSelectionList empty");
                                        List<DebitcardOrderDetails.CardTypeSelection> cardTypeSelectionListRetrieved = new ArrayList<>();

                                        for (DebitcardPurchaseAvailableResponse.AvailableCardType availableCardType : debitcardPurchaseAvailableResponse.availableCardTypes) {
                                            Timber.d("Adding " + availableCardType.name);
                                            cardTypeSelectionListRetrieved.add(
                                                    new DebitcardOrderDetails.CardTypeSelection(
                                                            availableCardType.name,
                                                            availableCardType.internalName,
                                                            availableCardType.imageUrl,
                                                            SupportedCurrencies.getByCode(availableCardType.baseCurrency),
                                                            new Money(new BigDecimal(availableCardType.orderCost), SupportedCurrencies.getByCode(availableCardType.orderCurrency)),
                                                            0,
                                                            availableCardType.inStock
                                                    ));
                                        }
                                        // When the response lists no card types, nothing is
                                        // pushed, and the empty check above runs again on the next
                                        // emission.
                                        if (cardTypeSelectionListRetrieved.size() > 0) {
                                            cardTypeSelections = cardTypeSelectionListRetrieved;
                                            cardTypeSelectionListSubject.onNext(cardTypeSelections);
                                        } else {
                                            Timber.d("cardTypeSelectionListRetrieved empty!");
                                        }
                                    }
                                    // As with the card types, the delivery methods are parsed once
                                    // per view. When the response has no shipping types the list
                                    // stays empty, so parsing is tried again on later emissions
                                    // and the delivery row ignores taps.
                                    if (deliveryMethods.size() == 0) {
                                        List<DebitcardOrderDetails.DeliveryMethod> deliveryMethodListRetrieved = new ArrayList<>();
                                        for (DebitcardPurchaseAvailableResponse.ShippingType shippingType : debitcardPurchaseAvailableResponse.shippingTypes) {
                                            deliveryMethodListRetrieved.add(
                                                    new DebitcardOrderDetails.DeliveryMethod(
                                                            shippingType.name,
                                                            shippingType.internalName,
                                                            new Money(shippingType.perItemCharge, SupportedCurrencies.getByCode(shippingType.chargedInCurrency)),
                                                            new Money(shippingType.perShippingCharge, SupportedCurrencies.getByCode(shippingType.chargedInCurrency))
                                                    ));
                                        }
                                        deliveryMethods = deliveryMethodListRetrieved;
                                        if (deliveryMethods.size() > 0) {
                                            // The first shipping type becomes the default choice;
                                            // pushing it makes combineLatest emit again, this time
                                            // with a real delivery method.
                                            deliveryMethodSelected = deliveryMethods.get(0);
                                            deliverySubject.onNext(deliveryMethodSelected);
                                        } else {
                                            Timber.d("No deliveryMethods parsed?!");
                                        }
                                    }

                                }
                                // This Content carries the list and delivery method passed in for
                                // this emission, not the ones just pushed; those arrive in the
                                // following emission.
                                return new Content(
                                        new DebitcardOrderDetails(cardTypeSelectionList, deliveryMethod));
                            }
                        }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Content>() {
                               @Override
                               public void call(Content content) {
                                   presentContent(content, true);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.d(throwable, "Transfer error.");
                                Toast.makeText(getActivity(),
                                        R.string.system_error, Toast.LENGTH_LONG)
                                        .show();
                                onTransactionFinishedWithError(throwable);
                            }
                        });
    }

    private void onTransactionFinishedWithError(Throwable error) {
        if (error instanceof MessageException) {
        }
    }

    private Observable<DebitcardPurchaseAvailableResponse> observeCardsAvailableResponse() {
        return debitcardService.getDebitcardPurchaseAvailableResponseObservable();
    }

    private Observable<DebitcardPurchaseAvailableResponse> observeCardsAvailableResponseMock() {
        Timber.d("---------------------------------------- Using mock DebitcardPurchaseAvailableResponse");
        List<DebitcardPurchaseAvailableResponse.AvailableCardType> availableCardTypes = new ArrayList<>();
        availableCardTypes.add(
                new DebitcardPurchaseAvailableResponse.AvailableCardType(
                        "Basic (USD)",
                        "mbank USD",
                        "/static/WosW5paK0b4yEIXqLuPjQRLHFg1MDcbhTeKY905GlhZ.png",
                        "USD",
                        "BTC",
                        "0.02",
                        true)
        );
        availableCardTypes.add(
                new DebitcardPurchaseAvailableResponse.AvailableCardType(
                        "Unlimited (EUR)",
                        "mbank USD",
                        "/static/mDYIwbiCl1LFikpsOwsuPMOxkrooMuOhRSkEFQ78gxg.png",
                        "EUR",
                        "BTC",
                        "0.2",
                        true)
        );

        List<DebitcardPurchaseAvailableResponse.ShippingType> shippingTypes = new ArrayList<>();

        shippingTypes.add(new DebitcardPurchaseAvailableResponse.ShippingType(
                "Standard",
                "internalName",
                "BTC",
                "0.00",
                "0.02"
        ));
        shippingTypes.add(new DebitcardPurchaseAvailableResponse.ShippingType(
                "Express",
                "internalName",
                "BTC",
                "0.00",
                "2"
        ));
        shippingTypes.add(new DebitcardPurchaseAvailableResponse.ShippingType(
                "Express Special",
                "internalName",
                "BTC",
                "10",
                "100"
        ));

        DebitcardPurchaseAvailableResponse debitcardPurchaseAvailableResponse =
                new DebitcardPurchaseAvailableResponse(
                        availableCardTypes,
                        shippingTypes,
                        0L,
                        "OK",
                        new ArrayList<String>()
                );

        return Observable.from(debitcardPurchaseAvailableResponse);
    }

    /**
     * Rebuilds the list adapter when there are card types, then works out the totals. Example: two
     * cards at 0.02 and one at 0.2, with a per-shipment cost of 0.01 and a per-item cost of 0.005,
     * give 0.24 for the items, 0.01 + 3 × 0.005 = 0.025 for delivery, and a total of 0.265.
     */
    private void presentContent(Content content, boolean live) {
        if (content.debitcardOrderDetails.getCardTypeSelectionList().size() > 0) {
            setListAdapter(new DebitcardPickForPurchaseListAdapter(getActivity(), content.debitcardOrderDetails.getCardTypeSelectionList(),
                    true,
                    true, this));
        }

        // No delivery method may be selected yet, so fall back to the one in the content for the currency
        DebitcardOrderDetails.DeliveryMethod currencySource = deliveryMethodSelected != null
                ? deliveryMethodSelected : content.debitcardOrderDetails.getDeliveryMethod();

        // Sums start at zero in the currency of the delivery method's per-shipment cost, so adding
        // the card prices assumes they are in that same currency.
        Money totalAmount = new Money(new BigDecimal(0), currencySource.getPerShipmentCost().getCurrency());
        for (DebitcardOrderDetails.CardTypeSelection cardTypeSelection : content.debitcardOrderDetails.getCardTypeSelectionList()) {
            int cardTypePurchaseAmount = cardTypeSelection.getAmount();
            if (cardTypePurchaseAmount > 0) {
                // The item price is added once for each card chosen; a count of zero or less adds
                // nothing.
                for (int x = 0; x < cardTypePurchaseAmount; x++) {
                    totalAmount = totalAmount.add(cardTypeSelection.getItemPrice());
                }
            }
        }

        Money deliveryCost = new Money(new BigDecimal(0), currencySource.getPerShipmentCost().getCurrency());

        // Without a chosen delivery method, the delivery row and the total text keep whatever they
        // showed before, and only the order button state is updated.
        if (deliveryMethodSelected != null) {
            deliveryCost = deliveryCost.add(deliveryMethodSelected.getPerShipmentCost());
            int itemAmount = 0;
            for (DebitcardOrderDetails.CardTypeSelection cardTypeSelection : content.debitcardOrderDetails.getCardTypeSelectionList()) {
                itemAmount += cardTypeSelection.getAmount();
            }
            // The per-item delivery cost is charged once for each card across all types, on top of
            // one per-shipment charge.
            for (int i = 0; i < itemAmount; i++) {
                deliveryCost = deliveryCost.add(deliveryMethodSelected.getPerItemCost());
            }

            totalAmount = totalAmount.add(deliveryCost);
            amountTotalView.setText(totalAmount.renderAmountWithCurrency());

            deliveryMethodView.setText(deliveryMethodSelected.getName() + " (" + deliveryCost.renderAmountWithCurrency() + ")");
        }

        // The button state uses cardAmountSelected, which counts the field list rather than the
        // list in this Content; the two are the same object once the first response has been
        // loaded.
        orderButton.setEnabled(cardAmountSelected() > 0);

        showContent();
    }

    /**
     * Builds a debug printout of one line per card type. Example: a type named Basic with a count
     * of 2 adds the line "Basic x 2".
     */
    String dataToString(List<DebitcardOrderDetails.CardTypeSelection> cardTypeSelectionList) {
        String printout = "\n=== List<DebitcardOrderDetails.CardTypeSelection>\n";
        for (DebitcardOrderDetails.CardTypeSelection cardTypeSelection : cardTypeSelectionList) {
            String amountString = String.valueOf(cardTypeSelection.getAmount());
            printout += cardTypeSelection.getName() + " x " + amountString + "\n";
        }
        return printout;
    }

    /**
     * Adds one card, up to 5, to the tapped card type on the shared selection object, and pushes the
     * list so the totals and the order button update.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Timber.d("Increasing amount for " + cardTypeSelections.get(position).getName());
        // The change is made on the CardTypeSelection object that the subject also holds, and the
        // same list is pushed again so combineLatest recomputes the totals.
        cardTypeSelections.get(position).increaseAmount(5);
        cardTypeSelectionListSubject.onNext(cardTypeSelections);

        Timber.d(dataToString(cardTypeSelections));
    }

    @OnClick(R.id.debitcard_pick_for_purchase_deliver_method)
    public void deliveryMethodClicked() {
        Timber.d("deliveryMethod");
        // No shipping types parsed yet, or none offered: there is nothing to cycle through.
        if (deliveryMethods.isEmpty()) {
            return;
        }
        // Cycle to the next delivery method, wrapping around to the first one
        DebitcardOrderDetails.DeliveryMethod currentDeliveryMethod = deliverySubject.toBlockingObservable().first();
        // indexOf relies on equals. The first value created in createView is not in the list, so
        // its index of -1 gives 0 and selects the first method. Example: with three methods and
        // the third one current, newIndex is 3, which equals the size, so the choice wraps back to
        // index 0.
        int newIndex = deliveryMethods.indexOf(currentDeliveryMethod) + 1;
        if (newIndex != deliveryMethods.size()) {
            deliveryMethodSelected = deliveryMethods.get(newIndex);
        } else {
            deliveryMethodSelected = deliveryMethods.get(0);
        }
        deliverySubject.onNext(deliveryMethodSelected);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar's tag holds the list position of its card type
        int position = (Integer) seekBar.getTag();
        int progress = seekBar.getProgress();
        Timber.d("seekbar Setting amount for " + String.valueOf(position) + " to " + String.valueOf(progress));
        Timber.d("Setting amount for " + cardTypeSelections.get(position).getName() + " to " + String.valueOf(progress));
        // The amount is stored only when the user lets go of the bar; onProgressChanged ignores
        // moves while dragging, so the totals update once per drag.
        cardTypeSelections.get(position).setAmount(progress);
        cardTypeSelectionListSubject.onNext(cardTypeSelections);
        Timber.d("onStopTrackingTouch");
        Timber.d(dataToString(cardTypeSelections));
    }

    private void executeTransaction(DebitcardOrderDetails debitcardOrderDetails) {

    }

    @OnClick(R.id.debitcard_pick_for_purchase_order_button)
    public void sendTransactionClicked() {
        Timber.d("Order");
        onSendTransactionClicked();
    }

    /**
     * Reads the latest card list and delivery method from the subjects, so the order matches the
     * selection shown on screen at the moment of the tap.
     */
    public void onSendTransactionClicked() {
        DebitcardOrderDetails debitcardOrderDetails = new DebitcardOrderDetails(
                cardTypeSelectionListSubject.toBlockingObservable().first(),
                deliverySubject.toBlockingObservable().first()
        );

        // A total of zero cards never opens the dialog; the user gets a short toast instead.
        if (cardAmountSelected() > 0) {
            confirmationAlertDialog(debitcardOrderDetails);
        } else {
            Toast.makeText(getActivity(), "No card selected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the dialog text from the order, listing only the types with a count above zero.
     * Example: counts 2, 0 and 1 for types A, B and C give the lines "2x A" and "1x C", followed
     * by the delivery name and the total.
     */
    private void confirmationAlertDialog(final DebitcardOrderDetails debitcardOrderDetails) {
        String content = "";
        content += "\n";
        for (int i = 0; i < debitcardOrderDetails.getCardTypeSelectionList().size(); i++) {
            int cardTypeAmount = debitcardOrderDetails.getCardTypeSelectionList().get(i).getAmount();
            if (cardTypeAmount > 0) {
                if (i > 0) {
                    content += "\n";
                }
                content += String.valueOf(cardTypeAmount) + "x " + debitcardOrderDetails.getCardTypeSelectionList().get(i).getName();
            }
        }

        content += "\n\n" + getActivity().getString(R.string.delivery_colon) + " " + debitcardOrderDetails.getDeliveryMethod().getName();
        content += "\n\n" + getActivity().getString(R.string.total_colon) + " " + debitcardOrderDetails.getTotalCost().renderAmountWithCurrency();
        content += "\n";

        android.widget.TextView textView = (android.widget.TextView) new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.debitcard_purchase_order_title))
                .setMessage(content)
                .setPositiveButton(getString(R.string.confirm_dialog_confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The progress view stays up until the answer or an error arrives,
                                // and every path below calls showContent again.
                                showProgress();

                                DebitcardPurchaseConfirmRequest debitcardPurchaseConfirmRequest = new DebitcardPurchaseConfirmRequest(debitcardOrderDetails);

                                // The answer is handed on only while this fragment is still
                                // added, so one that comes back after the user has left finds no
                                // detached fragment.
                                AndroidObservable.fromFragment(DebitcardPickForPurchaseFragment.this,
                                        debitcardService.confirmDebitcardPurchase(debitcardPurchaseConfirmRequest)
                                                .subscribeOn(Schedulers.io()))
                                        .subscribe(new Action1<DebitcardPurchaseConfirmResponse>() {
                                                       @Override
                                                       public void call(DebitcardPurchaseConfirmResponse debitcardPurchaseConfirmResponse) {
                                                           showContent();
                                                           // Only the result code "OK" counts as success; any
                                                           // other code is passed on to handleErrorCodes.
                                                           if (debitcardPurchaseConfirmResponse.getResultCode().equals("OK")) {
                                                               Timber.d("Transaction successful.");
                                                               // Goes back and shows the success toast once.
                                                               goBack();
                                                               Toast.makeText(getActivity(),
                                                                       String.format(getString(R.string.debitcard_purchase_request_successful),
                                                                               BrandConfig.getBrandName()), Toast.LENGTH_LONG)
                                                                       .show();
                                                           } else {
                                                               // handleErrorCodes shows its own toast, the one
                                                               // message of the refusal.
                                                               handleErrorCodes(debitcardPurchaseConfirmResponse.getErrorCode());
                                                               showContent();
                                                           }
                                                       }
                                                   },
                                                new Action1<Throwable>() {
                                                    @Override
                                                    public void call(Throwable throwable) {
                                                        Timber.d(throwable, "Transfer error.");
                                                        Toast.makeText(getActivity(),
                                                                getString(R.string.system_error), Toast.LENGTH_LONG)
                                                                .show();
                                                        showContent();
                                                    }
                                                });
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Timber.d("Cancel");
                            }
                        })
                .show()
                .findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setTextColor(getResources().getColor(R.color.strong_gray));
    }

    /**
     * Adds up the counts of all card types in the field list; the result is zero when the list is
     * empty or no counts are set.
     */
    private int cardAmountSelected() {
        int result = 0;
        for (DebitcardOrderDetails.CardTypeSelection cardTypeSelection : cardTypeSelections) {
            result += cardTypeSelection.getAmount();
        }
        return result;
    }

    /**
     * A null list is treated as empty and leads to the generic error message. The checks run in
     * order and only the first match is shown. Example: a list holding both "conversion.fail" and
     * "exception.CardOutOfStockException" shows the insufficient funds message.
     */
    private void handleErrorCodes(List<String> errorCodes) {
        if (errorCodes == null) {
            errorCodes = new ArrayList<String>();
        }
        String errCodes = "";
        for (String s : errorCodes) {
            errCodes += s + " ";
        }
        Timber.d(errCodes);
        showContent();
        if (errorCodes.contains("initialize.too.small") || errorCodes.contains("loadtradedCurrencyAmount.below.min")) {
            errorNotification(getResources().getString(R.string.error_too_small));
        } else if (errorCodes.contains("tradedCurrencyAmount.above.max")) {
            errorNotification(getResources().getString(R.string.error_amount_exceeds_debitcard_max_limit));
        } else if (errorCodes.contains("conversion.fail")) {
            errorNotification(getResources().getString(R.string.error_debit_account_insufficient_funds));
        } else if (errorCodes.contains("exception.InsufficientFundsException")) {
            errorNotification(getResources().getString(R.string.error_debit_account_insufficient_funds));
        } else if (errorCodes.contains("exception.UnsupportedCurrencyException")) {
            errorNotification(getResources().getString(R.string.error_invalid_currency_selected));
        } else if (errorCodes.contains("exception.UnSupportedLocationException")) {
            errorNotification(getResources().getString(R.string.error_postal_address_not_supported));
        } else if (errorCodes.contains("exception.InvalidAuthenticitionException")) {
            errorNotification(getResources().getString(R.string.error_account_not_verified));
        } else if (errorCodes.contains("exception.CardOutOfStockException")) {
            errorNotification(getResources().getString(R.string.error_debit_cards_out_of_stock));
        } else {
            errorNotification(getResources().getString(R.string.error_processing_request));
        }
    }

    private void goBack() {
        // Leaves the screen the same way the back key does, so the host activity decides what
        // comes next.
        getActivity().onBackPressed();
    }

    private void errorNotification(String content) {
        Toast.makeText(getActivity(),
                content, Toast.LENGTH_LONG).show();
    }

    private void requestNewDebitcard() {
    }

    private void show(AddEditAddressDialogFragment fragment) {
        fragment.show(getFragmentManager(), TAG_EDIT_DIALOG);
    }

    /**
     * Creates the fragment with the flag that makes onCreate choose ReturnAddressStrategy.
     */
    public static Fragment createForDebitcardSelection() {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_DEBITCARD_SELECTION, true);
        DebitcardPickForPurchaseFragment fragment = new DebitcardPickForPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private interface OnItemClickStrategy {

        void onItemClicked(Address address);
    }

    private class OnTransactionConfirmedListener implements
            DebitcardPurchaseConfirmationDialogFragment.Listener {

        @Override
        public void onTransactionConfirmed(DebitcardOrderDetails orderDetails) {
            executeTransaction(orderDetails);
        }
    }

    private class EditItemClickStrategy implements OnItemClickStrategy {

        @Override
        public void onItemClicked(Address address) {
        }
    }

    /**
     * Casts the host to PickAddressActivity, so this strategy works only in fragments hosted by
     * that activity, which is the case the selection flag is meant for.
     */
    private class ReturnAddressStrategy implements OnItemClickStrategy {

        @Override
        public void onItemClicked(Address address) {
            ((PickAddressActivity) getActivity()).setResult(address);
        }
    }
}
