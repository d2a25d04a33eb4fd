/*
 * Holds plain data for one CCT upload: the backend's encoder and read timeout, the request to
 * send, and the response read back. Every field is final and set only through a constructor.
 * Nothing here opens a connection or encodes on its own.
 */
package transport;

import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

/**
 * The settings of the CCT transport backend that CallbackDispatcher.sendRequest (kind 23) uses to
 * post a log request. The library's CctTransportBackend and its request and response types are
 * package-private, so they are mirrored here.
 */
public class TransportBackend {
    /**
     * Encodes the log request as JSON.
     */
    public final DataEncoder encoder;
    /**
     * Read timeout of the connection, in milliseconds.
     */
    public final int readTimeout;

    /**
     * The timeout is stored as passed, with no range check here.
     */
    public TransportBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /**
     * One POST: the endpoint, the log request and the optional API key header.
     */
    public static final class RequestBody {
        public final URL url;
        public final LogRequest body;
        public final String apiKey;

        /**
         * Values are kept as given. A null apiKey stands for the absent header that the class
         * comment calls optional.
         */
        public RequestBody(URL url, LogRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /**
     * The outcome of a POST: the HTTP status, the redirect target of a 301, 302 or 307, and the
     * wait the server asks for before the next request.
     */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        /**
         * Stores the status, URL and wait unchecked, so a null URL or a negative wait is kept as
         * it is.
         */
        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
