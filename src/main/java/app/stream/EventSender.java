package app.stream;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Receives the events sent through an EventTransport, with the transport that describes their
 * destination, name, encoding and transformer. callback learns when the event was scheduled.
 */
public interface EventSender {
    <T> void send(EventTransport<T> transport, Event<T> event, TransportScheduleCallback callback);
}
