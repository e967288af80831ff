/*
 * Puts, ahead of a caller's exception mappers, one that reacts to the UNAUTHORISED result code by
 * calling AuthorizationService.unauthorized and handing back the original RetrofitError.
 */
package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.server.model.ResultCode;
import com.fenvetix.android.data.auth.AuthorizationService;
import com.fenvetix.android.data.rx.MapException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

public class UnauthorizedErrorHandler {

    private final AuthorizationService authorizationService;

    @Inject
    public UnauthorizedErrorHandler(AuthorizationService authorizationService) {
        this.authorizationService = authorizationService;
    }

    /**
     * Builds a new list and leaves the argument untouched; an empty input yields a list holding
     * only the auth mapper.
     */
    public List<? extends MapException.Mapper> getMapperWithList(List<? extends MapException.Mapper> mappers) {

        MapException.Mapper authMapper = new RetrofitErrorMapper() {
            @Override
            protected Throwable map(RetrofitError error, ResultCode resultCode) {
                Timber.d("================================ mapper");
                Timber.d(resultCode.resultCode);
                // Comparing from the literal makes a null result code fall through instead of
                // throwing.
                if ("UNAUTHORISED".equals(resultCode.resultCode)) {
                    authorizationService.unauthorized();
                    // The error itself ends the mapping; the logout reports it to the user.
                    return error;
                }
                // Any other code is left to the caller's mappers.
                return null;
            }
        };

        // Capacity is one larger than the input to fit the extra mapper.
        ArrayList<MapException.Mapper> mappersWithAuth = new ArrayList<MapException.Mapper>(mappers.size() + 1);
        // The auth mapper is added first, ahead of every mapper the caller passed.
        mappersWithAuth.add(authMapper);
        mappersWithAuth.addAll(mappers);
        return mappersWithAuth;
    }
}
