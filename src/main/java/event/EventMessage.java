/*
 * Immutable code and payload pair carried by EventBus to its listeners.
 */
package event;

/**
 * A message posted on the EventBus: code tells what happened, data is the optional payload.
 */
public class EventMessage {

    public final int code;
    public final Object data;

    /**
     * Code-only messages carry null as data.
     */
    public EventMessage(int code) {
        this(code, null);
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
