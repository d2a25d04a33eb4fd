/*
 * Implements the data transport Transport interface by delegating each event to an EventSender.
 * The sender receives this transport along with the event, so it can read the context, name,
 * encoding and transformer from it. encode is the one place that applies the transformer.
 */
package app.stream;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * A Transport for one named event type: every event is handed to the sender with this
 * transport, whose transformer turns the payload into bytes of the given encoding.
 */
public final class EventTransport<T> implements Transport<T> {
    public final TransportContext transportContext;
    public final String name;
    public final Encoding encoding;
    public final Transformer<T, byte[]> transformer;
    public final EventSender sender;

    public EventTransport(TransportContext transportContext, String name, Encoding encoding, Transformer<T, byte[]> transformer, EventSender sender) {
        this.transportContext = transportContext;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.sender = sender;
    }

    /** The payload of the event as bytes. */
    public byte[] encode(Event<T> event) {
        // Only the payload is transformed; the event's other fields are not part of the bytes.
        return transformer.apply(event.getPayload());
    }

    @Override
    public void send(Event<T> event) {
        // send is schedule with a callback that ignores its argument, so the caller never learns
        // whether scheduling failed.
        schedule(event, e -> {
        });
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        sender.send(this, event, callback);
    }
}
