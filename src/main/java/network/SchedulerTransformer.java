package network;

import java.util.Objects;

import checks.ObjectChecks;
import mainthread.MainThreadSchedulers;
import operators.ObserveOnFlow;
import operators.SubscribeOnFlow;
import reactive.FlowSource;
import reactive.FlowTransformer;
import reactive.TaskScheduler;
import schedulers.WorkSchedulers;
import streams.FlowPublisher;

/**
 * Subscribes to the upstream on the background scheduler and delivers results on the main thread.
 */
public class SchedulerTransformer implements FlowTransformer<Object, Object> {
    public FlowPublisher<Object> apply(FlowSource<Object> upstream) {
        TaskScheduler subscribeScheduler = WorkSchedulers.background;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        // subscribeOn wraps the upstream first, and observeOn then wraps that result; this order
        // moves only delivery to the main thread.
        SubscribeOnFlow subscribed = new SubscribeOnFlow<>(upstream, subscribeScheduler, true);

        TaskScheduler observeScheduler = MainThreadSchedulers.mainThread;
        Objects.requireNonNull(observeScheduler, "scheduler == null");
        int bufferSize = FlowSource.bufferSize;
        // The buffer size must be positive.
        ObjectChecks.verifyPositive(bufferSize, "bufferSize");
        return new ObserveOnFlow<>(subscribed, observeScheduler, false, bufferSize);
    }
}
