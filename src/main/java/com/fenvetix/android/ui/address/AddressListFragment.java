/*
 * List fragment that shows stored addresses filtered by the categories chosen in a filter view,
 * used either to manage addresses or to pick one. onSubscribe turns each category selection into a
 * database query and feeds the resulting lists into a single adapter. A strategy chosen in
 * onCreate from the arguments decides what a row click does: open the edit dialog, or return the
 * address to PickAddressActivity. The add menu item opens the same dialog for a new address.
 */
package com.fenvetix.android.ui.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.db.AddressDatabase;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.AddressCategory;
import com.fenvetix.android.data.model.SupportedAddressCategories;
import com.fenvetix.android.ui.MenuActivity;
import com.fenvetix.android.ui.address.view.AddressCategoriesFilterView;
import com.fenvetix.android.ui.base.BaseListFragment;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

public class AddressListFragment extends BaseListFragment {

    public static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";

    private static final String ARG_FOR_ADDRESS_SELECTION = "ARG_FOR_ADDRESS_SELECTION";

    @InjectView(R.id.address_category_filter)
    AddressCategoriesFilterView addressCategoriesFilterView;
    @Inject
    AddressDatabase addressDatabase;

    private OnItemClickStrategy onItemClickStrategy;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public Subscription onSubscribe() {

        // Each emitted category set starts a database query, every list those queries emit reaches
        // the adapter, and errors go to the base class's error handler.
        return addressCategoriesFilterView.observeSelectedCategories()
                .flatMap(new Func1<Set<AddressCategory>, Observable<List<Address>>>() {
                    @Override public Observable<List<Address>> call(
                            Set<AddressCategory> addressCategories) {
                        return addressDatabase.getFilteredAddresses(addressCategories);
                    }
                })
                .subscribe(new Action1<List<Address>>() {
                    @Override public void call(List<Address> addresses) {

                        // The first list creates the adapter; later lists are handed to swapData,
                        // so the list keeps the same adapter.
                        if (getListAdapter() == null) {
                            setListAdapter(new AddressListAdapter(getActivity(), addresses));
                        } else {
                            ((AddressListAdapter) getListAdapter()).swapData(addresses);
                        }

                    }
                }, getErrorHandler());
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_addresses);
        setEmptyText(getString(R.string.no_addresses_yet));
        // Offers every supported category as a filter; this runs after onCreateView, so the
        // injected filter view already exists.
        addressCategoriesFilterView.setFilterCategories(SupportedAddressCategories.all(getActivity()));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Missing arguments or a false flag both select edit mode; createForAddressSelection sets
        // the flag to true.
        onItemClickStrategy = getArguments() != null && getArguments().getBoolean(ARG_FOR_ADDRESS_SELECTION, false) ?
                new ReturnAddressStrategy() :
                new EditItemClickStrategy();

    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The add item is left out when the host is PickAddressActivity, detected by the
        // activity's class name relative to the app package.
        if (!getActivity().getLocalClassName().equals("ui.address.PickAddressActivity")) {
            inflater.inflate(R.menu.addresses, menu);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_add) {
            Activity activity = getActivity();
            // Only a MenuActivity has a drawer to close; in every case the item still falls
            // through to super.
            if (activity instanceof MenuActivity) {
                ((MenuActivity) getActivity()).closeMenu();
            }
            showAddAddressDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row is read back from the list's adapter by position and cast to Address.
        onItemClickStrategy.onItemClicked((Address) l.getAdapter().getItem(position));
    }

    private void showEditAddressDialog(Address address) {
        show(AddEditAddressDialogFragment.createForAddress(address.getId()));
    }

    private void showAddAddressDialog() {
        show(AddEditAddressDialogFragment.createForNewAddress());
    }

    private void show(AddEditAddressDialogFragment fragment) {
        fragment.show(getFragmentManager(), TAG_EDIT_DIALOG);
    }

    public static Fragment createForAddressSelection() {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FOR_ADDRESS_SELECTION, true);
        AddressListFragment f = new AddressListFragment();
        f.setArguments(args);
        return f;
    }

    private interface OnItemClickStrategy {
        void onItemClicked(Address address);
    }

    private class EditItemClickStrategy implements OnItemClickStrategy {
        @Override
        public void onItemClicked(Address address) {
            showEditAddressDialog(address);
        }
    }

    /**
     * The cast requires the host activity to be PickAddressActivity.
     */
    private class ReturnAddressStrategy implements OnItemClickStrategy {
        @Override
        public void onItemClicked(Address address) {
            ((PickAddressActivity) getActivity()).setResult(address);
        }
    }
}
