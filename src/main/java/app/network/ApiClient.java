/*
 * Builds one shared Retrofit client, backed by OkHttp with a disk cache, the AuthInterceptor
 * header step, fixed timeouts and RxJava 2 call adapters, and hands it out as a lazily created
 * singleton. getInstance runs init once under a class lock, and create then turns service
 * interfaces into Retrofit proxies against that client. Request and response bodies go through
 * JsonConverterFactory with a default Gson.
 */
package app.network;

import android.content.Context;

import com.soltevik.bkgc.App;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.Gson;

public class ApiClient {
    /**
     * Volatile so that the unlocked first read in getInstance sees the writes made by init before
     * another thread published the client.
     */
    public static volatile ApiClient instance;
    public Retrofit retrofit;

    public <T> T create(Class<T> serviceClass) {
        // Throws NullPointerException if init has not run, because retrofit stays null until then.
        return Objects.requireNonNull(retrofit).create(serviceClass);
    }

    public final void init(Context context, String baseUrl) {
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        // cacheSize is 10 × 1024 × 1024 = 10,485,760 bytes, stored in an HttpCache folder under
        // the app's cache directory.
        Cache cache = new Cache(new File(context.getCacheDir(), "HttpCache"), cacheSize);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, so it runs once per call rather than once per
        // network attempt or retry.
        builder.addInterceptor(new AuthInterceptor());
        builder.cache(cache);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(40L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.hostnameVerifier(ApiHostnameVerifier.INSTANCE);

        OkHttpClient okHttpClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit throws if this does not parse as an HTTP or HTTPS URL, and it requires a
        // trailing '/' when the URL has a path.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        Gson gson = new Gson();

        JsonConverterFactory converterFactory = new JsonConverterFactory(gson);
        retrofitBuilder.addConverterFactory(converterFactory);

        retrofit = retrofitBuilder.build();
    }

    // 双重检查锁定获取单例实例
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    ApiClient client = new ApiClient();
                    // Every caller shares this one base URL; a different host needs a separate
                    // client. The field is set only after init, so no caller sees a client
                    // without retrofit.
                    client.init(App.context, ServerSettings.resolve("https://api.app.example"));
                    instance = client;
                }
            }
        }
        return instance;
    }
}
