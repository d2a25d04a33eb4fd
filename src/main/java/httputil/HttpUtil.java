/*
 * Holds closeQuietly, a static helper for closing sockets; the private constructor keeps the class
 * from being instantiated.
 */
package httputil;

import java.net.Socket;

/**
 * Small I/O helpers of the HTTP code.
 */
public final class HttpUtil {
    private HttpUtil() {
    }

    /** Closes socket, ignoring a null socket and any exception except runtime ones. */
    public static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (RuntimeException e) {
                // A RuntimeException passes through unchanged; only checked exceptions, such as an
                // IOException from close, are swallowed.
                throw e;
            } catch (Exception ignored) {
            }
        }
    }
}
