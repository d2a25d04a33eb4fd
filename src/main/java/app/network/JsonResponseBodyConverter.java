/*
 * A Retrofit converter that parses a response body with a Gson TypeAdapter and turns an error
 * envelope into an exception. convert reads the whole body, rejects trailing content and closes
 * the body, and only then inspects the parsed object.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.soltevik.bkgc.entity.BaseResponseBean;

import java.io.IOException;

import api.ApiException;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body as JSON with the adapter JsonConverterFactory looked up. An envelope
 * whose errCode is not SUCCESS_CODE becomes an ApiException carrying that code and errMsg, so the
 * observers reach handleError (22 and 24 open the purchase screens) instead of handleData.
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * errCode of a successful response. No caller reads errCode, and BaseResponseBean starts it at
     * 0, so 0 is taken as success.
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * Used only to create the JsonReader, so the reader picks up this Gson instance's settings.
     */
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T result;
        try {
            result = adapter.read(jsonReader);
            // Anything left after the parsed value, such as a second JSON value, fails the
            // conversion instead of being dropped.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed even when reading or the trailing-content check throws.
            value.close();
        }
        // A result that is not a BaseResponseBean passes through with no errCode check. An
        // envelope with errCode 22 throws ApiException(22, errMsg) and is never returned.
        if (result instanceof BaseResponseBean) {
            BaseResponseBean<?> response = (BaseResponseBean<?>) result;
            if (response.getErrCode() != SUCCESS_CODE) {
                throw new ApiException(response.getErrCode(), response.getErrMsg());
            }
        }
        return result;
    }
}
