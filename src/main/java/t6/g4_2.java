package t6;

/**
 * An analytics event interceptor, as AnalyticsUtils.wrap handles it (a measurement library
 * internal). AnalyticsUtils only tests and wraps it, so it declares nothing.
 */
public interface g4_2 {
}
