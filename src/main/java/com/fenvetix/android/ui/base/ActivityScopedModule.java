/*
 * Supplies per-activity objects to a Dagger graph layered on the application-wide AnxModule graph:
 * the activity itself, a Cache held in a tagged fragment, its action bar, an error retry prompt
 * presenter and a tooltip presenter. One module instance wraps one BaseActivity, and every
 * provider reads from that activity, so the values are tied to it. All providers are @Singleton,
 * so within that graph each method runs at most once and later requests reuse the result.
 * provideCache is the only provider with a side effect, since it can add a fragment to the
 * activity.
 */
package com.fenvetix.android.ui.base;

import android.app.ActionBar;
import android.app.Activity;

import com.fenvetix.android.AnxModule;
import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.address.AddressListFragment;
import com.fenvetix.android.ui.address.PickAddressActivity;
import com.fenvetix.android.ui.address.view.EditAddressView;
import com.fenvetix.android.ui.alerts.AlertsFragment;
import com.fenvetix.android.ui.base.error.RetryErrorProcessor;
import com.fenvetix.android.ui.base.error.view.InActivityErrorPresenter;
import com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity;
import com.fenvetix.android.ui.debitcard.AccountPickerActivity;
import com.fenvetix.android.ui.debitcard.AccountPickerFragment;
import com.fenvetix.android.ui.debitcard.CardPickerActivity;
import com.fenvetix.android.ui.debitcard.DebitcardActivity;
import com.fenvetix.android.ui.debitcard.DebitcardFragment;
import com.fenvetix.android.ui.debitcard.DebitcardGetQuoteActivity;
import com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment;
import com.fenvetix.android.ui.debitcard.DebitcardListFragment;
import com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseActivity;
import com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseFragment;
import com.fenvetix.android.ui.debitcard.DebitcardPickerFragment;
import com.fenvetix.android.ui.debitcard.DebitcardPurchaseActivity;
import com.fenvetix.android.ui.debitcard.DebitcardPurchaseConfirmationDialogFragment;
import com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationDialogFragment;
import com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationFragment;
import com.fenvetix.android.ui.debitcard.view.AccountPickerView;
import com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView;
import com.fenvetix.android.ui.debitcard.view.DebitcardPickForPurchaseListItemView;
import com.fenvetix.android.ui.debitcard.view.DebitcardPurchaseDialogConfirmationView;
import com.fenvetix.android.ui.debitcard.view.DebitcardQuoteConfirmationDialogView;
import com.fenvetix.android.ui.debitcard.view.DebitcardView;
import com.fenvetix.android.ui.help.LargeTextFragment;
import com.fenvetix.android.ui.history.TransactionHistoryFragment;
import com.fenvetix.android.ui.homescreen.HomePagerFragment;
import com.fenvetix.android.ui.homescreen.HomescreenFragment;
import com.fenvetix.android.ui.homescreen.MarketsFragment;
import com.fenvetix.android.ui.homescreen.MarketsHomeActivity;
import com.fenvetix.android.ui.homescreen.NewsActivity;
import com.fenvetix.android.ui.login.LoginActivity;
import com.fenvetix.android.ui.login.MarketsNotLoggedInActivity;
import com.fenvetix.android.ui.qrcode.view.QrDialogView;
import com.fenvetix.android.ui.register.ConfirmRegistrationActivity;
import com.fenvetix.android.ui.register.CountryActivity;
import com.fenvetix.android.ui.register.CreateAccountActivity;
import com.fenvetix.android.ui.register.TermsAndConditionsActivity;
import com.fenvetix.android.ui.settings.AlertsSettingsActivity;
import com.fenvetix.android.ui.settings.AllCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.AllCurrencySettingsFragment;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.BaseCurrencySettingsFragment;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsFragment;
import com.fenvetix.android.ui.settings.CurrencySettingsActivity;
import com.fenvetix.android.ui.settings.LanguageSettingsActivity;
import com.fenvetix.android.ui.settings.MainSettingsFragment;
import com.fenvetix.android.ui.transactions.ReceiveMoneyActivity;
import com.fenvetix.android.ui.transactions.ReceiveMoneyFragment;
import com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment;
import com.fenvetix.android.ui.transactions.SendMoneyActivity;
import com.fenvetix.android.ui.transactions.SendMoneyFragment;
import com.fenvetix.android.ui.transactions.recipient.SelectRecipientActivity;
import com.fenvetix.android.ui.transactions.recipient.SelectRecipientFragment;
import com.fenvetix.android.ui.transactions.view.DialogConfirmationView;
import com.fenvetix.android.ui.transactions.view.SendMoneyView;
import com.fenvetix.android.ui.verify.AnnualInComeActivity;
import com.fenvetix.android.ui.verify.ChooseGenderActivity;
import com.fenvetix.android.ui.verify.NatureOfActivityActivity;
import com.fenvetix.android.ui.verify.OccupationActivity;
import com.fenvetix.android.ui.verify.SourceOfFundActivity;
import com.fenvetix.android.ui.verify.VerificationCodeFragment;
import com.fenvetix.android.ui.verify.VerifyStepOneFragment;
import com.fenvetix.android.ui.verify.VerifyStepThreeFragment;
import com.fenvetix.android.ui.verify.VerifyStepTwoFragment;
import com.fenvetix.android.ui.view.TooltipPresenter;
import com.fenvetix.android.ui.wallets.WalletsActivity;
import com.fenvetix.android.ui.wallets.WalletsFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * addsTo makes this graph a child of the AnxModule graph, so the listed classes can also receive
 * app-wide bindings. injects names every class whose members this graph may inject, and a class
 * left off cannot be injected here. library = true stops provides bindings that no listed class
 * uses from being flagged.
 */
