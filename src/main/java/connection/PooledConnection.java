/*
 * Pairs a socket with the idle timestamp and active call count that the cleanup compares against
 * the pool's limits.
 */
package connection;

import java.net.Socket;

/**
 * One pooled connection as the pool's cleanup (ActionRunnable branch 11) sees it.
 */
public final class PooledConnection {
    public final Socket socket;
    /** System.nanoTime() when the connection last became idle. */
    public long idleAtNanos;
    /** Calls currently using the connection. */
    public int activeCalls;

    public PooledConnection(Socket socket) {
        this.socket = socket;
        // A new connection counts as idle from its creation until a call uses it.
        this.idleAtNanos = System.nanoTime();
    }
}
