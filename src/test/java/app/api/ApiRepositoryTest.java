/*
 * Drives ApiRepository calls against the server from BackendTest and checks what reaches the
 * observer callbacks. Each test hands a Recorder to a repository call, polls with until for the
 * recorder to finish, then asserts on the captured data, error text or code. The paths covered are
 * paging of texts, an error envelope, the session token on requests, and a multipart file upload
 * that is read back over HTTP.
 */
package app.api;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.entity.response.VIPInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import network.BaseResponseObserver;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's ApiClient and ApiRepository against the stand-in server. */
public class ApiRepositoryTest extends BackendTest {

    /**
     * Records each callback. handleData appends the bean's data, and handleError keeps the message
     * and code. Either one sets done, which is the flag the tests poll, so a test moves on only
     * after some callback has arrived.
     */
    static class Recorder<T> extends BaseResponseObserver<T> {
        final List<T> data = new ArrayList<>();
        String error;
        int code;
        boolean done;

        @Override
        public void handleData(BaseResponseBean<T> response) {
            data.add(response.getData());
            done = true;
        }

        @Override
        public void handleError(String errorMsg, int code) {
            error = errorMsg;
            this.code = code;
            done = true;
        }
    }

    @Test
    public void fetchTextsPagesTheTextsTheServerHolds() {
        ApiRepository repository = new ApiRepository();
        Recorder<List<TextBean>> first = new Recorder<>();
        Recorder<List<TextBean>> second = new Recorder<>();
        repository.fetchTexts("Daily", 1, first);
        repository.fetchTexts("Daily", 2, second);
        // Both requests go out before the wait, so the pages may arrive in either order. Each
        // recorder still holds only its own page.
        until(() -> first.done && second.done);
        assertNull(first.error);
        // Page one comes back full with 20 entries and page two with the remaining 2. Each page is
        // checked by a known text at a known index.
        assertEquals(20, first.data.get(0).size());
        assertEquals("Good morning! Today is a fresh start.", first.data.get(0).get(0).getText());
        assertEquals(2, second.data.get(0).size());
        assertEquals("Home is where the music plays.", second.data.get(0).get(1).getText());
    }

    @Test
    public void anErrorEnvelopeReachesHandleErrorWithItsCode() {
        // failNext makes the next call to this path answer with error code 24 and the given
        // message. The observer must then see handleError with those values and no data.
        server.failNext("/ai-person/zm/text/textList", 24, "Subscribe first");
        Recorder<List<TextBean>> recorder = new Recorder<>();
        new ApiRepository().fetchTexts("Daily", 1, recorder);
        until(() -> recorder.done);
        assertTrue(recorder.data.isEmpty());
        assertEquals(24, recorder.code);
        assertEquals("Subscribe first", recorder.error);
    }

    @Test
    public void theTokenOfTheSessionIsSentAndNamesTheAccount() {
        ApiRepository repository = new ApiRepository();
        Recorder<VIPInfo> loggedOut = new Recorder<>();
        repository.fetchVipInfo("google", loggedOut);
        until(() -> loggedOut.done);
        // With no login the server rejects the call, and the 401 status arrives as the error code.
        assertEquals(401, loggedOut.code);

        String token = login("api-user");
        // grant gives the logged-in token 30 coins and VIP status, which fetchVipInfo must then
        // report. The same repository instance picks up the new session without being rebuilt.
        server.grant(token, 30, true);
        Recorder<VIPInfo> vip = new Recorder<>();
        repository.fetchVipInfo("google", vip);
        until(() -> vip.done);
        assertEquals(30, vip.data.get(0).getCoins());
        assertTrue(vip.data.get(0).isViping());
    }

    @Test
    public void uploadFileSendsTheFileAsTheMediaPart() throws Exception {
        login("upload-user");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Eight bytes are written so the round trip can be compared byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(file.toPath(), bytes);
        Recorder<UploadResultBean> recorder = new Recorder<>();
        new ApiRepository().uploadFile(file, recorder);
        until(() -> recorder.done);
        assertNull(recorder.error);
        String url = recorder.data.get(0).getImg();
        assertNotNull(url);
        assertTrue(url.endsWith(".png"));
        // Fetching the returned URL with a fresh client shows the server stored exactly the
        // uploaded bytes. Comparing Arrays.toString strings gives a readable difference on
        // failure.
        okhttp3.Response fetched = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertFalse(fetched.body() == null);
        assertEquals(java.util.Arrays.toString(bytes), java.util.Arrays.toString(fetched.body().bytes()));
    }
}
