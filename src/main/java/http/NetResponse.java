/*
 * Holds the Retrofit Response exactly as given; nothing here reads or changes it.
 */
package http;

import retrofit2.Response;

/**
 * The response handed to NetCallback.onResponse.
 */
public final class NetResponse {
    public final Response<?> response;

    public NetResponse(Response<?> response) {
        this.response = response;
    }
}
