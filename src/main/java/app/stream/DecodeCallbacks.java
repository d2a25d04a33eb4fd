package app.stream;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Receives the events sent through a StreamDecoder, together with the decoder that describes their
 * destination, name, encoding and transformer. callback learns when the event was scheduled.
 */
public interface DecodeCallbacks {
    <T> void send(StreamDecoder<T> transport, Event<T> event, TransportScheduleCallback callback);
}
