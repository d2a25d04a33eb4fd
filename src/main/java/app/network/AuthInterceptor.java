package app.network;

import com.soltevik.bkgc.App;

import app.core.DeviceIdProvider;
import app.core.UserSession;
import app.settings.LanguageSettings;
import app.util2.AppInfo;

import db.a0_2;
import db.e0_2;
import db.f0_2;
import db.q_2;
import db.t_2;
import db.u_2;
import db.v_2;

import hb.f_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Adds fixed identity and session headers to every request and rebuilds POST form bodies before
 * sending.
 */
public class AuthInterceptor implements u_2 {
    @Override
    public f0_2 a(u_2.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        a0_2 request = realChain.e;
        t_2.a_2 builder = request.a_5.k();
        // The URL is rebuilt from the request's own parts, so it stays equivalent to the original.
        builder.e(request.a_5.a_5);
        builder.c(request.a_5.d);
        t_2 url = builder.a();
        String method = request.b;
        a0_2.a_2 requestBuilder = new a0_2.a_2(request);
        if ("POST".equals(method)) {
            // Only form-encoded POST bodies are rewritten; JSON and other POST bodies pass through
            // untouched.
            if (request.d instanceof q_2) {
                q_2 formBody = new q_2(new ArrayList<String>(), new ArrayList<String>());
                StringBuilder newBody = new StringBuilder(bodyToString(request.d));
                // The separator is added only when the original body is non-empty, so an empty
                // form never starts with a stray ampersand.
                newBody.append(newBody.length() > 0 ? "&" : "").append(bodyToString(formBody));
                v_2 mediaType = v_2.c("application/x-www-form-urlencoded;charset=UTF-8");
                String content = newBody.toString();
                Charset charset = StandardCharsets.UTF_8;
                if (mediaType != null) {
                    charset = mediaType.a(null);
                    // If the media type gives no charset, UTF-8 is used and written into the type,
                    // so the header and the encoded bytes agree.
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8;
                        mediaType = v_2.c(mediaType + "; charset=utf-8");
                    }
                }
                e0_2 requestBody = e0_2.c(mediaType, content.getBytes(charset));
                requestBuilder.d("POST", requestBody);
            }
        }
        String appId = AppInfo.getChannelName(App.context);
        requestBuilder.c.a("AppId", appId);
        String appVersion = AppInfo.getVersionLabel(App.context);
        requestBuilder.c.a("AppVersion", appVersion);
        requestBuilder.c.a("OsType", "android");
        String deviceId = DeviceIdProvider.getDeviceId(App.context);
        requestBuilder.c.a("DeviceId", deviceId);
        String accessToken = UserSession.getInstance().getAuth();
        // A missing token is sent as an empty AccessToken header rather than leaving the header
        // out.
        accessToken = accessToken != null ? accessToken : "";
        requestBuilder.c.a("AccessToken", accessToken);
        String country = LanguageSettings.getCountry();
        requestBuilder.c.a("Country", country);
        LanguageSettings settings = LanguageSettings.INSTANCE;
        // Falls back to en-US when no language has been stored.
        String language = LanguageSettings.getString("matchat_language_country", "en-US");
        requestBuilder.c.a("Accept-Language", language);
        String channel = AppInfo.getChannel(App.context);
        requestBuilder.c.a("AppChannel", channel);
        requestBuilder.f(url);
        // The chain's own b and c values are passed on unchanged.
        return realChain.b(requestBuilder.a(), realChain.b, realChain.c);
    }

    /**
     * Null gives an empty string; an IOException gives the literal text "did not work", which then
     * becomes part of the rebuilt body.
     */
    public static String bodyToString(e0_2 request) {
        try {
            ob.f_2 buffer = new ob.f_2();
            if (request != null)
                request.d(buffer);
            else
                return "";
            return buffer.d0();
        } catch (IOException e) {
            return "did not work";
        }
    }
}
