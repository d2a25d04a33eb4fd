/*
 * A namespace with no instances: CallTask wraps a Retrofit Call, and CallTask.Delivery pairs a
 * pending result with its task, which is the data the hand-over to the callback executor carries.
 */
package http;

import retrofit2.Call;

/**
 * A call whose results are handed to its callback on a callback executor (the HTTP library keeps
 * its own version of this package-private). MultiTaskRunnable branches 3 and 4 are the hand-over.
 */
public final class HttpCall {

    /**
     * The private constructor keeps the class as a pure grouping of the nested types.
     */
    private HttpCall() {
    }

    /** One call on its way: the underlying call, which may have been cancelled meanwhile. */
    public static final class CallTask {
        public final Call<?> call;

        public CallTask(Call<?> call) {
            this.call = call;
        }

        /** A result of task waiting to be delivered. */
        public static final class Delivery {
            public final CallTask task;

            public Delivery(CallTask task) {
                this.task = task;
            }
        }
    }
}
