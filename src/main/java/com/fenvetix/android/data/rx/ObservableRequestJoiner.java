/*
 * Shares one running request among callers that pass an equal key. The first caller's Observable
 * is subscribed once into a ReplaySubject, and later callers with that key get the same subject,
 * so they see every value already emitted plus the rest.
 */
package com.fenvetix.android.data.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class ObservableRequestJoiner<Param, T> {

    private final Map<Param, ReplaySubject<T>> requests = new HashMap<>();

    // Shares a single in-flight request per param; the entry is dropped once the request ends
    @SuppressWarnings("ConstantConditions")
    public Observable<T> interceptObservable(final Param param, final Observable<T> observable) {
        // Keys are matched by equals and hashCode, since the map is a HashMap.
        if (requests.containsKey(param)) {
            return requests.get(param).asObservable();
        } else {
            final ReplaySubject<T> request = ReplaySubject.create();
            request.subscribe(new EndObserver<T>() {

                @Override
                public void onNext(T t) {
                }

                @Override
                public void onEnd() {
                    requests.remove(param);
                }

            });
            // The entry is stored before subscribing, so a removal caused by a source that ends
            // during subscribe finds it and leaves no stale entry.
            requests.put(param, request);
            observable.subscribe(request);
            return request.asObservable();
        }
    }

}
