/*
 * Wraps an Observable so that each subscriber first gets the value cached under the key, if there
 * is one, and each value the source then emits is stored under that key and forwarded. With
 * cacheWithoutSubscriptionIfInCache, a cache hit completes the subscriber at once and the source
 * is never subscribed. With cache, the cached value is followed by the source's fresh values.
 */
package com.fenvetix.android.ui.base.rx;

import com.fenvetix.android.data.cache.Cache;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

public class CachedObservableDecorator<T> implements Observable.OnSubscribeFunc<T> {

    public static <T> Observable<T> cache(Observable<T> observable, Cache cache, String key) {
        return Observable.create(new CachedObservableDecorator<>(observable, cache, key, true));
    }

    public static <T> Observable<T> cacheWithoutSubscriptionIfInCache(Observable<T> observable,
            Cache cache, String key) {
        return Observable.create(new CachedObservableDecorator<>(observable, cache, key, false));
    }

    private final Cache cache;
    private final Observable<T> observable;
    private final String key;
    private final boolean requestIfInCache;

    private CachedObservableDecorator(Observable<T> observable, Cache cache, String key,
            boolean requestIfInCache) {
        this.observable = observable;
        this.cache = cache;
        this.key = key;
        this.requestIfInCache = requestIfInCache;
    }

    @Override
    public Subscription onSubscribe(final Observer<? super T> observer) {

        // The cast of the cached value is unchecked, so its type is not verified here.
        if (cache.isInCache(key)) {
            observer.onNext((T) cache.getFromCache(key));
            if (!requestIfInCache) {
                observer.onCompleted();
                return Subscriptions.empty();
            }
        }

        final Subscription subscription = observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                // The value is cached before it is forwarded, so a subscriber that reads the cache
                // inside onNext already sees t. Errors and completion pass through without
                // touching the cache.
                cache.put(key, t);
                observer.onNext(t);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                observer.onError(throwable);
            }
        }, new Action0() {
            @Override
            public void call() {
                observer.onCompleted();
            }
        });

        // Unsubscribing only stops the source subscription. It has no effect on a cached value
        // that was already delivered.
        return new Subscription() {
            @Override
            public void unsubscribe() {
                subscription.unsubscribe();
            }
        };
    }
}
