/*
 * Wraps an Observable so values and completion pass straight through, while an error is first
 * offered to a list of mappers that may swap it for another throwable before the subscriber sees
 * it. Each subscription to the returned Observable subscribes to the source anew and hands back
 * the source's Subscription.
 */
package com.fenvetix.android.data.rx;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public class MapException {

    private MapException() {}

    public interface Mapper {

        Throwable map(Throwable throwable);

    }

    /**
     * The source's class name is logged once, when the wrapper is built, not on each subscription.
     */
    public static <T> Observable<T> mapException(final Observable<T> source, final List<? extends Mapper> mappers) {
        Timber.d("=============== get response");
        Timber.d(source.getClass().getName());
        return rx.Observable.create(new Observable.OnSubscribeFunc<T>() {
            @Override
            public Subscription onSubscribe(final Observer<? super T> observer) {
                return source.subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(final Throwable error) {
                        Timber.d("=============== ERROR");
                        // The null checks only guard the logging; a null error is still passed to
                        // the mappers and forwarded as is.
                        if (error != null && error.getMessage() != null) {
                            Timber.d(error.getMessage());
                        }
                        // The first mapper that returns a non-null throwable wins
                        boolean wasMapped = false;
                        // Mappers are tried in list order: for [A, B] where A returns null and B
                        // returns X, the subscriber gets X. With an empty list, or when every
                        // mapper returns null, the original error is forwarded.
                        for (final Mapper mapper : mappers) {
                            final Throwable mapped = mapper.map(error);
                            if (mapped == null)
                                continue;
                            Timber.d("Exception was mapped");
                            Timber.d(mapped.getMessage());
                            wasMapped = true;
                            observer.onError(mapped);
                            // Stopping here keeps the observer to a single onError call.
                            break;
                        }
                        if (!wasMapped) {
                            Timber.d("Exception NOT mapped");
                            observer.onError(error);
                        }
                    }

                    @Override
                    public void onNext(final T value) {
                        observer.onNext(value);
                    }
                });
            }
        });
    }
}
