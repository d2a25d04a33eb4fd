/*
 * Delivers EventMessages from any poster to every registered EventListener through one shared
 * list.
 */
package event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide bus. Listeners are added and removed directly on the list (BaseActivity does
 * this for classes marked with PageAnnotation); post delivers on the calling thread.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /**
     * A CopyOnWriteArrayList lets a listener add or remove listeners during post without
     * ConcurrentModificationException, and the loop keeps to the list as it was when post began.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static EventBus getDefault() {
        return INSTANCE;
    }

    /**
     * Calls onEvent on every registered listener, synchronously and in registration order.
     */
    public void post(EventMessage message) {
        for (EventListener listener : listeners) {
            // An exception thrown by one listener stops delivery to the remaining listeners and
            // reaches the caller of post.
            listener.onEvent(message);
        }
    }
}