@Module(addsTo = AnxModule.class,
    injects = {
        MainActivity.class, MarketsHomeActivity.class, MarketsNotLoggedInActivity.class, LoginActivity.class,

        // homescreen
        HomescreenFragment.class, HomePagerFragment.class, MarketsFragment.class, NewsActivity.class, TransactionHistoryFragment.class,

        //help
        LargeTextFragment.class,

        //wallets
        WalletsActivity.class, WalletsFragment.class,

        //currencies
        AllCurrencySettingsActivity.class, AllCurrencySettingsFragment.class,
        BaseCurrencySettingsActivity.class, BaseCurrencySettingsFragment.class,
        SendMoneyFragment.class, SendMoneyActivity.class, AddressListFragment.class,
        EditAddressView.class, SelectRecipientActivity.class, SelectRecipientFragment.class,
        PickAddressActivity.class, ReceiveMoneyActivity.class, ReceiveMoneyFragment.class,
        ReceiveSelectedWalletFragment.class, DialogConfirmationView.class,
        CryptoCurrencySettingsActivity.class, CryptoCurrencySettingsFragment.class, SendMoneyView.class,
        ReceiveSelectedWalletFragment.class,

        //settings
        MainSettingsFragment.class, CurrencySettingsActivity.class,
        CurrencySettingsActivity.CurrencySettingsFragment.class,

        //alerts
        AlertsFragment.class,

        //language
        LanguageSettingsActivity.class,
        LanguageSettingsActivity.LanguageSelectionFragment.class,

        AlertsSettingsActivity.class,
        AlertsSettingsActivity.AlertsSettingsFragment.class,

        QrDialogView.class,

        //debitcard
        DebitcardListFragment.class, DebitcardPickerFragment.class,
        CardPickerActivity.class, DebitcardActivity.class, DebitcardFragment.class,
        DebitcardView.class, DebitcardQuoteConfirmationDialogFragment.class,
        DebitcardQuoteConfirmationDialogView.class,
        DebitcardQuoteConfirmationFragment.class, DebitcardGetQuoteActivity.class,
        DebitcardGetQuoteFragment.class, DebitcardGetQuoteView.class,
        DebitcardPickForPurchaseFragment.class, DebitcardPickForPurchaseListItemView.class,
        DebitcardPurchaseActivity.class, DebitcardPickForPurchaseActivity.class, DebitcardPurchaseConfirmationDialogFragment.class,
        DebitcardPurchaseDialogConfirmationView.class, AccountPickerFragment.class,
        AccountPickerView.class, AccountPickerActivity.class,

        //create account
        CreateAccountActivity.class, ConfirmRegistrationActivity.class,

        //buy and sell currency
        BuySellCurrencyActivity.class,

        CountryActivity.class,
        TermsAndConditionsActivity.class,
        VerifyStepOneFragment.class, VerifyStepTwoFragment.class,VerifyStepThreeFragment.class,
        ChooseGenderActivity.class,NatureOfActivityActivity.class,OccupationActivity.class,
        SourceOfFundActivity.class,AnnualInComeActivity.class,
        VerificationCodeFragment.class
    },
    library = true)
