/*
 * Stand-in for rxjava-android 0.16's rx.android.observables.AndroidObservable, which Maven Central
 * does not serve. fromFragment delivers the source's notifications on the main thread, and only
 * while the fragment is still added to its activity.
 */
package rx.android.observables;

import android.support.v4.app.Fragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class AndroidObservable {

    private AndroidObservable() {
    }

    public static <T> Observable<T> fromFragment(final Fragment fragment, final Observable<T> source) {
        return Observable.create(new Observable.OnSubscribeFunc<T>() {
            @Override
            public Subscription onSubscribe(final Observer<? super T> observer) {
                return source.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        if (fragment.isAdded()) {
                            observer.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (fragment.isAdded()) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onNext(T value) {
                        if (fragment.isAdded()) {
                            observer.onNext(value);
                        }
                    }
                });
            }
        });
    }
}
