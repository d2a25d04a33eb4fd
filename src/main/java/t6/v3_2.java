/*
 * Its one method, zza, returns the task's result as a plain Object.
 */
package t6;

/**
 * A task whose result AnalyticsUtils.callClearingIdentity fetches (a measurement library
 * internal).
 */
public interface v3_2 {
    Object zza();
}
