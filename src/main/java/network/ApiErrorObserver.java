/*
 * Forwards each emitted item to handleData and turns any error into a display message and a code
 * for handleError. Known network and parsing failures get fixed texts, HTTP and API errors keep
 * their own message, and only an ApiException supplies a real code.
 */
package network;


import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import api.ApiException;
import retrofit2.HttpException;
import com.google.gson.JsonParseException;
import io.reactivex.observers.DisposableObserver;

public abstract class ApiErrorObserver<T> extends DisposableObserver<T> {
    public abstract void handleData(T baseResponse);

    public abstract void handleError(String errorMsg, int code);

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = e.getMessage();
        // Stays -1 unless the error is an ApiException carrying its own code.
        int code = -1;
        if (e instanceof UnknownHostException) {
            errorMsg = "Network anomaly";
        } else if (e instanceof HttpException) {
            errorMsg = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "Network connection timeout";
        } else if (!(e instanceof JsonParseException) && !(e instanceof JSONException)) {
            if (e instanceof ConnectException) {
                errorMsg = "Connection exception";
            } else if (e instanceof ApiException) {
                code = ((ApiException) e).getCode();
                errorMsg = e.getMessage();
            }
        } else {
            errorMsg = "Analytic exception";
        }

        // An error without a message gets the generic text, so the caller is always told.
        if (errorMsg == null || errorMsg.length() == 0) {
            errorMsg = "Server exception!";
        }
        handleError(errorMsg, code);
    }

    @Override
    public void onNext(T t) {
        handleData(t);
    }
}