class ActivityScopedModule {
  // Tag used by provideCache both to look up the cache fragment and to add it. Because one
  // constant serves both steps, the lookup finds exactly what an earlier call added.
  private static final String CACHE_RETAIN_FRAGMENT_TAG = "cache_retain_fragment";

  // Typed as BaseActivity rather than Activity because provideCache needs its
  // getSupportFragmentManager and the CacheRetainFragment type.
  private final BaseActivity activity;

  // Package-private, so only code in this package can build the module.
  ActivityScopedModule(BaseActivity activity) {
    this.activity = activity;
  }

  // Exposes the BaseActivity as a plain Activity. @Singleton changes nothing here, because the
  // same object is always returned.
  @Provides @Singleton Activity provideActivity() {
    return activity;
  }

  // Returns the Cache held by the fragment registered under CACHE_RETAIN_FRAGMENT_TAG, creating
  // and adding that fragment when none is found. The Cache therefore belongs to the fragment
  // rather than to this module.
  @Provides @Singleton Cache provideCache() {
    // The cast assumes anything under this tag is a CacheRetainFragment; any other fragment under
    // the same tag would throw ClassCastException.
    BaseActivity.CacheRetainFragment cacheRetainFragment =
        (BaseActivity.CacheRetainFragment) activity.getSupportFragmentManager()
            .findFragmentByTag(CACHE_RETAIN_FRAGMENT_TAG);
    final Cache cache;
    // When the fragment manager already holds a fragment under this tag, for example one it
    // restored, that fragment's existing Cache is returned and no new fragment is made.
    if (cacheRetainFragment != null) {
      cache = cacheRetainFragment.cache;
    } else {
      // commit only schedules the transaction, so the new fragment cannot be found by tag until it
      // runs. The Cache is therefore read straight from the new instance instead of looking it up
      // again. commit also throws IllegalStateException once the activity has saved its state, so
      // the first Cache request must come before that. @Singleton keeps this branch from running
      // twice in one graph.
      cacheRetainFragment = new BaseActivity.CacheRetainFragment();
      activity.getSupportFragmentManager()
          .beginTransaction()
          .add(cacheRetainFragment, CACHE_RETAIN_FRAGMENT_TAG)
          .commit();
      cache = cacheRetainFragment.cache;
    }
    return cache;
  }

  // Uses the framework ActionBar from getActionBar, which is null when the activity has none; that
  // result is what gets cached and injected.
  @Provides @Singleton ActionBar provideActionBar() {
    return activity.getActionBar();
  }

  // Binds the RetryPromptPresenter interface to an InActivityErrorPresenter built on this
  // activity. Every request in this graph gets that same instance.
  @Provides @Singleton RetryErrorProcessor.RetryPromptPresenter provideRetryAction() {
    return new InActivityErrorPresenter(activity);
  }

  // One TooltipPresenter per activity graph, built around this activity and shared by every class
  // injected from it.
  @Provides @Singleton TooltipPresenter provideTooltipPresenter() {
    return new TooltipPresenter(activity);
  }
}
