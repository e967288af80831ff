package com.fenvetix.android.ui.transactions;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiveJobTest {

    /**
     * Each crypto wallet's address with its QR image, a new address on demand, and the address
     * shared out. An address that fails to load while the servers are down holds up no other.
     */
    @Test
    public void receiveShowsEachWalletsAddressMakesNewOnesAndSharesThem() {
        StandInServer server = AppDriver.server();
        MainActivity main = AppDriver.logInAsAlice();
        AppDriver.waitForText(main, R.id.wallet_value_view, "2.50000000");
        // Down before the tap, so the screen's first request fails and the error panel appears;
        // the server comes back only after that panel is seen.
        server.setDown(true);
        main.findViewById(R.id.receive_button).performClick();
        final ReceiveMoneyActivity receive = AppDriver.next(main, ReceiveMoneyActivity.class);
        AppDriver.waitForErrorPanel(receive);
        server.setDown(false);

        // Pages run by name: Bitcoin, DOGE, LTC. Alice has no litecoin address yet.
        ViewPager pager = (ViewPager) receive.findViewById(R.id.wallets_pager);
        final TextView address = (TextView) receive.findViewById(R.id.receive_address_view);
        pager.setCurrentItem(1);
        AppDriver.waitFor("a dogecoin address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches on the first letter alone, so any dogecoin address passes.
                return address.getText().toString().startsWith("D");
            }
        });
        pager.setCurrentItem(0);
        AppDriver.waitForText(receive, R.id.receive_address_view, "1AliceQm8XyKc3Fh2Tn7Vb9Wd4Rz6Ls");
        // Only a non-null drawable is checked; the image's content is not compared.
        assertNotNull(((ImageView) receive.findViewById(R.id.qr_code_view)).getDrawable());

        pager.setCurrentItem(2);
        AppDriver.waitFor("a litecoin address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address.getText().toString().startsWith("L");
            }
        });
        // The title follows the current page, here the third one.
        assertEquals("Receive LTC", receive.getTitle().toString());

        // Kept before the tap so the next check passes only once the text has changed to another
        // litecoin address, not while the old one is still shown.
        final String first = address.getText().toString();
        receive.findViewById(R.id.receive_generate_address_button).performClick();
        AppDriver.waitFor("a new litecoin address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address.getText().toString().startsWith("L") && !first.equals(address.getText().toString());
            }
        });

        address.performClick();
        // The tap must start a chooser wrapping an ACTION_SEND intent whose text is exactly the
        // shown address.
        Intent chooser = shadowOf(receive).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(address.getText().toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
