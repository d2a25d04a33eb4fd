package app.network;

import com.google.gson.stream.JsonWriter;

import db.b0_2;
import db.v_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import vb.f_2;

import y8.a0_2;
import y8.j_2;

/**
 * Serializes one request value as JSON into an in-memory buffer and wraps it as the outgoing body.
 */
public class JsonRequestBodyConverter<T> implements f_2 {
    /**
     * The declared charset must stay UTF-8 to match the writer below.
     */
    public static final v_2 MEDIA_TYPE = v_2.c("application/json; charset=UTF-8");
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public final j_2 gson;
    public final a0_2<T> adapter;

    public JsonRequestBodyConverter(j_2 gson, a0_2<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object e(Object value) throws IOException {
        ob.f_2 buffer = new ob.f_2();
        OutputStreamWriter writer = new OutputStreamWriter(new ob.e_2(buffer), UTF_8);
        JsonWriter jsonWriter = gson.f(writer);
        adapter.b(jsonWriter, (T) value);
        // Closing flushes the OutputStreamWriter; without it, bytes still held in the writer would
        // be missing from the buffer.
        jsonWriter.close();
        return new b0_2(MEDIA_TYPE, buffer.S());
    }

}
