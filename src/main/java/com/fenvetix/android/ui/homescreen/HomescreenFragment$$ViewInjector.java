/*
 * Binds the homescreen's click handlers when the view is created. The BaseFragment injector runs
 * first, then seven required views each get a listener that calls the matching fragment method.
 * reset only delegates to the base injector, because this class keeps no view references of its
 * own to clear.
 */
package com.fenvetix.android.ui.homescreen;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvetix.android.R;
import com.fenvetix.android.ui.base.BaseFragment$$ViewInjector;

/**
 * A class calling methods for onCreateView and onDestroyView during {@link HomescreenFragment} lifecycle.
 */
public class HomescreenFragment$$ViewInjector
{

  /**
   * This method is called during onCreateView and is used for injecting {@link android.view.View} resources and listeners.
   */
  public static void inject(ButterKnife.Finder finder, final HomescreenFragment target, Object source)
  {
    // The superclass bindings run first, so BaseFragment's views are set up before the
    // homescreen's listeners are added.
    BaseFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for all seven lookups. Each listener captures target and not the
    // variable, so reassigning the variable leaves earlier listeners unchanged.
    View view;
    // findRequiredView throws, with a message naming the third argument, when the id is absent
    // from source, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.send_button, "method 'sendButtonAction'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.sendButtonAction();
              }
            });

    view = finder.findRequiredView(source, R.id.receive_button, "method 'receiveButtonAction'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.receiveButtonAction();
              }
            });

    view = finder.findRequiredView(source, R.id.buy_button, "method 'buyButtonAction'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.buyButtonAction();
              }
            });

    view = finder.findRequiredView(source, R.id.sell_button, "method 'sellButtonAction'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.sellButtonAction();
              }
            });

    // The wallet and account-total containers are bound separately, but their fragment methods
    // open the same wallet-picking screen.
    view = finder.findRequiredView(source, R.id.wallet_container, "method 'walletContainerClicked'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.walletContainerClicked();
              }
            });

    view = finder.findRequiredView(source, R.id.account_total_container, "method 'accountContainerClicked'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.accountContainerClicked();
              }
            });

    // Last binding. The fragment method it calls casts the host activity to MainActivity.
    view = finder.findRequiredView(source, R.id.ticker_container, "method 'tickerContainerClicked'");
    view.setOnClickListener(
            new View.OnClickListener()
            {
              @Override
              public void onClick(
                      android.view.View p0)
              {
                target.tickerContainerClicked();
              }
            });
  }

  /**
   * This method is called during onDestroyView and is used for resetting {@link android.view.View} resources.
   */
  public static void reset(HomescreenFragment target)
  {
    // Runs when the view is destroyed, so the base injector's reset is reached through this class.
    BaseFragment$$ViewInjector.reset(target);

  }
}
