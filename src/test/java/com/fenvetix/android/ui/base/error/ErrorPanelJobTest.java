/*
 * Checks the error panel and its retry button on the transaction history, switching the server
 * AppDriver returns between down and up.
 */
package com.fenvetix.android.ui.base.error;

import android.view.View;
import android.widget.ListView;

import com.fenvetix.android.AppDriver;
import com.fenvetix.android.R;
import com.fenvetix.android.ui.MainActivity;
import com.fenvetix.android.ui.base.error.view.ErrorView;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorPanelJobTest {

    /**
     * While the servers are down, opening the history fails and the error panel shows; once they
     * are back, nothing loads by itself until Retry loads the history again and the panel goes.
     */
    @Test
    public void aFailedLoadShowsThePanelAndRetryLoadsAgain() throws InterruptedException {
        StandInServer server = AppDriver.server();
        final MainActivity main = AppDriver.logInAsAlice();
        // Home must have loaded first, so the failure that follows comes from the history load
        // alone.
        AppDriver.waitForText(main, R.id.wallet_currency_view, "Bitcoin");
        server.setDown(true);

        AppDriver.chooseMenuEntry(main, R.string.menu_entry_transactions);
        View panel = AppDriver.waitForErrorPanel(main);
        server.setDown(false);
        // Half a second of real time plus an idle gives any automatic reload the chance to land.
        // The null adapter then shows that none did.
        Thread.sleep(500);
        shadowOf(main.getMainLooper()).idle();
        final ListView list = (ListView) main.findViewById(android.R.id.list);
        assertNull(list.getAdapter());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.retry_button).performClick();
        AppDriver.waitFor("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The history counts as loaded once the adapter exists and holds five rows.
                return list.getAdapter() != null && AppDriver.rows(list).size() == 5;
            }
        });
        // Twice the panel's animation duration on the looper clock, so its hiding has finished
        // before visibility is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(ErrorView.ERROR_ANIMATION_DURATION * 2));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
