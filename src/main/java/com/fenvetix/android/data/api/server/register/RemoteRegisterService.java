/*
 * Contract for starting an account registration: the response and any error go to the given
 * callbacks, and the returned Subscription lets the caller unsubscribe.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.model.register.RegisterRequest;
import com.fenvetix.android.data.api.server.model.register.RegisterResponse;

import rx.Subscription;
import rx.util.functions.Action1;

public interface RemoteRegisterService {

    Subscription register(final RegisterRequest registerRequest,
                          final Action1<RegisterResponse> action,
                          final Action1<Throwable> errAction);


}
