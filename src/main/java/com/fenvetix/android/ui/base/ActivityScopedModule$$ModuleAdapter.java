/*
 * Registers ActivityScopedModule's provider methods with Dagger without reflection. The
 * constructor hands over the member-injection keys and module flags. getBindings adds one binding
 * per @Provides method under its type's string key, and each nested adapter's get forwards to the
 * matching method on the module instance it was given. Requests are matched by exact key text, so
 * the "android.app.ActionBar" binding registered here is what ActionBarTitleHandler's adapter
 * requests. All five adapters pass true for singleton, so the graph keeps the first value each one
 * returns.
 */
package com.fenvetix.android.ui.base;

import android.app.ActionBar;
import android.app.Activity;

import com.fenvetix.android.data.cache.Cache;
import com.fenvetix.android.ui.base.error.RetryErrorProcessor;
import com.fenvetix.android.ui.view.TooltipPresenter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ActivityScopedModule}.
 */
public final class ActivityScopedModule$$ModuleAdapter extends ModuleAdapter<ActivityScopedModule> {
  private static final String[] INJECTS = { "members/com.fenvetix.android.ui.MainActivity", "members/com.fenvetix.android.ui.homescreen.MarketsHomeActivity", "members/com.fenvetix.android.ui.login.MarketsNotLoggedInActivity", "members/com.fenvetix.android.ui.login.LoginActivity", "members/com.fenvetix.android.ui.homescreen.HomescreenFragment", "members/com.fenvetix.android.ui.homescreen.HomePagerFragment", "members/com.fenvetix.android.ui.homescreen.MarketsFragment", "members/com.fenvetix.android.ui.homescreen.NewsActivity", "members/com.fenvetix.android.ui.history.TransactionHistoryFragment", "members/com.fenvetix.android.ui.help.LargeTextFragment", "members/com.fenvetix.android.ui.wallets.WalletsActivity", "members/com.fenvetix.android.ui.wallets.WalletsFragment", "members/com.fenvetix.android.ui.settings.AllCurrencySettingsActivity", "members/com.fenvetix.android.ui.settings.AllCurrencySettingsFragment", "members/com.fenvetix.android.ui.settings.BaseCurrencySettingsActivity", "members/com.fenvetix.android.ui.settings.BaseCurrencySettingsFragment", "members/com.fenvetix.android.ui.transactions.SendMoneyFragment", "members/com.fenvetix.android.ui.transactions.SendMoneyActivity", "members/com.fenvetix.android.ui.address.AddressListFragment", "members/com.fenvetix.android.ui.address.view.EditAddressView", "members/com.fenvetix.android.ui.transactions.recipient.SelectRecipientActivity", "members/com.fenvetix.android.ui.transactions.recipient.SelectRecipientFragment", "members/com.fenvetix.android.ui.address.PickAddressActivity", "members/com.fenvetix.android.ui.transactions.ReceiveMoneyActivity", "members/com.fenvetix.android.ui.transactions.ReceiveMoneyFragment", "members/com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment", "members/com.fenvetix.android.ui.transactions.view.DialogConfirmationView", "members/com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity", "members/com.fenvetix.android.ui.settings.CryptoCurrencySettingsFragment", "members/com.fenvetix.android.ui.transactions.view.SendMoneyView", "members/com.fenvetix.android.ui.transactions.ReceiveSelectedWalletFragment", "members/com.fenvetix.android.ui.settings.MainSettingsFragment", "members/com.fenvetix.android.ui.settings.CurrencySettingsActivity", "members/com.fenvetix.android.ui.settings.CurrencySettingsActivity$CurrencySettingsFragment", "members/com.fenvetix.android.ui.alerts.AlertsFragment", "members/com.fenvetix.android.ui.settings.LanguageSettingsActivity", "members/com.fenvetix.android.ui.settings.LanguageSettingsActivity$LanguageSelectionFragment", "members/com.fenvetix.android.ui.settings.AlertsSettingsActivity", "members/com.fenvetix.android.ui.settings.AlertsSettingsActivity$AlertsSettingsFragment", "members/com.fenvetix.android.ui.qrcode.view.QrDialogView", "members/com.fenvetix.android.ui.debitcard.DebitcardListFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardPickerFragment", "members/com.fenvetix.android.ui.debitcard.CardPickerActivity", "members/com.fenvetix.android.ui.debitcard.DebitcardActivity", "members/com.fenvetix.android.ui.debitcard.DebitcardFragment", "members/com.fenvetix.android.ui.debitcard.view.DebitcardView", "members/com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationDialogFragment", "members/com.fenvetix.android.ui.debitcard.view.DebitcardQuoteConfirmationDialogView", "members/com.fenvetix.android.ui.debitcard.DebitcardQuoteConfirmationFragment", "members/com.fenvetix.android.ui.debitcard.DebitcardGetQuoteActivity", "members/com.fenvetix.android.ui.debitcard.DebitcardGetQuoteFragment", "members/com.fenvetix.android.ui.debitcard.view.DebitcardGetQuoteView", "members/com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseFragment", "members/com.fenvetix.android.ui.debitcard.view.DebitcardPickForPurchaseListItemView", "members/com.fenvetix.android.ui.debitcard.DebitcardPurchaseActivity", "members/com.fenvetix.android.ui.debitcard.DebitcardPickForPurchaseActivity", "members/com.fenvetix.android.ui.debitcard.DebitcardPurchaseConfirmationDialogFragment", "members/com.fenvetix.android.ui.debitcard.view.DebitcardPurchaseDialogConfirmationView", "members/com.fenvetix.android.ui.debitcard.AccountPickerFragment", "members/com.fenvetix.android.ui.debitcard.view.AccountPickerView", "members/com.fenvetix.android.ui.debitcard.AccountPickerActivity", "members/com.fenvetix.android.ui.register.CreateAccountActivity", "members/com.fenvetix.android.ui.register.ConfirmRegistrationActivity", "members/com.fenvetix.android.ui.buysellcurrency.BuySellCurrencyActivity", "members/com.fenvetix.android.ui.register.CountryActivity", "members/com.fenvetix.android.ui.register.TermsAndConditionsActivity", "members/com.fenvetix.android.ui.verify.VerifyStepOneFragment", "members/com.fenvetix.android.ui.verify.VerifyStepTwoFragment", "members/com.fenvetix.android.ui.verify.VerifyStepThreeFragment", "members/com.fenvetix.android.ui.verify.ChooseGenderActivity", "members/com.fenvetix.android.ui.verify.NatureOfActivityActivity", "members/com.fenvetix.android.ui.verify.OccupationActivity", "members/com.fenvetix.android.ui.verify.SourceOfFundActivity", "members/com.fenvetix.android.ui.verify.AnnualInComeActivity", "members/com.fenvetix.android.ui.verify.VerificationCodeFragment", };
  /**
   * Both arrays are empty: the module asks for no static field injection and includes no other
   * modules. Its parent graph comes from addsTo on the annotation instead.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ActivityScopedModule$$ModuleAdapter() {
    // The flags passed here follow the annotation: no overrides, complete, and library set to
    // true, so unused bindings are not reported as errors.
    super(ActivityScopedModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Called while the graph is built, with the module instance that was created around one
   * activity. Every adapter keeps that same instance, so all five values come from that one
   * activity. The string passed with each adapter is the exact key that consumers must request,
   * for example android.app.ActionBar.
   */
  @Override public void getBindings(BindingsGroup map, ActivityScopedModule module) {
    map.contributeProvidesBinding("android.app.Activity", new ProvideActivityProvidesAdapter(module));
    map.contributeProvidesBinding("com.fenvetix.android.data.cache.Cache", new ProvideCacheProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.ActionBar", new ProvideActionBarProvidesAdapter(module));
    // The nested interface is keyed with $ as Class.getName writes it, not with a dot, so it
    // matches requests for RetryErrorProcessor.RetryPromptPresenter.
    map.contributeProvidesBinding("com.fenvetix.android.ui.base.error.RetryErrorProcessor$RetryPromptPresenter", new ProvideRetryActionProvidesAdapter(module));
    map.contributeProvidesBinding("com.fenvetix.android.ui.view.TooltipPresenter", new ProvideTooltipPresenterProvidesAdapter(module));
  }

  /**
   * Module: {@link com.fenvetix.android.ui.base.ActivityScopedModule}
   * Method: {@link com.fenvetix.android.ui.base.ActivityScopedModule#provideTooltipPresenter()}
   */
  public static final class ProvideTooltipPresenterProvidesAdapter extends ProvidesBinding<TooltipPresenter>
      implements Provider<TooltipPresenter> {
    /**
     * This is the module whose provideTooltipPresenter get calls. It is set once in the
     * constructor, so this binding always draws from the activity that built the module.
     */
    private final ActivityScopedModule module;

    public ProvideTooltipPresenterProvidesAdapter(ActivityScopedModule module) {
      // The arguments are the provided key, true for singleton to mirror @Singleton on the module
      // method, and the module class and method names, which identify where the binding comes
      // from. setLibrary(true) matches library = true on the module, so this binding is not
      // reported if nothing in the graph uses it.
      super("com.fenvetix.android.ui.view.TooltipPresenter", true, "com.fenvetix.android.ui.base.ActivityScopedModule", "provideTooltipPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public TooltipPresenter get() {
      // Delegates on every call. Repeated lookups still share one presenter because the binding is
      // singleton.
      return module.provideTooltipPresenter();
    }
  }

  /**
   * Module: {@link com.fenvetix.android.ui.base.ActivityScopedModule}
   * Method: {@link com.fenvetix.android.ui.base.ActivityScopedModule#provideRetryAction()}
   */
  public static final class ProvideRetryActionProvidesAdapter extends ProvidesBinding<RetryErrorProcessor.RetryPromptPresenter>
      implements Provider<RetryErrorProcessor.RetryPromptPresenter> {
    private final ActivityScopedModule module;

    public ProvideRetryActionProvidesAdapter(ActivityScopedModule module) {
      // Same argument layout as the tooltip adapter, using the $-form key that getBindings also
      // registers for this type.
      super("com.fenvetix.android.ui.base.error.RetryErrorProcessor$RetryPromptPresenter", true, "com.fenvetix.android.ui.base.ActivityScopedModule", "provideRetryAction");
      this.module = module;
      setLibrary(true);
    }

    @Override public RetryErrorProcessor.RetryPromptPresenter get() {
      // provideRetryAction creates a new InActivityErrorPresenter on each call; the singleton flag
      // is what makes callers share one.
      return module.provideRetryAction();
    }
  }

  /**
   * Module: {@link com.fenvetix.android.ui.base.ActivityScopedModule}
   * Method: {@link com.fenvetix.android.ui.base.ActivityScopedModule#provideActionBar()}
   */
  public static final class ProvideActionBarProvidesAdapter extends ProvidesBinding<ActionBar>
      implements Provider<ActionBar> {
    private final ActivityScopedModule module;

    public ProvideActionBarProvidesAdapter(ActivityScopedModule module) {
      // Registered under the same key that ActionBarTitleHandler's adapter requests. That is how
      // the handler receives this activity's action bar.
      super("android.app.ActionBar", true, "com.fenvetix.android.ui.base.ActivityScopedModule", "provideActionBar");
      this.module = module;
      setLibrary(true);
    }

    @Override public ActionBar get() {
      // Returns whatever the activity's getActionBar gives, which is null when the activity has no
      // action bar. That value is then reused as the singleton.
      return module.provideActionBar();
    }
  }

  /**
   * Module: {@link com.fenvetix.android.ui.base.ActivityScopedModule}
   * Method: {@link com.fenvetix.android.ui.base.ActivityScopedModule#provideCache()}
   */
  public static final class ProvideCacheProvidesAdapter extends ProvidesBinding<Cache>
      implements Provider<Cache> {
    private final ActivityScopedModule module;

    public ProvideCacheProvidesAdapter(ActivityScopedModule module) {
      // Being singleton also limits provideCache's fragment transaction to the first Cache
      // request, not once per injected class.
      super("com.fenvetix.android.data.cache.Cache", true, "com.fenvetix.android.ui.base.ActivityScopedModule", "provideCache");
      this.module = module;
      setLibrary(true);
    }

    @Override public Cache get() {
      // The first call may add a fragment to the activity, so the first Cache lookup must happen
      // while fragment transactions are still allowed.
      return module.provideCache();
    }
  }

  /**
   * Module: {@link com.fenvetix.android.ui.base.ActivityScopedModule}
   * Method: {@link com.fenvetix.android.ui.base.ActivityScopedModule#provideActivity()}
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<Activity>
      implements Provider<Activity> {
    private final ActivityScopedModule module;

    public ProvideActivityProvidesAdapter(ActivityScopedModule module) {
      // Keyed by the framework Activity type, not BaseActivity, so a request for BaseActivity is
      // not served by this binding.
      super("android.app.Activity", true, "com.fenvetix.android.ui.base.ActivityScopedModule", "provideActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public Activity get() {
      // Returns the activity the module was built with. Caching it as a singleton changes nothing,
      // since it is always the same object.
      return module.provideActivity();
    }
  }
}
