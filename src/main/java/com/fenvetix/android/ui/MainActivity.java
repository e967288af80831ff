/*
 * Builds the slide menu as a list of entries, each pairing an icon and a label with an action.
 * Most actions show a fragment under a fixed tag through ShowFragmentAction. The logout entry
 * closes the drawer and logs out. The verification entry first asks the server for the
 * verification state, then either removes itself from the menu or replaces the container with the
 * matching verification screen. Scanner results that reach this activity are forwarded to an open
 * address edit dialog.
 */
package com.fenvetix.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.model.verify.VerificationState;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateRequest;
import com.fenvetix.android.data.api.server.model.verify.VerificationStateResponse;
import com.fenvetix.android.data.api.server.verify.RemoteVerifyService;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.ui.address.AddEditAddressDialogFragment;
import com.fenvetix.android.ui.address.AddressListFragment;
import com.fenvetix.android.ui.alerts.AlertsFragment;
import com.fenvetix.android.ui.base.error.ErrorHandler;
import com.fenvetix.android.ui.debitcard.DebitcardListFragment;
import com.fenvetix.android.ui.help.LargeTextFragment;
import com.fenvetix.android.ui.history.TransactionHistoryFragment;
import com.fenvetix.android.ui.homescreen.HomePagerFragment;
import com.fenvetix.android.ui.menu.MenuAdapter.MenuEntry;
import com.fenvetix.android.ui.settings.MainSettingsFragment;
import com.fenvetix.android.ui.verify.VerificationCodeFragment;
import com.fenvetix.android.ui.verify.VerifyStepOneFragment;
import com.fenvetix.android.ui.wallets.WalletsFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

/**
 * The signed-in shell: the slide menu and the screen it shows, the home pager first. This is the
 * launcher screen; a signed-out user is sent on to the login screen by LoggedInActivity.
 */
public class MainActivity extends MenuActivity {

    /**
     * One tag serves both the first screen in onCreate and the Home menu entry, so both identify
     * the same home fragment.
     */
    static final String TAG_HOME = "HOMESCREEN_FRAGMENT";
    /**
     * Tag for the verification screens, which showVerification puts into the container directly
     * rather than through ShowFragmentAction.
     */
    static final String TAG_VERIFICATION = "ShowVerificationScreen";

    @Inject AuthorizationService authorizationService;
    @Inject RemoteVerifyService remoteVerifyService;
    @Inject ErrorHandler errorHandler;
    @Inject SharedPreferences sharedPreferences;

    /**
     * Filled by createMenuEntries. hideVerificationMenu edits this list and removes that exact
     * entry, so it relies on createMenuEntries having run.
     */
    private List<MenuEntry> menuEntries;
    private MenuEntry verificationEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // A signed-out user is already being sent to the login screen.
        if (savedInstanceState == null && !isFinishing()) {
            // Only on a fresh start. After recreation the fragment manager restores whichever
            // screen was shown, and adding home again would replace it.
            new ShowFragmentAction(TAG_HOME) {
                @Override protected Fragment createFragment() {
                    return new HomePagerFragment();
                }
            }.run();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_container;
    }

    @Override
    protected int getFragmentContainerView() {
        return R.id.container;
    }

