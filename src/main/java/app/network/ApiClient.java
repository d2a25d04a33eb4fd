package app.network;

import android.content.Context;

import com.soltevik.bkgc.App;

import db.x_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import vb.a0_2;

import wb.g_2;

import y8.j_2;

public class ApiClient {
    public static volatile ApiClient instance;
    public a0_2 retrofit;

    /**
     * Throws NullPointerException if init has not run.
     */
    public <T> T create(Class<T> serviceClass) {
        return Objects.requireNonNull(retrofit).b(serviceClass);
    }

    public final void init(Context context, String baseUrl) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk response cache.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // Cached responses live in the app cache directory, so the system may clear them.
        db.c_2 cache = new db.c_2(new File(context.getCacheDir(), "HttpCache"), cacheSize);
        x_2.b_2 builder = new x_2.b_2();
        // Added here so every call made through this client carries the headers set in
        // AuthInterceptor.
        builder.d.add(new AuthInterceptor());
        builder.i = cache;
        builder.s = true;
        // Two of the limits are 30 s and one is 40 s.
        builder.u = eb.d_2.b("timeout", 30L, TimeUnit.SECONDS);
        builder.v = eb.d_2.b("timeout", 40L, TimeUnit.SECONDS);
        builder.t = eb.d_2.b("timeout", 30L, TimeUnit.SECONDS);
        builder.k = ApiHostnameVerifier.INSTANCE;

        x_2 okHttpClient = new x_2(builder);

        a0_2.b_2 retrofitBuilder = new a0_2.b_2();
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.b = okHttpClient;
        // Registered before the converter; converters are tried only for body and response types.
        retrofitBuilder.e.add(new g_2(null, false));

        j_2 gson = new j_2();

        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        retrofitBuilder.d.add(converterFactory);

        retrofit = retrofitBuilder.b();
    }

    // 双重检查锁定获取单例实例
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    // Every caller shares this one base URL; a different host needs a separate
                    // client.
                    instance.init(App.context, "https://api.app.example");
                }
            }
        }
        return instance;
    }
}
