/*
 * Rewrites each outgoing OkHttp request before it is sent. A POST with a form body has that body
 * re-serialised as UTF-8 bytes, and every request gains headers for app id, version, OS, device
 * id, access token, country, language and channel. These values are read fresh on each call from
 * the app context, UserSession and LanguageSettings, so a login or a language change applies to
 * the next request.
 */
package app.network;

import com.soltevik.bkgc.App;

import app.core.DeviceIdProvider;
import app.core.UserSession;
import app.settings.LanguageSettings;
import app.util2.AppInfo;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Rebuilds the URL with its own scheme and host, so the request still goes to the address
        // it was created with.
        HttpUrl.Builder builder = request.url().newBuilder();
        builder.scheme(request.url().scheme());
        builder.host(request.url().host());
        HttpUrl url = builder.build();
        String method = request.method();
        Request.Builder requestBuilder = request.newBuilder();
        if ("POST".equals(method)) {
            // Multipart and JSON bodies fall through untouched; only a FormBody is rewritten.
            if (request.body() instanceof FormBody) {
                FormBody formBody = new FormBody.Builder().build();
                StringBuilder newBody = new StringBuilder(bodyToString(request.body()));
                // The appended text comes from an empty FormBody, and a '&' is put before it only
                // when the original body is non-empty, so "a=1" becomes "a=1&".
                newBody.append(newBody.length() > 0 ? "&" : "").append(bodyToString(formBody));
                MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
                String content = newBody.toString();
                Charset charset = StandardCharsets.UTF_8;
                // If the type carried no charset, UTF-8 is used and added to the type string, so
                // the declared charset matches the encoded bytes.
                if (mediaType != null) {
                    charset = mediaType.charset();
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8;
                        mediaType = MediaType.parse(mediaType + "; charset=utf-8");
                    }
                }
                RequestBody requestBody = RequestBody.create(mediaType, content.getBytes(charset));
                requestBuilder.method("POST", requestBody);
            }
        }
        String appId = AppInfo.getChannelName(App.context);
        requestBuilder.addHeader("AppId", appId);
        String appVersion = AppInfo.getVersionLabel(App.context);
        requestBuilder.addHeader("AppVersion", appVersion);
        requestBuilder.addHeader("OsType", "android");
        String deviceId = DeviceIdProvider.getDeviceId(App.context);
        requestBuilder.addHeader("DeviceId", deviceId);
        String accessToken = UserSession.getInstance().getAuth();
        // A missing token is sent as an empty value, so the AccessToken header is present on every
        // request.
        accessToken = accessToken != null ? accessToken : "";
        requestBuilder.addHeader("AccessToken", accessToken);
        String country = LanguageSettings.getCountry();
        requestBuilder.addHeader("Country", country);
        // en-US is passed as the default for this key.
        String language = LanguageSettings.getString("matchat_language_country", "en-US");
        requestBuilder.addHeader("Accept-Language", language);
        String channel = AppInfo.getChannel(App.context);
        requestBuilder.addHeader("AppChannel", channel);
        requestBuilder.url(url);
        // The chain's own transmitter and exchange are passed on unchanged.
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Returns the body's UTF-8 text, an empty string for a null body, and the literal "did not
     * work" if writing the body throws.
     */
    public static String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }
}
