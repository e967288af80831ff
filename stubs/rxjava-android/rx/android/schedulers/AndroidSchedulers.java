/*
 * Stand-in for rxjava-android 0.16's rx.android.schedulers.AndroidSchedulers, which Maven Central
 * does not serve. mainThread() runs scheduled work on the main Looper through a Handler.
 */
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.BooleanSubscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;
import rx.util.functions.Func2;

public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    private static final class HandlerScheduler extends Scheduler {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public <T> Subscription schedule(T state, Func2<? super Scheduler, ? super T, ? extends Subscription> action) {
            return schedule(state, action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public <T> Subscription schedule(final T state, final Func2<? super Scheduler, ? super T, ? extends Subscription> action,
                                         long delayTime, TimeUnit unit) {
            final CompositeSubscription subscription = new CompositeSubscription();
            final BooleanSubscription cancelled = new BooleanSubscription();
            subscription.add(cancelled);
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!cancelled.isUnsubscribed()) {
                        subscription.add(action.call(HandlerScheduler.this, state));
                    }
                }
            };
            handler.postDelayed(runnable, unit.toMillis(delayTime));
            subscription.add(Subscriptions.create(new rx.util.functions.Action0() {
                @Override
                public void call() {
                    handler.removeCallbacks(runnable);
                }
            }));
            return subscription;
        }
    }
}
