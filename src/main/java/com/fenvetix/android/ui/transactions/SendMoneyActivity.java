/*
 * Hosts the send money screen and turns payment links into a prefilled transaction.
 * stringToTransactionDetails reads the recipient from the URI host, the currency from the scheme,
 * the amount from the amount query parameter and an optional dt destination tag. It falls back to
 * a zero amount and Bitcoin. createFragment prefers a link in the intent data, then the
 * transaction and error message from forTransaction extras, and otherwise opens an empty send
 * form. Back and the toolbar home arrow both finish the activity with no transition.
 */
package com.fenvetix.android.ui.transactions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvetix.android.data.model.AddressType;
import com.fenvetix.android.data.model.Recipient;
import com.fenvetix.android.data.model.TransactionDetails;
import com.fenvetix.android.data.model.money.Currency;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.android.ui.base.SingleFragmentActivity;

import java.math.BigDecimal;
import java.util.Locale;

import timber.log.Timber;

public class SendMoneyActivity extends SingleFragmentActivity {
    private static final String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";
    private static final String ARG_TRANSACTION_INFO = "ARG_TRANSACTION_INFO";

    public static TransactionDetails stringToTransactionDetails(Uri transactionInfoUri) {
        String recipientAddress = transactionInfoUri.getHost();
        String currencyCode = transactionInfoUri.getScheme();
        if (recipientAddress == null) {
            String uriString = currencyCode + "://" + transactionInfoUri.getSchemeSpecificPart();
            transactionInfoUri = Uri.parse(uriString);
            recipientAddress = transactionInfoUri.getHost();
        }

        final String destinationTag = transactionInfoUri.getQueryParameter("dt");
        // The tag stays part of the address string, so address abc with dt=7 gives recipient
        // abc?dt=7.
        if (! (destinationTag == null || destinationTag.isEmpty())) {
            recipientAddress += "?dt=" + destinationTag;
        }
        String amountValue = transactionInfoUri.getQueryParameter("amount");
        // A missing amount means zero, not an error.
        if (amountValue == null) {
            amountValue = "0";
        }
        Timber.d(amountValue);
        final Currency currency;
        // With no scheme the code defaults to Bitcoin. Otherwise, upper-casing in Locale.US keeps
        // matching independent of the device language, so litecoin and Litecoin both reach the
        // LITECOIN case.
        if (currencyCode == null) {
            currencyCode = "BITCOIN";
        } else {
            currencyCode = currencyCode.toUpperCase(Locale.US);
        }

        // Several schemes share a code: DOGECOIN and DOGE give DOGE, STELLARCOIN and STELLAR give
        // STR, and ANX or any unknown scheme gives BTC.
        switch(currencyCode) {
            case "BITCOIN":
                currency = SupportedCurrencies.getByCode("BTC");
                break;
            case "LITECOIN":
                currency = SupportedCurrencies.getByCode("LTC");
                break;
            case "DOGECOIN":
                currency = SupportedCurrencies.getByCode("DOGE");
                break;
            case "DOGE":
                currency = SupportedCurrencies.getByCode("DOGE");
                break;
            case "ANX":
                currency = SupportedCurrencies.getByCode("BTC"); // TODO: create an ANX type
                break;
            case "STELLARCOIN":
                currency = SupportedCurrencies.getByCode("STR");
                break;
            case "STELLAR":
                currency = SupportedCurrencies.getByCode("STR");
                break;
            case "NAMECOIN":
                currency = SupportedCurrencies.getByCode("NMC");
                break;
            case "PEERCOIN":
                currency = SupportedCurrencies.getByCode("PPC");
                break;

            default:
                currency = SupportedCurrencies.getByCode("BTC");

        }

        BigDecimal amount;
        // A malformed amount such as 1,5 throws NumberFormatException, which is logged and turned
        // into zero instead of stopping the screen.
        try {
            amount = new BigDecimal(amountValue);
        } catch (NumberFormatException e) {
            Timber.w(e, "Invalid amount in transaction info");
            amount = BigDecimal.ZERO;
        }

        // Every parsed recipient is marked as a crypto address.
        return new TransactionDetails(new Money(amount, currency), new Recipient(recipientAddress, AddressType.CRYPTO));
    }

    public static TransactionDetails stringToTransactionDetails(String transactionInfo) {

        // Parses the string into a Uri, and the Uri overload does all the work.
        return stringToTransactionDetails(Uri.parse(transactionInfo));
    }

    @Override
    protected Fragment createFragment() {
        Uri transactionInfo = getIntent().getData();
        // Parsed link data is stored under the same extra that forTransaction sets, so both entry
        // paths share one branch below. A link replaces any transaction extra already present.
        if (transactionInfo != null) {
            TransactionDetails transactionInfoObj = stringToTransactionDetails(transactionInfo);

            getIntent().putExtra(ARG_TRANSACTION_INFO, transactionInfoObj);
        }

        // A link launch carries no error message extra, so -1 is passed for it.
        return getIntent().hasExtra(ARG_TRANSACTION_INFO) ?
                SendMoneyFragment.forTransaction((TransactionDetails) getIntent().getParcelableExtra(ARG_TRANSACTION_INFO),
                        getIntent().getIntExtra(ARG_ERROR_MESSAGE, -1)) : new SendMoneyFragment();
    }

    /**
     * createFragment hands messageResourceId on to SendMoneyFragment.forTransaction.
     */
    public static Intent forTransaction(Context context, TransactionDetails transaction, int messageResourceId) {
        return new Intent(context, SendMoneyActivity.class)
                .putExtra(ARG_TRANSACTION_INFO, transaction)
                .putExtra(ARG_ERROR_MESSAGE, messageResourceId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The home arrow behaves exactly like the back key, including the close without
            // animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish as well closes the activity even when the default handling only popped a
        // fragment back stack entry; the zero pair below removes the closing animation.
        finish();
        overridePendingTransition(0, 0);
    }

}
