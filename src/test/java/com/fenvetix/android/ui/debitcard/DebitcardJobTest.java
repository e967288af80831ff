package com.fenvetix.android.ui.debitcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.server.debitcard.DebitcardService;
import com.fenvetix.android.data.model.Debitcard;
import com.fenvetix.android.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debit card jobs, run as alice (one USD "Classic" card holding 150; 2.4 BTC available) from
 * the menu's entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DebitcardJobTest {

    /**
     * Set fresh before each test, since every test starts from the menu.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        // The server must be up before alice logs in.
        AppDriver.server();
        main = AppDriver.logInAsAlice();
    }

    @Test
    public void cardList() {
        ListView list = openCardList();
        // Alice holds one card.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Classic [US Dollar]", row(list, 0, R.id.card_name));
        assertEquals("US Dollar 150.00", row(list, 0, R.id.card_balance));

        // The service as the system makes it from the manifest and binds it lists the same card.
        DebitcardService service = ((DebitcardService.DebitcardServiceBinder) Robolectric
                .setupService(DebitcardService.class).onBind(new Intent())).getService();
        assertEquals("Classic", service.getDebitcards().toBlockingObservable().first().get(0).getName());
    }

    /** 20 USD onto the card, paid in BTC: the wallet on the card screen and the card in the list move. */
    @Test
    public void topUp() {
        DebitcardActivity card = openCard();
        // One click switches the amount into the card's currency, US Dollar.
        click(card, R.id.debitcard_input_currency);
        assertEquals("US Dollar", text(card, R.id.debitcard_input_currency));
        ((TextView) card.findViewById(R.id.debitcard_input_amount)).setText("20");
        click(card, R.id.debitcard_quote_button);

        final DebitcardGetQuoteActivity quote = AppDriver.next(card, DebitcardGetQuoteActivity.class);
        AppDriver.waitForText(quote, R.id.debitcard_get_quote_recharge_amount, "US Dollar 20.00");
        // 20 USD is paid with 0.08029008 BTC.
        assertEquals("Bitcoin 0.08029008", text(quote, R.id.debitcard_get_quote_debit_amount));
        // Robolectric runs each countdown out at once (every tick's frame steps its clock on), so
        // only its showing is checked; the quote it then renews is the one confirmed.
        assertTrue(text(quote, R.id.debitcard_get_quote_countdown).matches("\\d+ s"));

        click(quote, R.id.debitcard_get_quote_confirm);
        waitForFinish(quote);
        // The closed quote screen's countdown must not tick on into its destroyed view.
        AppDriver.close(quote);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(card.getString(R.string.debitcard_quote_request_successful), ShadowToast.getTextOfLatestToast());
        // 2.40000000 BTC minus the 0.08029008 paid is 2.31970992.
        AppDriver.waitForText(card, R.id.debitcard_account_picker, "Bitcoin 2.31970992");

        card.onBackPressed();
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_home);
        // The card held 150 and took 20, so it now holds 170.
        assertEquals("US Dollar 170.00", row(openCardList(), 0, R.id.card_balance));
    }

    /** One Classic card (Gold is out of stock) with standard shipping; it joins the list. */
    @Test
    public void buyNewCards() {
        openCardList();
        shadowOf(main).clickMenuItem(R.id.menu_action_add);
        DebitcardPurchaseActivity buy = AppDriver.next(main, DebitcardPurchaseActivity.class);
        ListView types = waitForList(buy);
        assertEquals("Classic", row(types, 0, R.id.debitcard_pick_for_purchase_list_item_name));
        assertEquals("Price: Bitcoin 0.01000000", row(types, 0, R.id.debitcard_pick_for_purchase_list_item_price));
        // Row 1 is the out-of-stock type, which shows its price but not as a price line.
        assertEquals("Out of stock (Bitcoin 0.03000000)", row(types, 1, R.id.debitcard_pick_for_purchase_list_item_price));
        assertEquals("Standard (Bitcoin 0.00200000)", text(buy, R.id.debitcard_pick_for_purchase_deliver_method));
        // Ordering stays off until a card type is picked.
        assertFalse(buy.findViewById(R.id.debitcard_pick_for_purchase_order_button).isEnabled());

        types.performItemClick(types.getChildAt(0), 0, 0);
        // Runs the item click so the total and the button's state are updated before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bitcoin 0.01300000", text(buy, R.id.debitcard_pick_for_purchase_total));
        assertTrue(buy.findViewById(R.id.debitcard_pick_for_purchase_order_button).isEnabled());

        click(buy, R.id.debitcard_pick_for_purchase_order_button);
        AlertDialog order = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(order).getMessage().toString().contains("1x Classic"));
        assertTrue(shadowOf(order).getMessage().toString().contains("\n\nTotal: Bitcoin 0.01300000\n"));
        // Toasts are counted first so that exactly one new toast proves the success is told once.
        int toasts = ShadowToast.shownToastCount();
        order.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForFinish(buy);
        // The order's success is told once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(buy.getString(R.string.debitcard_purchase_request_successful, buy.getString(R.string.brand_name)), ShadowToast.getTextOfLatestToast());

        AppDriver.chooseMenuEntry(main, R.string.menu_entry_home);
        ListView list = openCardList();
        assertEquals(2, list.getAdapter().getCount());
        // The new card is listed second and starts empty.
        assertEquals("US Dollar 0.00", row(list, 1, R.id.card_balance));
    }

    /** The card's address as a QR code; the card and account pickers hand their choice back. */
    @Test
    public void pickersAndAddressQrCode() {
        DebitcardActivity card = openCard();
        click(card, R.id.debitcard_qr_icon);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment qr = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("TAG_QR_DIALOG");
        // The QR data is the card's address with the crypto currency's scheme in front.
        assertEquals("bitcoin:1CardAqP5NwTg7Hk2Lm9Xc3Vb8Zr4Ds", ((TextView) qr.getDialog().findViewById(R.id.qr_dialog_data)).getText().toString());
        assertNotNull(((ImageView) qr.getDialog().findViewById(R.id.qr_dialog_image)).getDrawable());
        qr.dismiss();

        click(card, R.id.debitcard_picker);
        // The card picker hands its choice back as a result, so it is opened for a result and the
        // result is then handed to the card screen.
        CardPickerActivity cards = AppDriver.nextForResult(card, CardPickerActivity.class);
        ListView list = waitForList(cards);
        assertEquals("US Dollar 150.00", row(list, 0, R.id.card_balance));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Debitcard picked = shadowOf(cards).getResultIntent().getParcelableExtra(DebitcardPickerFragment.RESULT_DEBITCARD);
        assertEquals("1CardAqP5NwTg7Hk2Lm9Xc3Vb8Zr4Ds", picked.getAddress());
        AppDriver.handBack(card, cards);
        AppDriver.waitForText(card, R.id.debitcard_name, "Classic");

        click(card, R.id.debitcard_account_picker);
        AccountPickerActivity accounts = AppDriver.next(card, AccountPickerActivity.class);
        final ListView wallets = waitForList(accounts);
        // Once the accounts are listed, the refresh item no longer spins, and a tap lists them anew.
        assertNull(shadowOf(accounts).getOptionsMenu().findItem(R.id.menu_item_refresh).getActionView());
        // The first adapter is kept, so that a new one proves the list was made again.
        final ListAdapter listed = wallets.getAdapter();
        shadowOf(accounts).clickMenuItem(R.id.menu_item_refresh);
        AppDriver.waitFor("the accounts listed anew", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wallets.getAdapter() != listed;
            }
        });
        // Position 2 is the LTC account.
        wallets.performItemClick(wallets.getChildAt(2), 2, 2);
        // A tap on an account closes the picker at once.
        assertTrue(accounts.isFinishing());
        AppDriver.waitForText(card, R.id.debitcard_account_picker, "LTC 40.00000000");
        // The card's address keeps the default crypto currency's prefix.
        click(card, R.id.debitcard_qr_icon);
        shadowOf(Looper.getMainLooper()).idle();
        qr = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("TAG_QR_DIALOG");
        assertEquals("bitcoin:1CardAqP5NwTg7Hk2Lm9Xc3Vb8Zr4Ds", ((TextView) qr.getDialog().findViewById(R.id.qr_dialog_data)).getText().toString());
        qr.dismiss();

        // A top-up is then paid from the chosen account.
        click(card, R.id.debitcard_input_currency);
        ((TextView) card.findViewById(R.id.debitcard_input_amount)).setText("20");
        click(card, R.id.debitcard_quote_button);
        DebitcardGetQuoteActivity quote = AppDriver.next(card, DebitcardGetQuoteActivity.class);
        AppDriver.waitForText(quote, R.id.debitcard_get_quote_recharge_amount, "US Dollar 20.00");
        assertTrue(text(quote, R.id.debitcard_get_quote_debit_amount).startsWith("LTC "));
    }

    /**
     * The amount typed is checked before a quote is asked for; the server's refusals of a quote
     * (below the card's minimum load, more than the wallet holds) come back to the card screen as
     * their messages.
     */
    @Test
    public void topUpRefusals() {
        DebitcardActivity card = openCard();
        TextView amount = (TextView) card.findViewById(R.id.debitcard_input_amount);
        amount.setText("0");
        // Checked on the card screen before any quote: zero is no amount.
        click(card, R.id.debitcard_quote_button);
        assertEquals(card.getString(R.string.invalid_transaction_value), amount.getError().toString());
        // Before the currency is switched the amount is in BTC, and 3 is more than the 2.4
        // available, so this is refused locally.
        amount.setText("3");
        click(card, R.id.debitcard_quote_button);
        assertEquals(card.getString(R.string.error_insufficient_available_ballance), amount.getError().toString());
        // Neither local refusal starts the quote screen.
        assertNull(shadowOf(card).getNextStartedActivity());

        // In dollars, the checks below are the server's, not the screen's.
        click(card, R.id.debitcard_input_currency);
        // 5 USD is below the card's minimum load, and 1000 USD is more than the wallet holds.
        assertEquals(card.getString(R.string.error_debit_load_too_small), refusal(card, "5"));
        assertEquals(card.getString(R.string.error_debit_account_insufficient_funds), refusal(card, "1000"));
    }

    /**
     * The card screen and the quote screen, made again as Android does after a rotation, keep
     * their card and their quote.
     */
    @Test
    public void recreatedScreensKeepTheCardAndTheQuote() {
        ListView list = openCardList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // recreate() after setup() remakes the screen the way a rotation does, and the card must
        // survive it.
        ActivityController<DebitcardActivity> cardScreen = Robolectric.buildActivity(DebitcardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate();
        DebitcardActivity card = cardScreen.get();
        AppDriver.waitForText(card, R.id.debitcard_account_picker, "Bitcoin 2.40000000");
        assertEquals("Classic", text(card, R.id.debitcard_name));

        click(card, R.id.debitcard_input_currency);
        ((TextView) card.findViewById(R.id.debitcard_input_amount)).setText("20");
        click(card, R.id.debitcard_quote_button);
        ActivityController<DebitcardGetQuoteActivity> quoteScreen = Robolectric.buildActivity(DebitcardGetQuoteActivity.class,
                shadowOf(card).getNextStartedActivityForResult().intent).setup().recreate();
        AppDriver.waitForText(quoteScreen.get(), R.id.debitcard_get_quote_recharge_amount, "US Dollar 20.00");

        // Both screens close, so the quote's countdown asks for no more quotes.
        quoteScreen.pause().stop().destroy();
        cardScreen.pause().stop().destroy();
    }

    /** Asks a quote for this many card dollars and returns the message the card screen shows. */
    private static String refusal(DebitcardActivity card, String dollars) {
        ((TextView) card.findViewById(R.id.debitcard_input_amount)).setText(dollars);
        click(card, R.id.debitcard_quote_button);
        // A refused quote finishes its screen; the refusal reaches the card screen only once the
        // result is handed back and the main looper has run.
        DebitcardGetQuoteActivity quote = AppDriver.nextForResult(card, DebitcardGetQuoteActivity.class);
        waitForFinish(quote);
        AppDriver.handBack(card, quote);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private ListView openCardList() {
        AppDriver.chooseMenuEntry(main, R.string.menu_entry_debitcard);
        return waitForList(main);
    }

    /** The card screen of alice's card, opened from the list, once its wallet is shown. */
    private DebitcardActivity openCard() {
        ListView list = openCardList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        DebitcardActivity card = AppDriver.next(main, DebitcardActivity.class);
        AppDriver.waitForText(card, R.id.debitcard_account_picker, "Bitcoin 2.40000000");
        return card;
    }

    private static ListView waitForList(Activity activity) {
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        AppDriver.waitFor("a list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // Runs the looper once more after the adapter fills, so the rows are laid out before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void waitForFinish(final Activity activity) {
        AppDriver.waitFor(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        // A fresh row is made from the adapter, so rows that are not laid out can be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
