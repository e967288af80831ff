/*
 * Lets the user pick a payment recipient in four ways: recent and favourite addresses shown as
 * list footers, a QR scan, the address book, and a manual-input dialog. Each route ends in
 * finishWithAddress or finishWithTransactionDetails, which put the choice into the activity's
 * result Intent and close the activity. The list is rebuilt whenever either database stream emits.
 * The hosting activity must be SelectRecipientActivity, because the scan action casts to it and
 * the scan result arrives through it.
 */
package com.fenvetix.android.ui.transactions.recipient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.db.RecentAddressDatabase;
import com.fenvetix.android.data.model.Address;
import com.fenvetix.android.data.model.AddressType;
import com.fenvetix.android.data.model.RecentAddress;
import com.fenvetix.android.data.model.Recipient;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.ui.address.PickAddressActivity;
import com.fenvetix.android.ui.base.BaseListFragment;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;
import com.fenvetix.android.ui.transactions.recipient.view.OnAddressSelectedListener;
import com.fenvetix.android.ui.transactions.recipient.view.RecipientFeaturedView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.util.functions.Action1;
import rx.util.functions.Func2;

import timber.log.Timber;

public class SelectRecipientFragment extends BaseListFragment {

    /**
     * Extra key for the chosen Recipient in the result Intent.
     */
    public static final String RESULT_SELECTED_ADDRESS = "SELECTED_ADDRESS";
    /**
     * Extra key for the amount parsed from a scanned code; set only on the scan route.
     */
    public static final String RESULT_ENTERED_AMOUNT = "RESULT_ENTERED_AMOUNT";

    public static final int REQUEST_CODE_ADDRESS_BOOK = 0;
    public static final String TAG_INPUT_DIALOG_FRAGMENT = "TAG_INPUT_DIALOG_FRAGMENT";

