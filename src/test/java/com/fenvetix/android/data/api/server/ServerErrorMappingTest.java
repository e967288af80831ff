/*
 * Feeds Retrofit errors through MapException.mapException with the mapper list that
 * UnauthorizedErrorHandler.getMapperWithList builds around a resultCode table. The tests check
 * which errors become a MessageException, which pass through as the same object, and when the
 * authorization service hears unauthorized. httpError builds an HTTP error whose JSON body carries
 * a resultCode. mapped subscribes blocking and returns what is thrown.
 * CountingAuthorizationService records the unauthorized calls that the assertions read.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.MessageException;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.auth.AuthorizationStatus;
import com.fenvetix.android.data.rx.MapException;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * MapException with the mapper list the services build: UnauthorizedErrorHandler's auth mapper
 * first, then their ResponseCodeToMessageMapper table.
 */
public class ServerErrorMappingTest {
    /**
     * Any ints serve as message resource ids here; the tests only compare that the id given to a
     * mapper comes back out.
     */
    private static final int THROTTLED_MESSAGE = 11;
    private static final int INVALID_MESSAGE = 12;

    /**
     * JUnit makes a new instance per test method, so the count and the mapper list start fresh in
     * each test.
     */
    private final CountingAuthorizationService authorizationService = new CountingAuthorizationService();
    private final List<? extends MapException.Mapper> mappers = new UnauthorizedErrorHandler(authorizationService)
            .getMapperWithList(Arrays.asList(
                    new ResponseCodeToMessageMapper("THROTTLED", THROTTLED_MESSAGE),
                    new ResponseCodeToMessageMapper("INVALID_PARAMETERS", INVALID_MESSAGE)));

    @Test
    public void resultCodeBecomesItsMessageBehindTheAuthMapper() {
        // Selection is by the body's resultCode, not by status: a 429 carrying THROTTLED and a 400
        // carrying INVALID_PARAMETERS each get their own message.
        Throwable error = mapped(httpError(429, "{\"resultCode\":\"THROTTLED\"}"));
        assertEquals(THROTTLED_MESSAGE, ((MessageException) error).getMessageResourceId());

        error = mapped(httpError(400, "{\"resultCode\":\"INVALID_PARAMETERS\"}"));
        assertEquals(INVALID_MESSAGE, ((MessageException) error).getMessageResourceId());
        // Neither code reached unauthorized, so the auth mapper in front let them through to the
        // table.
        assertEquals(0, authorizationService.unauthorizedCalls);
    }

    @Test
    public void unauthorisedLogsOutAndEndsTheMapping() {
        RetrofitError source = httpError(403, "{\"resultCode\":\"UNAUTHORISED\"}");
        // assertSame shows the error leaves unchanged, with no table mapper replacing it, while
        // unauthorized is called exactly once.
        assertSame(source, mapped(source));
        assertEquals(1, authorizationService.unauthorizedCalls);
    }

    @Test
    public void unmatchedErrorsPassThroughUnchanged() {
        // Three cases with nothing to map: an unknown code, a response with a null body, and a
        // network error with no response. Each comes out as the same instance and none counts as
        // unauthorized.
        RetrofitError unknownCode = httpError(500, "{\"resultCode\":\"SOMETHING_ELSE\"}");
        assertSame(unknownCode, mapped(unknownCode));
        RetrofitError emptyBody = RetrofitError.httpError("http://127.0.0.1/x",
                new Response(500, "Error", Collections.<Header>emptyList(), null), new GsonConverter(new com.google.gson.Gson()), null);
        assertSame(emptyBody, mapped(emptyBody));
        RetrofitError network = RetrofitError.networkError("http://127.0.0.1/x", new IOException("refused"));
        assertSame(network, mapped(network));
        assertEquals(0, authorizationService.unauthorizedCalls);
    }

    private Throwable mapped(Throwable error) {
        try {
            // first() on an error observable rethrows; RetrofitError is a RuntimeException, so the
            // catch receives the mapped or unmapped error itself.
            MapException.mapException(Observable.<String>error(error), mappers).toBlockingObservable().first();
        } catch (RuntimeException e) {
            // The blocking call rethrows RuntimeExceptions as they are.
            return e;
        }
        // Reached only if the observable emitted an item instead of failing.
        throw new AssertionError("no error emitted");
    }

    private static RetrofitError httpError(int status, String body) {
        Response response = new Response(status, "Error", Collections.<Header>emptyList(),
                new TypedByteArray("application/json", body.getBytes(StandardCharsets.UTF_8)));
        // The converter is what lets the error parse its body later; the final null is the success
        // type, which none of these errors need.
        return RetrofitError.httpError("http://127.0.0.1/x", response, new GsonConverter(new com.google.gson.Gson()), null);
    }

    /**
     * Counts calls to unauthorized, the only member the assertions check; the other members return
     * null or do nothing.
     */
    private static class CountingAuthorizationService implements AuthorizationService {
        int unauthorizedCalls;

        @Override public void unauthorized() { unauthorizedCalls++; }
        @Override public Observable<AuthorizationStatus> getAuthorizationStatusObservable() { return null; }
        @Override public AuthorizationStatus getAuthorizationStatus() { return null; }
        @Override public Observable<Boolean> getAuthenticationInProgressObservable() { return null; }
        @Override public void authorizationStatusChanged(AuthorizationStatus auth) { }
        @Override public void authenticate(String login, String password, String otp, boolean allowMoveFund) { }
        @Override public void logout() { }
        @Override public void renewToken() { }
    }
}
