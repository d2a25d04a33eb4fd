package app.network;

import androidx.appcompat.widget.k_2;

import db.e0_2;
import db.h0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import vb.a0_2;
import vb.f_2;

import y8.j_2;

/**
 * Turns every request body into JSON and builds every response converter from the same gson
 * instance, whatever the parameter or method annotations are.
 */
public class JsonConverterFactory extends f_2.a_2 {
    public final j_2 gson;

    public JsonConverterFactory(j_2 gson) {
        this.gson = gson;
    }

    @Override
    public f_2<?, e0_2> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, a0_2 retrofit) {
        // Request conversion reads only the declared type; the annotation arrays are never
        // consulted.
        y8.a0_2<?> adapter = gson.d(e9.a_2.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }


    @Override
    public f_2<h0_2, ?> b(Type type, Annotation[] annotations, a0_2 retrofit) {

        for (Annotation annotation : annotations) {
            if (annotation instanceof xb.f_2) {
                ((xb.f_2) annotation).value();
                break;
            }
        }

        // The converter built here is the same whatever annotation the loop above found.
        y8.a0_2<?> adapter = gson.d(e9.a_2.get(type));
        return new k_2(gson, adapter);
    }


}
