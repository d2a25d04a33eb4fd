/*
 * Receiver of the messages that EventBus.post hands out synchronously.
 */
package event;

public interface EventListener {

    void onEvent(EventMessage message);
}
