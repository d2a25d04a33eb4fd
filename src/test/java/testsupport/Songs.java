package testsupport;

import com.soltevik.bkgc.entity.request.SunoGenerateSubmitParams;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;

import app.api.ApiService;
import app.network.ApiClient;

/** Song tasks made on the stand-in server through the app's own client, the calls the Home tab makes. */
public final class Songs {
    /** Submits a song (a draft), starts it if asked, and polls it as the progress screen does. */
    public static SunoSyntheticBean make(String title, boolean start, int polls) {
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        SunoGenerateSubmitParams params = new SunoGenerateSubmitParams();
        params.setLyrics("Sun, rain. Sky");
        params.setStyle("pop");
        params.setTitle(title);
        SunoSyntheticBean bean = api.submitSunoTask(params).blockingFirst().getData();
        if (start) bean = api.startSunoTask(bean.getId()).blockingFirst().getData();
        for (int i = 0; i < polls; i++) bean = api.getSunoTask(bean.getId()).blockingFirst().getData();
        return bean;
    }
}
