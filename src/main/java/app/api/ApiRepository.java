package app.api;

import app.base.BaseRepository;
import app.bytes.ByteString;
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

import db.Headers;
import db.MultipartBody;
import db.RequestBody;
import db.SubscriptionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import network.BaseResponseObserver;
import network.SchedulerTransformer;

public class ApiRepository extends BaseRepository {

    /**
     * Created once per repository from the shared ApiClient instance.
     */
    public final ApiService service = ApiClient.getInstance().create(ApiService.class);

    public ApiRepository() {
        super(1);
    }

    /**
     * Each call applies the scheduler transformer, subscribes the observer, then registers it with
     * the base repository through addSubscription.
     */
    public void submitSynthetic(GenerateSubmitParams params, BaseResponseObserver<SyntheticBean> baseResponseObserver) {
        service.submitTask(params).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addSubscription(baseResponseObserver);
    }

    public void fetchVipInfo(String planId, BaseResponseObserver<VIPInfo> baseResponseObserver) {
        service.getUserInfo(planId).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addSubscription(baseResponseObserver);
    }

    public void requestAudition(long voiceId, String text, BaseResponseObserver<String> baseResponseObserver) {
        GetAuditionParams getAuditionParams = new GetAuditionParams();
        getAuditionParams.setText(text);
        getAuditionParams.setVoiceId(voiceId);
        // appId always comes from the app's channel name, never from the caller.
        getAuditionParams.setAppId(AppInfo.getChannelName(App.context));
        service.audition(getAuditionParams).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addSubscription(baseResponseObserver);
    }

    public void fetchVoices(String categoryCode, BaseResponseObserver<ArrayList<VoiceBean>> baseResponseObserver) {
        service.getVoicesByCategory(categoryCode).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addSubscription(baseResponseObserver);
    }

    public void fetchTexts(String hotCode, int page, BaseResponseObserver<List<TextBean>> baseResponseObserver) {
        // Page size is fixed at 20; page is passed through as given.
        service.getTextList(hotCode, page, 20).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
        addSubscription(baseResponseObserver);
    }

    /**
     * Builds a form-data body by hand with one part named "media", the file as its content, and a
     * random UUID as the boundary.
     */
    public void uploadFile(File file, BaseResponseObserver<UploadResultBean> baseResponseObserver) {
        RequestBody mediaType = RequestBody.parse("multipart/form-data");
        Objects.requireNonNull(file, "file == null");
        SubscriptionAdapter fileBody = new SubscriptionAdapter(mediaType, file);
        String uuid = UUID.randomUUID().toString();
        RequestBody defaultType = MultipartBody.DEFAULT_TYPE;
        ArrayList arrayList = new ArrayList();
        ByteString encodeUtf8 = ByteString.encodeUtf8(uuid);
        StringBuilder sb = new StringBuilder();
        sb.append("form-data; name=");
        MultipartBody.appendQuotedString(sb, "media");
        String name = file.getName();
        // File.getName never returns null, so the filename parameter is always written; an empty
        // name still writes one.
        if (name != null) {
            sb.append("; filename=");
            MultipartBody.appendQuotedString(sb, name);
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        String disposition = sb.toString();
        // The name and the trimmed value are appended as an adjacent pair, name first. The builder
        // reads namesAndValues in that order.
        Headers.checkName("Content-Disposition");
        headersBuilder.namesAndValues.add("Content-Disposition");
        headersBuilder.namesAndValues.add(disposition.trim());
        arrayList.add(MultipartBody.Part.create(new Headers(headersBuilder), fileBody));
        RequestBody formType = MultipartBody.FORM;
        Objects.requireNonNull(formType, "type == null");
        // MultipartBody.FORM must have type "multipart", otherwise this throws
        // IllegalArgumentException.
        if (formType.type.equals("multipart")) {
            if (arrayList.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody body = new MultipartBody(encodeUtf8, formType, arrayList);
            service.uploadOss(body.parts).compose(new SchedulerTransformer()).subscribe(baseResponseObserver);
            addSubscription(baseResponseObserver);
            return;
        }
        throw new IllegalArgumentException("multipart != " + formType);
    }
}
