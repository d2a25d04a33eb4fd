/*
 * Moves an observable's subscription work onto the io scheduler and delivers its items on the
 * Android main thread using the default buffer size, with both schedulers checked for null first.
 */
package network;

import java.util.Objects;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer<T> implements ObservableTransformer<T, T> {
    public ObservableSource<T> apply(Observable<T> upstream) {
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable<T> subscribed = upstream.subscribeOn(subscribeScheduler);

        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        int bufferSize = Observable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // With delayError false an error may reach the main thread ahead of items still queued.
        return subscribed.observeOn(observeScheduler, false, bufferSize);
    }
}
