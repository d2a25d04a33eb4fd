/*
 * Exercises the in-app web pages against the server. It covers the square page inside the home
 * music tab, bridge calls a page makes through CxWebView.dispatch, zmotion links caught by the web
 * view client or arriving as launch data, page alerts and confirms, and the terms and privacy
 * pages. Tests build activities with Robolectric and call dispatch directly. Navigation is
 * followed by popping the next started intent. Network results are awaited with until, and timed
 * playback with untilOnTheClock.
 */
package app.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JsResult;

import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.home.home.HomeMusicFragment;
import com.soltevik.bkgc.ui.hot.HotDetailActivity;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.video.VideoDetailActivity;
import com.soltevik.bkgc.ui.web.WebActivity;
import com.soltevik.bkgc.ui.web.WebFragment;
import com.soltevik.bkgc.widget.CxWebView;
import com.soltevik.bkgc.widget.SmoothScrollLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import preview.PicturePreviewActivity;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issues 10, 23: the square page in the music tab, its bridge calls, zmotion:// links, terms and privacy. */
public class WebPagesTest extends BackendTest {

    /**
     * Fetches a page's HTML straight from the server with a plain OkHttp client, outside any web
     * view, so a test can read its markup.
     */
    static String page(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).build()).execute().body().string();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void musicTabShowsTheSquareWhosePhotosCallOpensThePreviewOnTheSecondAndSavesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabLayout.getTabAt(1).select();
        // The music fragment's web view exists only after its tab is selected and loaded, so the
        // test waits for it before reading the last loaded URL.
        until(() -> ((HomeMusicFragment) home.tabs.get(1).fragment).webFragment.webView != null);
        CxWebView web = ((HomeMusicFragment) home.tabs.get(1).fragment).webFragment.webView;
        assertEquals(server.url() + "/square", shadowOf(web).getLastLoadedUrl());

        // The page's tap: window._appBridge.call("view.showPhotos", <its JSON>)
        Matcher call = Pattern.compile("data-call=\"(view.showPhotos)\"[^>]*data-arg='([^']*)'").matcher(page("/square"));
        // The pattern pulls the bridge method and its JSON argument out of the square's markup, so
        // the test sends what the page itself would. find fails when the markup holds no such
        // pair.
        assertTrue(call.find());
        web.dispatch(call.group(1), call.group(2));
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, nextStarted()).setup().get();
        // The preview opens on index 1, the second photo, and that photo's thumb is the second
        // square image.
        assertEquals(1, preview.pager.getCurrentItem());
        assertEquals(server.url() + "/files/img-square2.png", preview.beans.get(1).getThumb());

        preview.findViewById(R.id.iv_save).performClick();
        until(() -> "Saved to album".equals(ShadowToast.getTextOfLatestToast()));
        // Saving goes through MediaStore: the first insert the content resolver records targets
        // the external images collection. The toast is awaited because the save completes after
        // the click returns.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(preview.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void zmotionWebLinksOpenWebActivityAndCheckLoginSendsALoggedOutUserToLogin() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", server.url() + "/square")).setup().get();
        CxWebView view = web.webFragment.webView;
        // shouldOverrideUrlLoading returns true for a zmotion link, so the web view does not load
        // it itself. The relative url /rules is resolved against the server address before
        // WebActivity gets it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "zmotion:///kt/web?url=/rules"));
        Intent opened = nextStarted();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url() + "/rules", opened.getStringExtra("url"));

        // No login is made in this test, so a link with checkLogin=true opens LoginActivity
        // instead of the page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "zmotion:///kt/web?checkLogin=true&url=/square");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A link that started the app reaches Home as its data.
        Robolectric.buildActivity(HomeActivity.class, new Intent().setData(Uri.parse("zmotion:///kt/web?url=" + Uri.encode(server.url() + "/rules")))).setup();
        // The launch data is decoded, so the started WebActivity gets the plain server URL as its
        // url extra.
        assertEquals(server.url() + "/rules", nextStarted().getStringExtra("url"));
    }

    /**
     * Opens the square and sends a link through its view.startUri bridge call, returning the
     * intent that call started.
     */
    static Intent startUri(String link) {
        WebActivity square = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", server.url() + "/square")).setup().get();
        square.webFragment.webView.dispatch("view.startUri", link);
        return nextStarted();
    }

    @Test
    public void videoDetailLinkPlaysTheVideoOfItsUrl() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        String url = server.url() + "/files/vid-square1.mp4";
        // The p_url value reaches the activity unchanged as videoUrl.
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, startUri("zmotion:///kt/videoDetail?p_url=" + url)).setup().get();
        until(() -> video.isPlaying);
        assertEquals(url, video.videoUrl);

        // At the end the replay overlay shows; tapping it replays with the overlay gone.
        untilOnTheClock(() -> video.isCompleted);
        // Completion comes from the 3000 ms duration set above, once the clock has run past it.
        assertEquals(View.VISIBLE, video.completeView.getVisibility());
        video.completeView.performClick();
        assertEquals(View.GONE, video.completeView.getVisibility());
    }

    @Test
    public void hotDetailLinkShowsTheAvatarNames() {
        HotDetailActivity hot = Robolectric.buildActivity(HotDetailActivity.class, startUri("zmotion:///kt/hotDetail")).setup().get();
        until(() -> hot.binding.scrollLayout.adapter.items.size() == 3);

        // Names set again while the strip moves keep one scroll loop: no tick is added.
        SmoothScrollLayout strip = hot.binding.scrollLayout;
        // The paused queue's size counts pending messages. If the second setData added another
        // scroll tick, the size after it would be larger.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        strip.setData(new ArrayList<>(strip.adapter.items));
        int pending = queue.internalGetSize();
        strip.setData(new ArrayList<>(strip.adapter.items));
        assertEquals(pending, queue.internalGetSize());
    }

    @Test
    public void pageBridgeCallsReadTheAccountSetTheTitleBarAndClose() {
        String token = login("web-page-user");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", server.url() + "/square")).setup().get();
        WebFragment fragment = web.webFragment;
        // The token call answers synchronously with a JSON envelope whose code is 0 and whose data
        // is the token from login.
        assertEquals("{\"code\":0,\"data\":\"" + token + "\"}", fragment.webView.dispatch("account.getToken", null));
        fragment.webView.dispatch("view.setSelfPageBar", "{\"centerText\":\"Square\",\"rightText\":\"Share\"}");
        assertEquals("Square", fragment.titleTextView.getText().toString());
        assertEquals("Share", fragment.moreTextView.getText().toString());
        // A colour the page spells wrong leaves the text's colour as it was.
        int colour = fragment.moreTextView.getCurrentTextColor();
        // A malformed colour such as #12 still returns code 0, so the page is not told of any
        // failure.
        assertTrue(fragment.webView.dispatch("view.setSelfPageBar", "{\"rightText\":\"Share\",\"rightTextColor\":\"#12\"}").startsWith("{\"code\":0"));
        assertEquals(colour, fragment.moreTextView.getCurrentTextColor());
        fragment.webView.dispatch("view.showNavBar", "false");
        assertEquals(View.GONE, fragment.titleLayout.getVisibility());
        fragment.webView.dispatch("view.finish", null);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPageAlertOrConfirmClosedWithBackAnswersThePage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", server.url() + "/square")).setup().get();
        CxWebView view = web.webFragment.webView;
        // JsResults built with a null receiver are enough here, because only their cancelled flag
        // is read through the shadow.
        JsResult alert = new JsResult(null);
        shadowOf(view).getWebChromeClient().onJsAlert(view, server.url(), "Saved", alert);
        // Backing out of each dialog must cancel its JsResult. Otherwise the page's script would
        // stay waiting for an answer.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        JsResult confirm = new JsResult(null);
        shadowOf(view).getWebChromeClient().onJsConfirm(view, server.url(), "Leave?", confirm);
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alert).wasCancelled() && shadowOf(confirm).wasCancelled());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's links start WebActivity with the server's TermsOfUse and
        // PrivacyPolicy URLs. Fetching both pages then checks that each carries its title.
        login.findViewById(R.id.tv_terms).performClick();
        assertEquals(server.url() + "/TermsOfUse", nextStarted().getStringExtra("url"));
        login.findViewById(R.id.tv_privacy).performClick();
        assertEquals(server.url() + "/PrivacyPolicy", nextStarted().getStringExtra("url"));
        assertTrue(page("/TermsOfUse").contains("Terms of Use") && page("/PrivacyPolicy").contains("Privacy Policy"));
    }
}
