/*
 * Wraps a subset of the ApiService endpoints (synthesis submit, VIP info, voice audition, voice
 * and text lists, file upload) in calls that return nothing and report only through a
 * BaseResponseObserver. Each public method builds or passes on its request, sends the service's
 * Observable through a new SchedulerTransformer, subscribes the caller's observer and then hands
 * that same observer to addObserver of the DisposableContainer base. uploadFile differs in that it
 * assembles a one-part multipart form by hand, writing the Content-Disposition header with
 * appendQuotedString.
 */
package app.api;

import base.DisposableContainer;
import okio.ByteString;
import app.network.ApiClient;
import app.util2.AppInfo;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.request.GenerateSubmitParams;
import com.soltevik.bkgc.entity.request.GetAuditionParams;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.entity.response.VoiceBean;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import network.BaseResponseObserver;
import network.SchedulerTransformer;

public class ApiRepository extends DisposableContainer {

    /**
     * Retrofit proxy for ApiService, created from the ApiClient singleton when the repository is
     * constructed; every request method in this class goes through it.
     */
    public final ApiService service = ApiClient.getInstance().create(ApiService.class);

    public ApiRepository() {
        super(1);
    }

    /**
     * Each call applies the scheduler transformer, subscribes the observer, then registers it with
     * the base repository through addObserver.
     */
    public void submitSynthetic(GenerateSubmitParams params, BaseResponseObserver<SyntheticBean> baseResponseObserver) {
        service.submitTask(params).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addObserver(baseResponseObserver);
    }

    public void fetchVipInfo(String planId, BaseResponseObserver<VIPInfo> baseResponseObserver) {
        service.getUserInfo(planId).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addObserver(baseResponseObserver);
    }

    /**
     * Callers pass only the voice id and text; the appId field of the body is filled here from
     * AppInfo's channel name for the app context, and the answer's data is a plain String.
     */
    public void requestAudition(long voiceId, String text, BaseResponseObserver<String> baseResponseObserver) {
        GetAuditionParams getAuditionParams = new GetAuditionParams();
        getAuditionParams.setText(text);
        getAuditionParams.setVoiceId(voiceId);
        getAuditionParams.setAppId(AppInfo.getChannelName(App.context));
        service.audition(getAuditionParams).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addObserver(baseResponseObserver);
    }

    public void fetchVoices(String categoryCode, BaseResponseObserver<ArrayList<VoiceBean>> baseResponseObserver) {
        service.getVoicesByCategory(categoryCode).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addObserver(baseResponseObserver);
    }

    public void fetchTexts(String hotCode, int page, BaseResponseObserver<List<TextBean>> baseResponseObserver) {
        // The size query is fixed at 20, so callers choose only the hot code and which page of 20
        // texts to ask for.
        service.getTextList(hotCode, page, 20).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addObserver(baseResponseObserver);
    }

    /**
     * Sends the file as a single part named media inside a multipart/form-data body, with a random
     * UUID as the boundary of the locally built body.
     */
    public void uploadFile(File file, BaseResponseObserver<UploadResultBean> baseResponseObserver) {
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // Checked before the file is read, so a null file fails with NullPointerException "file ==
        // null" and no request is sent.
        Objects.requireNonNull(file, "file == null");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        // The UUID string, UTF-8 encoded and read back with utf8(), is the boundary handed to
        // MultipartBody.Builder further down.
        String uuid = UUID.randomUUID().toString();
        MediaType defaultType = MultipartBody.MIXED;
        ArrayList arrayList = new ArrayList();
        ByteString encodeUtf8 = ByteString.encodeUtf8(uuid);
        // Builds the header value form-data; name="media"; filename="<name>", e.g. a file called
        // clip.mp4 gives form-data; name="media"; filename="clip.mp4".
        StringBuilder sb = new StringBuilder();
        sb.append("form-data; name=");
        appendQuotedString(sb, "media");
        String name = file.getName();
        if (name != null) {
            sb.append("; filename=");
            appendQuotedString(sb, name);
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        String disposition = sb.toString();
        headersBuilder.add("Content-Disposition", disposition.trim());
        arrayList.add(MultipartBody.Part.create(headersBuilder.build(), fileBody));
        MediaType formType = MultipartBody.FORM;
        Objects.requireNonNull(formType, "type == null");
        // MultipartBody.Builder needs a multipart type; MultipartBody.FORM has type multipart, so
        // the body is built and sent in this branch.
        if (formType.type().equals("multipart")) {
            if (arrayList.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(encodeUtf8.utf8()).setType(formType);
            for (Object part : arrayList) {
                bodyBuilder.addPart((MultipartBody.Part) part);
            }
            MultipartBody body = bodyBuilder.build();
            // Only body.parts() reach uploadOss; the @Multipart annotation on that endpoint makes
            // Retrofit assemble the outgoing request body from these parts.
            service.uploadOss(body.parts()).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
            addObserver(baseResponseObserver);
            return;
        }
        throw new IllegalArgumentException("multipart != " + formType);
    }

    /**
     * Appends key as a quoted-string, escaping the line breaks and quotes a header value cannot
     * hold as they are.
     */
    private static void appendQuotedString(StringBuilder target, String key) {
        // Worked example: the name my "song".mp3 is written as "my %22song%22.mp3", so the header
        // value stays on one line with only its outer quotes unescaped.
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
    }
}
