/*
 * Registration service that forwards the request to the injected RemoteServerAPI and subscribes
 * the given callbacks to the resulting observable. Subscribing happens inside register, so calling
 * it starts the request at once.
 */
package com.fenvetix.android.data.api.server.register;

import com.fenvetix.android.data.api.server.RemoteServerAPI;
import com.fenvetix.android.data.api.server.model.register.RegisterRequest;
import com.fenvetix.android.data.api.server.model.register.RegisterResponse;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.util.functions.Action1;

public class RemoteRegisterServiceImpl implements RemoteRegisterService {

    private final RemoteServerAPI remoteServerAPI;

    @Inject
    public RemoteRegisterServiceImpl(RemoteServerAPI remoteServerAPI) {
        this.remoteServerAPI = remoteServerAPI;
    }

    @Override
    public Subscription register(final RegisterRequest registerRequest,
                                 final Action1<RegisterResponse> action,
                                 final Action1<Throwable> errAction) {

        // The request starts only on subscribe, and runs on the io scheduler; the callbacks touch
        // views, so they run on the main thread.
        Observable<RegisterResponse> observable = remoteServerAPI.registerAccount(registerRequest);
        // Each response goes to action and any error goes to errAction. Unsubscribing the returned
        // Subscription drops later callbacks.
        return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action, errAction);
    }

}