    /**
     * Filled by the generated inject adapter before the base class members are injected.
     */
    @Inject RecentAddressDatabase recentAddressDatabase;
    /**
     * Footer views from the last rebuild, kept so they can be removed before new ones are added.
     */
    private View recentView;
    private View favoritesView;

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        final Object positionItem = l.getAdapter().getItem(position);
        // Only the action rows respond to taps; the footers are added as non-selectable, and their
        // own view handles address picks.
        if (positionItem instanceof SelectRecipientAdapter.ListAction) {
            ((SelectRecipientAdapter.ListAction) positionItem).call();
        }
    }

    /**
     * A manual-input dialog restored by the FragmentManager after recreation has lost its
     * listener, so the listener is attached again here, using the shared tag.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_recipient);

        Fragment inputDialogFragment = getFragmentManager()
                .findFragmentByTag(TAG_INPUT_DIALOG_FRAGMENT);
        if (inputDialogFragment != null) {
            ((AddressInputDialogFragment) inputDialogFragment)
                    .setOnAddressSelectedListener(new OnAddressReadyFromInputListener());
        }
    }

    @Override public Subscription onSubscribe() {
        // combineLatest waits until both the recent and the favourite streams have emitted once,
        // then emits a new pair whenever either one changes, so each change rebuilds the whole
        // screen.
        return Observable.combineLatest(
                recentAddressDatabase.recentAddresses(),
                recentAddressDatabase.favoriteAddresses(),
                new Func2<List<RecentAddress>, List<RecentAddress>, Content>() {
                    @Override public Content call(List<RecentAddress> recent,
                                                  List<RecentAddress> favorites) {
                        return new Content(recent, favorites);
                    }
                })
                .subscribe(new Action1<Content>() {
                    @Override public void call(Content content) {
                        presentContent(content);
                    }
                }, getErrorHandler());
    }

    private void presentContent(Content content) {
        // On the first emission no footers exist yet; on later ones the old pair is removed so
        // footers do not pile up.
        if (recentView != null && favoritesView != null) {
            getListView().removeFooterView(recentView);
            getListView().removeFooterView(favoritesView);
        }

        // Recent is added first, so it appears above favorites.
        recentView = createFeaturedView(getString(R.string.recipients_recent),
                content.recent);
        favoritesView = createFeaturedView(getString(R.string.recipients_favorites),
                content.favorites);
        // The null data and false flag make the footers unselectable, so onListItemClick never
        // receives them as actions.
        getListView().addFooterView(recentView, null, false);
        getListView().addFooterView(favoritesView, null, false);

        // The adapter is replaced on every emission; it always holds the same three actions, in
        // order: scan, address book, manual input.
        setListAdapter(new SelectRecipientAdapter(getActivity(), new SelectRecipientAdapter.ListAction[] {
                new SelectRecipientAdapter.ListAction(getString(R.string.recipients_scan_from_qr), new Runnable() {
                    // Fails with a ClassCastException if the fragment is hosted by any other
                    // activity.
                    @Override public void run() {
                        ((SelectRecipientActivity) getActivity()).initiateScan();
                    }
                }),
                new SelectRecipientAdapter.ListAction(getString(R.string.recipients_select_from_addresses), new Runnable() {
                    @Override public void run() {
                        startAddressBookForResult();
                    }
                }),
                new SelectRecipientAdapter.ListAction(getString(R.string.recipients_manual_input), new Runnable() {
                    @Override public void run() {
                        openInputDialog();
                    }
                })}));
    }

    private void openInputDialog() {
        final AddressInputDialogFragment inputDialogFragment =
                new AddressInputDialogFragment();
        // The listener is set before show so it is in place when the user confirms; after
        // recreation onActivityCreated sets it again.
        inputDialogFragment.setOnAddressSelectedListener(new OnAddressReadyFromInputListener());
        inputDialogFragment.show(getFragmentManager(), TAG_INPUT_DIALOG_FRAGMENT);
    }

    private View createFeaturedView(String title, List<RecentAddress> addresses) {
        // Sorts the emitted list in place, newest use first.
        Collections.sort(addresses, RecentFirstComparator.create());

        // Inflated against the ListView for layout parameters but not attached, since
        // addFooterView attaches it.
        final RecipientFeaturedView featuredView = (RecipientFeaturedView) getActivity().getLayoutInflater()
                .inflate(R.layout.view_recipients_favorites, getListView(), false);
        featuredView.showContent(title, addresses, new OnAddressSelectedListener() {
            @Override public void onAddressSelected(Address address) {
                finishWithAddress(address);
            }
        });
        return featuredView;
    }

    private void finishWithAddress(Address address) {
        // A null address, or one with both fields null, only logs and leaves the screen open.
        if (address == null
                || (address.getCryptoAddress() == null && address.getEmailAddress()  == null)) {
            Timber.d("No address passed");
        } else {
            if(address.getCryptoAddress() != null && !address.getCryptoAddress().isEmpty()
                    && address.getEmailAddress() != null && !address.getEmailAddress().isEmpty()
                    && !address.getCryptoAddress().equals(address.getEmailAddress()) ) {
                addressTypePickerDialog(address);
            }
            else if(address.getCryptoAddress() != null && !address.getCryptoAddress().isEmpty()
                    && !address.getCryptoAddress().equals(address.getEmailAddress()) ) {
                // Reached when only the crypto value is usable, e.g. crypto "1Ab" with email null,
                // since equals(null) is false; the type is worked out from the text.
                Recipient recipientFromAddress = new Recipient(address.getCryptoAddress(),
                        AddressType.determinedFrom(address.getCryptoAddress()));
                finishWithRecipient(recipientFromAddress);
            }
            else if(address.getEmailAddress() != null && !address.getEmailAddress().isEmpty()) {
                Recipient recipientFromAddress = new Recipient(address.getEmailAddress(),
                        AddressType.EMAIL);
                finishWithRecipient(recipientFromAddress);
            }
            else {
                // Reached when the fields are not both null but none is non-empty, e.g. both "".
                Toast.makeText(getActivity(), R.string.address_input_cannot_be_empty_error,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The positive button picks email and the negative button picks crypto; dismissing the dialog
     * leaves the screen open with no result.
     */
    private void addressTypePickerDialog(final Address address) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.address_type_picker_dialog_title))
                .setMessage(String.format(getString(R.string.address_type_picker_dialog_content),
                        BrandConfig.getBrandName()))
                .setPositiveButton(getString(R.string.address_type_picker_dialog_button_email),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                finishWithRecipient(new Recipient(address.getEmailAddress(),
                                        AddressType.EMAIL));
                            }
                        })
                .setNegativeButton(getString(R.string.address_type_picker_dialog_button_crypto),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                                finishWithRecipient(new Recipient(address.getCryptoAddress(),
                                        AddressType.CRYPTO));
                            }
                        })
                .show();
    }

    private void finishWithRecipient(Recipient recipient) {
        // Any type other than CRYPTO shows the email message.
        Toast.makeText(getActivity(), recipient.getAddressType() == AddressType.CRYPTO
                ? getString(R.string.transfer_via_coin_address)
                : getString(R.string.transfer_via_email_address), Toast.LENGTH_SHORT).show();
        // The activity, not the fragment, returns the result, so the caller of
        // SelectRecipientActivity receives the Recipient.
        getActivity().setResult(Activity.RESULT_OK,
                new Intent().putExtra(RESULT_SELECTED_ADDRESS, recipient));
        getActivity().finish();
    }

    private void finishWithTransactionDetails(TransactionDetails transactionDetails) {
        Toast.makeText(getActivity(), transactionDetails.getRecipient().getAddressType()
                == AddressType.CRYPTO
                ? getString(R.string.transfer_via_coin_address)
                : getString(R.string.transfer_via_email_address), Toast.LENGTH_SHORT).show();
        // Unlike finishWithRecipient, this also returns the amount parsed from the scanned text.
        getActivity().setResult(Activity.RESULT_OK,
                new Intent().putExtra(RESULT_SELECTED_ADDRESS, transactionDetails.getRecipient())
                .putExtra(RESULT_ENTERED_AMOUNT, transactionDetails.getAmountEntered()));
        getActivity().finish();
    }

    public void onScanComplete(String result) {
        Timber.d("--------------=---------------------=-=-");
        if(result != null) {
            // The scanned text is parsed into a recipient and an amount by SendMoneyActivity's
            // helper; a null result, such as from a cancelled scan, is ignored.
            TransactionDetails transactionDetails = SendMoneyActivity.stringToTransactionDetails(
                    result);
            Address address = new Address(transactionDetails.getAddress());
            finishWithTransactionDetails(transactionDetails);
        }
    }

    private void startAddressBookForResult() {
        startActivityForResult(new Intent(getActivity(), PickAddressActivity.class),
                REQUEST_CODE_ADDRESS_BOOK);
    }

    @Override public void onActivityResult(int requestCode, int resultCode,
                                           Intent returnedIntent) {
        // Only the address-book request is handled; other request codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS_BOOK:
                if (resultCode == Activity.RESULT_OK) {
                    // Expects a non-null Intent on RESULT_OK, carrying the crypto value under
                    // "RESULT_ADDRESS" and the email under "RESULT_EMAIL"; it then goes through
                    // the same branching as the other routes.
                    finishWithAddress(new Address(returnedIntent.getStringExtra("RESULT_ADDRESS"),
                            returnedIntent.getStringExtra("RESULT_EMAIL")));
                }
                break;
        }
    }

    private static class RecentFirstComparator implements Comparator<RecentAddress> {
        @Override public int compare(RecentAddress o1, RecentAddress o2) {
            // Treats an undated address as older than any dated one, e.g. (null, dated) gives -1;
            // after reverseOrder it sorts after the dated ones.
            if (o1.getLastUsageDate() == null && o2.getLastUsageDate() != null) {
                return -1;
            } else if (o1.getLastUsageDate() != null && o2.getLastUsageDate() == null) {
                return 1;
            } else if (o1.getLastUsageDate() == null) {
                return 0;
            }
            // Dated entries compare in ascending order here; the reversal in create makes the
            // latest come first.
            return o1.getLastUsageDate().compareTo(o2.getLastUsageDate());
        }

        // Reversed so the most recently used addresses come first and undated ones last.
        public static Comparator<? super RecentAddress> create() {
            return Collections.reverseOrder(new RecentFirstComparator());
        }
    }

    private class OnAddressReadyFromInputListener
            implements AddressInputDialogFragment.OnAddressReadyListener {
        @Override public void onAddressReady(String address) {
            Address addr;
            // An email entry fills both fields with the same text, so finishWithAddress sends it
            // to the email branch; any other text uses the single-argument constructor.
            if(AddressType.determinedFrom(address) == AddressType.EMAIL) {
                addr = new Address(address, address);
            }
            else {
                addr = new Address(address);
            }
            finishWithAddress(addr);
        }
    }

    /**
     * Pairs one emission from each database stream so presentContent gets both lists at once.
     */
    private static class Content {
        private final List<RecentAddress> recent;
        private final List<RecentAddress> favorites;

        private Content(List<RecentAddress> recent, List<RecentAddress> favorites) {
            this.recent = recent;
            this.favorites = favorites;
        }
    }
}
