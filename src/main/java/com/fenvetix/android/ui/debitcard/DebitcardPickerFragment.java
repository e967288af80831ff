/*
 * Shows the user's debit cards in a list and returns the one tapped to the calling activity.
 * onSubscribe fetches the cards through DebitcardService on an IO thread, wraps them in a Content
 * holder and, on the main thread, sets a DebitcardListAdapter whose enabled flag comes from the
 * ARG_TO_PICK argument. A tap puts the chosen Debitcard in the result Intent under
 * RESULT_DEBITCARD and finishes the activity. The options menu adds a refresh item that shows a
 * loading view and that setLive can hide.
 */
package com.fenvetix.android.ui.debitcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.logic.currency.Crypto;
import com.fenvetix.android.data.logic.currency.CurrencyProvider;
import com.fenvetix.android.data.logic.currency.Fiat;
import com.fenvetix.android.data.logic.exchange.ExchangeService;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.debitcard.view.DebitcardView;
import com.fenvetix.android.ui.view.TextView;

import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

public class DebitcardPickerFragment extends BaseListFragment {

    /**
     * Written by create() and read in presentContent as the adapter's third argument.
     */
    public static final String ARG_TO_PICK = "ARG_TO_PICK";
    /**
     * Callers read the chosen card from the result Intent under this key.
     */
    public static final String RESULT_DEBITCARD = "RESULT_DEBITCARD";

    /**
     * Null until onPrepareOptionsMenu runs, and set again each time the menu is prepared.
     */
    private MenuItem btnRefresh;

    /**
     * The Fiat and Crypto qualifiers pick two different bindings of the same CurrencyProvider
     * type.
     */
    @Fiat @Inject CurrencyProvider selectedFiatCurrencyProvider;
    @Crypto @Inject CurrencyProvider selectedCryptoCurrencyProvider;

    @Inject DebitcardService debitcardService;
    @Inject ExchangeService exchangeService;

    //==============================================================================================
    // Active

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.wallet_fragment, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        btnRefresh = menu.findItem(R.id.menu_item_refresh);
        if (btnRefresh != null) {
            // The refresh item shows the button_loading layout instead of a plain icon.
            btnRefresh.setActionView(R.layout.button_loading);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        getActivity().setTitle(R.string.title_debitcard_list);
        // getListView() here needs the fragment's view, which exists once onCreateView has
        // returned; setEmptyText is called only after the base class's onActivityCreated.
        getListView().setDivider(null);

        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.transaction_none));
    }

    //==============================================================================================
    // @Subscribe

    @Override
    public Subscription onSubscribe() {

        // Same chain as the card list: fetch on Schedulers.io(), deliver on the main thread, send
        // errors to the base class's error handler, and return the Subscription so it can be
        // cancelled.
        return observeCards()
                .flatMap(new Func1<DebitcardService.DebitcardList, rx.Observable<Content>>() {
                    @Override
                    public rx.Observable<Content> call(DebitcardService.DebitcardList debitcards) {
                        return dataToContent(debitcards);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Content>() {
                    @Override
                    public void call(Content content) {
                        presentContent(content, true);
                    }
                }, getErrorHandler());

    }


    private static class DataToContent implements Func1<DebitcardService.DebitcardList, Content> {

        @Override
        public Content call(DebitcardService.DebitcardList debitcards) {
            return new Content(debitcards);
        }
    }

    private Observable<DebitcardService.DebitcardList> observeCards() {
        return debitcardService.getDebitcards();
    }

    private void publishResult(DebitcardService.DebitcardList debitcards) {

    }

    /**
     * live true hides refresh and false shows it. Before the menu has been prepared btnRefresh is
     * null; the NullPointerException is caught and logged, so such calls change nothing.
     */
    public void setLive(boolean live) {
        try {
            btnRefresh.setVisible(!live);
        } catch (NullPointerException e) {
            Timber.d("no refresh button to handle yet ");
        }
    }

    //==============================================================================================
    // @Inner Class

    private class Publish implements Action1<Content> {

        @Override
        public void call(Content content) {
        }
    }

    private class ShowContentAction implements Action1<DebitcardView.Content> {

        @Override public void call(DebitcardView.Content content) {
        }
    }

    //==============================================================================================
    // @BindableContent

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A click logs the position and closes the host activity, handing the card back.
        Timber.d("--------------------=========== CardPicker clicked!!!");
        Timber.d(String.valueOf(position));
        // The Debitcard put as an extra is handed back to the activity that started this one for a
        // result, with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_DEBITCARD, (Debitcard) l.getAdapter().getItem(position)));
        getActivity().finish();
    }

    private void presentContent(Content content, boolean live) {
        // Each emission replaces the adapter. getArguments() must be non-null, as create()
        // ensures; a fragment built without arguments throws NullPointerException here.
        setListAdapter(new DebitcardListAdapter(getActivity(),
                content.debitcards,
                getArguments().getBoolean(ARG_TO_PICK, false),
                live));
    }

    private View createHeaderView(String headerTitle) {
        View headerView = getActivity().getLayoutInflater()
                .inflate(R.layout.view_header_item, getListView(), false);
        TextView textView = (TextView) headerView.findViewById(R.id.header);
        textView.setText(headerTitle);
        return headerView;
    }

    private rx.Observable<Content> dataToContent(DebitcardService.DebitcardList debitcards) {
        // Emits the one Content, so flatMap forwards one item per fetched list.
        return Observable.from(new Content(debitcards));
    }

    //==============================================================================================
    // @Object

    private abstract static class CardComparator implements Comparator<Debitcard> {
    }

    private static class Content {

        private final List<Debitcard> debitcards;

        private Content(List<Debitcard> debitcards) {
            this.debitcards = debitcards;
        }

        /**
         * Compiles because DebitcardService.DebitcardList is a List<Debitcard>; the list is stored
         * by reference.
         */
        private Content(DebitcardService.DebitcardList debitcards) {
            this.debitcards = debitcards;
        }
    }

    //==============================================================================================
    // @Creator

    public static Fragment create(boolean toPick) {

        // For example, create(true) stores ARG_TO_PICK=true, so presentContent builds the adapter
        // with that flag on.
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_TO_PICK, toPick);

        DebitcardPickerFragment debitcardPickerFragment = new DebitcardPickerFragment();
        debitcardPickerFragment.setArguments(arguments);
        return debitcardPickerFragment;
    }

    //==============================================================================================
}