    @Override
    protected List<MenuEntry> createMenuEntries() {
        // A new list on each call. It replaces the one hideVerificationMenu would edit, and
        // verificationEntry is reassigned below to match.
        menuEntries = new ArrayList<>();
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_home, R.string.menu_entry_home, new ShowFragmentAction(TAG_HOME) {
            @Override protected Fragment createFragment() {
                return new HomePagerFragment();
            }
        }));
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_account_summary, R.string.menu_entry_account_summary, new ShowFragmentAction("ACCOUNT_SUMMARY") {
            @Override protected Fragment createFragment() {
                return WalletsFragment.create(false);
            }
        }));
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_transactions, R.string.menu_entry_transactions, new ShowFragmentAction("TRANSACTIONS") {
            @Override protected Fragment createFragment() {
                return new TransactionHistoryFragment();
            }
        }));
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_address, R.string.menu_entry_addresses, new ShowFragmentAction("ADDRESSES") {
            @Override protected Fragment createFragment() {
                return new AddressListFragment();
            }
        }));
        // A named action class, so showAlarmFragment can open the same screen under the same
        // "ALERTS" tag.
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_alerts, R.string.menu_entry_price_alert, new ShowAlertsAction()));
        // The card entry exists only for brands with debit cards, so entry positions differ
        // between brands. Code should not rely on indices.
        if (BrandConfig.isDebitCard()) {
            menuEntries.add(new MenuEntry(R.drawable.ic_menu_debitcard, R.string.menu_entry_debitcard, new ShowFragmentAction("DEBITCARDS") {
                @Override protected Fragment createFragment() {
                    return new DebitcardListFragment();
                }
            }));
        }
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_options, R.string.menu_entry_options, new ShowFragmentAction("OPTIONS") {
            @Override protected Fragment createFragment() {
                return new MainSettingsFragment();
            }
        }));
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_help, R.string.menu_entry_help, new ShowFragmentAction("HELP") {
            @Override protected Fragment createFragment() {
                return LargeTextFragment.create("help", getString(R.string.menu_entry_help));
            }
        }));
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_about, R.string.menu_entry_about, new ShowFragmentAction("ABOUT") {
            @Override protected Fragment createFragment() {
                return LargeTextFragment.create("about", getString(R.string.menu_entry_about));
            }
        }));
        // Kept in a field so hideVerificationMenu can remove this very entry later.
        verificationEntry = new MenuEntry(R.drawable.ic_menu_verify, R.string.menu_entry_verify, new ShowVerificationAction());
        menuEntries.add(verificationEntry);
        // super.run closes the drawer before logout starts.
        menuEntries.add(new MenuEntry(R.drawable.ic_menu_logout, R.string.menu_entry_logout, new CloseMenuDrawerAction() {
            @Override public void run() {
                super.run();
                authorizationService.logout();
            }
        }));
        return menuEntries;
    }

    /**
     * Lets other screens open the alerts screen exactly as the menu entry does.
     */
    public void showAlarmFragment() {
        new ShowAlertsAction().run();
    }

    /**
     * The address dialog starts the scanner app on this activity, as SelectRecipientActivity does,
     * so the scan result arrives here and is handed on to the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the dialog by the tag AddressListFragment uses. If the dialog is not open or is
        // another fragment type, the result is left to the default handling only.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(AddressListFragment.TAG_EDIT_DIALOG);
        if (dialog instanceof AddEditAddressDialogFragment) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called once the identity is verified, so the menu no longer offers it.
     */
    public void hideVerificationMenu() {
        // Calling this a second time is harmless: remove finds nothing and the unchanged list is
        // set again.
        menuEntries.remove(verificationEntry);
        menuView.setMenuEntries(menuEntries);
    }

    private class ShowAlertsAction extends ShowFragmentAction {
        ShowAlertsAction() {
            super("ALERTS");
        }

        @Override protected Fragment createFragment() {
            return new AlertsFragment();
        }
    }

    /**
     * Asks the server how far the verification is, then shows the matching screen: the code entry
     * while pending, the rejection, a draft kept on this device, or the first step of the form.
     */
    private class ShowVerificationAction extends CloseMenuDrawerAction {
        @Override
        public void run() {
            super.run();
            // showProgressDialog creates at most one dialog, and both callbacks below hide it
            // before doing anything else.
            showProgressDialog();
            remoteVerifyService.getVerificationState(new VerificationStateRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<VerificationStateResponse>() {
                        @Override
                        public void call(VerificationStateResponse response) {
                            hideProgressDialog();
                            showVerification(response.getState());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            hideProgressDialog();
                            errorHandler.call(throwable);
                        }
                    });
        }
    }

    /**
     * A verified state, plain or KYC, removes the menu entry and shows no screen. Every other
     * state replaces the container.
     */
    private void showVerification(final String state) {
        if (VerificationState.VERIFIED.equals(state) || VerificationState.KYC_VERIFIED.equals(state)) {
            hideVerificationMenu();
            return;
        }
        // Replaces into the same container getFragmentContainerView names. No addToBackStack call,
        // so Back does not return to the previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, createVerificationFragment(state), TAG_VERIFICATION)
                .commit();
    }

    /**
     * Server states are checked before the local draft. A pending or rejected state wins even if a
     * draft is saved. Any other state shows the draft screen when VERIFY_DATA holds saved text,
     * otherwise a fresh step one.
     */
    private Fragment createVerificationFragment(String state) {
        if (VerificationState.PENDING_VERIFICATION.equals(state)) {
            return VerificationCodeFragment.newInstance(VerificationCodeFragment.STATE_SUBMIT_CODE);
        }
        if (VerificationState.REJECTED.equals(state)) {
            return VerificationCodeFragment.newInstance(VerificationCodeFragment.STATE_REJECT);
        }
        if (!TextUtils.isEmpty(sharedPreferences.getString(VerifyStepOneFragment.VERIFY_DATA, ""))) {
            return VerificationCodeFragment.newInstance(VerificationCodeFragment.STATE_DRAFT);
        }
        return VerifyStepOneFragment.newInstance(false);
    }
}
