/*
 * Lists the user's debit cards in a list fragment whose base class handles the loading state.
 * onSubscribe fetches the cards through DebitcardService on an IO thread, wraps them in a Content
 * holder and shows them on the main thread through presentContent. BrandConfig flags decide
 * whether rows react to taps, which open DebitcardActivity, and whether an add action appears,
 * which opens DebitcardPurchaseActivity. A boolean argument set by createForDebitcardSelection
 * picks which click strategy the fragment holds.
 */
package com.fenvetix.android.ui.debitcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.MenuActivity;
import com.fenvetix.android.ui.address.AddEditAddressDialogFragment;
import com.fenvetix.android.ui.address.PickAddressActivity;
import com.fenvetix.android.ui.base.BaseListWithLoadProgressFragment;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

public class DebitcardListFragment extends BaseListWithLoadProgressFragment {

    private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";

    private static final String ARG_FOR_DEBITCARD_SELECTION = "ARG_FOR_DEBITCARD_SELECTION";

    /**
     * Chosen once in onCreate: ReturnAddressStrategy when the selection argument is true,
     * otherwise EditItemClickStrategy.
     */
    private OnItemClickStrategy onItemClickStrategy;
    @Inject DebitcardService debitcardService;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_debitcard_list, container, false);
    }

    /**
     * The fetch runs on Schedulers.io() and results arrive on the main thread, so presentContent
     * may touch views; errors go to the base class's error handler. The returned Subscription lets
     * the caller cancel the request.
     */
    @Override
    public Subscription onSubscribe() {
        // Fetches the debitcards and presents them once loaded
        return observeCards()
                .flatMap(new Func1<DebitcardService.DebitcardList, Observable<Content>>() {
                    @Override
                    public Observable<Content> call(DebitcardService.DebitcardList debitcards) {
                        return DebitcardListFragment.this.dataToContent(debitcards);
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

    private Observable<DebitcardService.DebitcardList> observeCards() {
        return debitcardService.getDebitcards();
    }

    private void presentContent(Content content, boolean live) {
        // With zero cards no adapter is set, so the list keeps its earlier state; showContent
        // still runs, so the loading state ends either way.
        if (content.debitcards.size() > 0) {
            setListAdapter(new DebitcardListAdapter(getActivity(),
                    content.debitcards, true, true));
        }
        showContent();
    }

    private rx.Observable<Content> dataToContent(DebitcardService.DebitcardList debitcards) {
        // Wraps the one Content in an Observable that emits it, so flatMap in onSubscribe gets a
        // single item per fetched list.
        return Observable.from(new Content(debitcards));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.menu_entry_debitcard);
        setEmptyText(getString(R.string.debitcards_non_available));
        // Rows are tappable only for the recharged-card brand; otherwise the transparent selector
        // also hides the press highlight.
        if (BrandConfig.isRechangedCard()) {
            getListView().setClickable(true);
        } else {
            getListView().setClickable(false);
            getListView().setSelector(android.R.color.transparent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Missing arguments count as false. For example, a fragment from
        // createForDebitcardSelection has the flag true and gets ReturnAddressStrategy; a plain
        // new DebitcardListFragment() gets EditItemClickStrategy.
        onItemClickStrategy = getArguments() != null &&
                getArguments().getBoolean(ARG_FOR_DEBITCARD_SELECTION, false) ?
                new ReturnAddressStrategy() : new EditItemClickStrategy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // getLocalClassName() gives the host's class name relative to the app package, so the add
        // menu is left out whenever the host is PickAddressActivity, even for the new-card brand.
        if(BrandConfig.isNewCard() && !getActivity().getLocalClassName().equals("ui.address.PickAddressActivity")) {
            inflater.inflate(R.menu.addresses, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_add) {
            ((MenuActivity) getActivity()).closeMenu();
            requestNewDebitcard();
        }

        // The base handler still runs after the add action, whatever the item was.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (BrandConfig.isRechangedCard()) {
            // Relies on the adapter's items being Debitcard objects, which holds for the
            // DebitcardListAdapter set in presentContent.
            Debitcard debitcard = (Debitcard) l.getAdapter().getItem(position);
            DebitcardActivity.startForDebitcard(getActivity(), debitcard);
        }
    }

    //==============================================================================================
    // Methods

    private interface OnItemClickStrategy {
        void onItemClicked(Address address);
    }

    private class ReturnAddressStrategy implements OnItemClickStrategy {
        @Override
        public void onItemClicked(Address address) {
            ((PickAddressActivity) getActivity()).setResult(address);
        }
    }

    private class EditItemClickStrategy implements OnItemClickStrategy {
        @Override
        public void onItemClicked(Address address) {
            showEditAddressDialog(address);
        }
    }

    private void showEditAddressDialog(Address address) {
        show(AddEditAddressDialogFragment.createForAddress(address.getId()));
    }

    private void requestNewDebitcard() {
        DebitcardPurchaseActivity.start(getActivity());
    }

    private void show(AddEditAddressDialogFragment fragment) {
        // The tag lets the fragment manager look this dialog up again later.
        fragment.show(getFragmentManager(), TAG_EDIT_DIALOG);
    }

    /**
     * Factory for selection mode: the argument it stores makes onCreate choose
     * ReturnAddressStrategy.
     */
    public static Fragment createForDebitcardSelection() {

        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_DEBITCARD_SELECTION, true);

        DebitcardListFragment fragment = new DebitcardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //==============================================================================================
    // @Object

    private static class Content {

        private final List<Debitcard> debitcards;

        private Content(List<Debitcard> debitcards) {
            this.debitcards = debitcards;
        }

        /**
         * This assignment compiles only because DebitcardService.DebitcardList is itself a
         * List<Debitcard>, so the fetched object is kept as is, not copied.
         */
        private Content(DebitcardService.DebitcardList debitcards) {
            this.debitcards = debitcards;
        }
    }
}
