/*
 * Logs in through the app's object graph against StandInServer and reads the wallets it yields.
 * setUp starts and resets the server, then adds Injects to the graph so that AuthorizationService
 * and WalletsRepository can be fetched from it. Results arrive on the main looper, so next
 * subscribes with a filter and spins the Robolectric main looper until a passing item comes or 15
 * seconds pass. first is next with a filter that accepts anything.
 */
package com.fenvetix.android.data.auth;

import android.os.Looper;

import com.fenvetix.android.AnxApp;
import com.fenvetix.android.AnxModule;
import com.fenvetix.android.R;
import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.api.WalletsRepository;
import com.fenvetix.android.data.model.Wallet;
import com.fenvetix.android.data.model.money.Money;
import com.fenvetix.android.data.model.money.SupportedCurrencies;
import com.fenvetix.stubs.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Module;
import dagger.ObjectGraph;
import rx.Observable;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in through the app's graph against the server stand-in, and read the balances from its
 * Firebase tree.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationServiceTest {

    private ObjectGraph graph;

    @Before
    public void setUp() throws Exception {
        // reset is called before every test so that each test starts from the server's reset state
        // rather than from what an earlier login left.
        StandInServer.start().reset();
        // plus extends the app's own graph, so the fetched objects use the same bindings the app
        // itself gets.
        graph = ((AnxApp) RuntimeEnvironment.getApplication()).getObjectGraph().plus(new Injects());
    }

    /** Dagger 1 hands out only the types a module lists; the app's graph lists none itself. */
    @Module(addsTo = AnxModule.class, injects = {AuthorizationService.class, WalletsRepository.class})
    static class Injects {
    }

    @Test
    public void loginEndsLoggedInAndTheWalletsShowTheUsersBalances() {
        AuthorizationService authorizationService = graph.get(AuthorizationService.class);

        authorizationService.authenticate("alice@example.com", "alice-pass-1", "", false);
        // authenticate returns nothing; the outcome is read from the status stream. The filter
        // skips intermediate statuses and also accepts an error, so a failed login ends the wait
        // instead of timing out.
        AuthorizationStatus status = next(authorizationService.getAuthorizationStatusObservable(), new Func1<AuthorizationStatus, Boolean>() {
            @Override
            public Boolean call(AuthorizationStatus status) {
                return status.isLoggedIn() || status.isError();
            }
        });
        assertTrue(status.isLoggedIn());
        assertEquals("5d1c2b7e-8f3a-4e6b-9c0d-2a4f6e8b1c3d", status.getLoggedUser().getUuid());

        // An empty list is skipped, so the wait lasts until the wallets have been read.
        List<Wallet> wallets = next(graph.get(WalletsRepository.class).getAllWalletsObservable(), new Func1<List<Wallet>, Boolean>() {
            @Override
            public Boolean call(List<Wallet> wallets) {
                return !wallets.isEmpty();
            }
        });
        // Keyed by currency code; if two wallets shared a code, the later one would win.
        Map<String, Money> balances = new HashMap<>();
        for (Wallet wallet : wallets) {
            balances.put(wallet.getMoney().getCurrency().getCode(), wallet.getMoney());
        }
        // A compareTo result of 0 is the check for equal amounts; the eight-decimal rendering is
        // checked separately below.
        assertEquals(0, balances.get("BTC").compareTo(new Money("2.5", SupportedCurrencies.BTC.get())));
        assertEquals(0, balances.get("USD").compareTo(new Money("1200.5", SupportedCurrencies.USD.get())));

        // Alice has 2.5 BTC, of which 2.4 are available; the balances read after the wallets (as
        // the send screen reads them after home) are the available ones.
        WalletsRepository repository = graph.get(WalletsRepository.class);
        // The wallet reads the 2.5 BTC total while the available-balance stream gives 2.4, both
        // rendered with eight decimals.
        assertEquals("2.50000000", first(repository.getWalletByCurrencyObservable(SupportedCurrencies.BTC.get())).getMoney().renderAmount());
        assertEquals("2.40000000", first(repository.getAvailableBalanceByCurrencyObservable(SupportedCurrencies.BTC.get())).getMoney().renderAmount());
        String availableBtc = null;
        // availableBtc stays null if the list has no BTC entry, and the assertion below then
        // fails.
        for (Wallet wallet : first(repository.getAllAvailableBalanceObservable())) {
            if (wallet.getMoney().getCurrency().getCode().equals("BTC")) {
                availableBtc = wallet.getMoney().renderAmount();
            }
        }
        assertEquals("2.40000000", availableBtc);
    }

    @Test
    public void wrongPasswordEndsInTheLoginErrorMessage() {
        AuthorizationService authorizationService = graph.get(AuthorizationService.class);

        authorizationService.authenticate("alice@example.com", "not-her-password", "", false);
        AuthorizationStatus status = next(authorizationService.getAuthorizationStatusObservable(), new Func1<AuthorizationStatus, Boolean>() {
            @Override
            public Boolean call(AuthorizationStatus status) {
                return status.isLoggedIn() || status.isError();
            }
        });
        assertTrue(status.isError());
        // The reason carried by the error status is a MessageException whose resource id is the
        // login error text.
        assertEquals(R.string.login_error_message, ((MessageException) status.getReason()).getMessageResourceId());
    }

    private static <T> T first(Observable<T> observable) {
        return next(observable, new Func1<T, Boolean>() {
            @Override
            public Boolean call(T item) {
                return true;
            }
        });
    }

    /** The first item that passes, running the main looper (where results arrive) meanwhile. */
    private static <T> T next(Observable<T> observable, Func1<T, Boolean> passes) {
        // The array is a holder the anonymous Action1 can write to; null means nothing has arrived
        // yet, so an item that is itself null would end in a timeout.
        final Object[] found = new Object[1];
        // filter then first takes a single passing item and then stops the subscription.
        observable.filter(passes).first().subscribe(new Action1<T>() {
            @Override
            public void call(T item) {
                found[0] = item;
            }
        });
        // The deadline is 15000 ms from now. Each round runs the main looper's queued tasks, then
        // sleeps 20 ms so work on other threads can progress, giving at most about 750 rounds.
        for (long giveUp = System.currentTimeMillis() + 15000; found[0] == null; ) {
            if (System.currentTimeMillis() > giveUp) {
                throw new AssertionError("nothing came in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than waiting on.
                throw new AssertionError(e);
            }
        }
        @SuppressWarnings("unchecked")
        T item = (T) found[0];
        return item;
    }
}
