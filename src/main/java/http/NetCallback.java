/*
 * The two outcomes of a CallTask: a Throwable on failure, or a wrapped Retrofit response.
 */
package http;

/**
 * Receives the outcome of an HttpCall.CallTask.
 */
public interface NetCallback {
    void onFailure(HttpCall.CallTask task, Throwable throwable);

    void onResponse(HttpCall.CallTask task, NetResponse response);
}
