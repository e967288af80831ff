/*
 * Shows the receive screen for one currency, whose name arrives in the fragment arguments. create
 * builds those arguments, and onCreate fills tooltipPresenter through the hosting activity's
 * injector. onCreateView shows the name, makes the currency label open the crypto currency
 * settings screen and binds the tooltip trigger. A click on the trigger shows the receive tooltip
 * anchored to it.
 */
package com.fenvetix.android.ui.transactions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenvetix.android.R;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.settings.CryptoCurrencySettingsActivity;
import com.fenvetix.android.ui.view.TextView;
import com.fenvetix.android.ui.view.TooltipPresenter;

import javax.inject.Inject;

public class ReceiveSelectedWalletFragment extends Fragment {
    public static final String ARG_CURRENCY_NAME = "CURRENCY_NAME";

    @InjectView(R.id.receive_tooltip_trigger) View receiveTooltipTrigger;

    @Inject TooltipPresenter tooltipPresenter;

    /**
     * Only the currency name is stored, and onCreateView reads it back from the arguments.
     */
    public static ReceiveSelectedWalletFragment create(Currency currency) {
        ReceiveSelectedWalletFragment fragment = new ReceiveSelectedWalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENCY_NAME, currency.getName());
        fragment.setArguments(args);
        return fragment;
    }

    public ReceiveSelectedWalletFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before any view exists, so tooltipPresenter is set by the time the
        // trigger can be clicked.
        BaseActivity.get(getActivity())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments must be non-null, as set by create, because the label text is read from it
        // below.
        View view = inflater.inflate(R.layout.fragment_receive_selected_wallet, container, false);
        view.findViewById(R.id.currency_view)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CryptoCurrencySettingsActivity.start(getActivity());
                        // Zero for both animation resources turns off the transition into the
                        // settings screen.
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
        ((TextView) view.findViewById(R.id.currency_view)).setText(getArguments().getString(ARG_CURRENCY_NAME));
        // Assigns receiveTooltipTrigger and its click listener from this view, which is the one
        // returned.
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick(R.id.receive_tooltip_trigger)
    public void onReceiveTooltipTriggered() {
        // The tooltip is anchored to the bound trigger view, so this needs onCreateView to have
        // run first.
        tooltipPresenter.presentText(R.string.tooltip_receive_money, receiveTooltipTrigger);
    }
}
