/*
 * Holds the state the cleanup loop reads: the connection deque, the two idle limits and the
 * cleanupRunning flag.
 */
package connection;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of idle connections (the HTTP library keeps its own version internal). ActionRunnable
 * branch 11 is its cleanup loop: it runs on EXECUTOR while cleanupRunning is set and evicts
 * connections idle longer than keepAliveNanos or beyond maxIdleConnections.
 */
public final class HttpConnectionPool {
    /**
     * Core size 0 with a SynchronousQueue hands every task straight to a thread, creating one when
     * none is free. Threads idle for 60 seconds end.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>());

    public final Deque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public HttpConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        // Example: a duration of 5 minutes is stored as 300,000,000,000 nanoseconds.
        this.keepAliveNanos = timeUnit.toNanos(keepAliveDuration);
    }

    /**
     * The number of calls still using connection; 0 means it is idle (since idleAtNanos). now is
     * the time of the cleanup pass.
     */
    public int idleNanosFor(PooledConnection connection, long now) {
        return connection.activeCalls;
    }
}
