/*
 * Tests LoginActivity against the server: quick login from Home's create button, Google sign-in
 * through GoogleSignInStandIn, a failed login, and a login answer with no data. The launch type in
 * the intent decides where the screen goes after success: back to the screen that asked, or a new
 * Home carrying the target link. The click guard is reset before each test. sentWith pairs the
 * server's request log with its token log by index to check which token a request carried.
 */
package com.soltevik.bkgc.ui.login;

import android.content.Intent;
import android.net.Uri;

import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.UserSession;
import app.util2.ClickGuard;
import stubs.GoogleSignInStandIn;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: logging in from LoginActivity with quick login and Google sign-in. */
public class LoginActivityTest extends BackendTest {

    @Before
    public void freshTaps() {
        // Clears the remembered click, so the first tap in each test counts.
        ClickGuard.isRepeatedClick(-1, 0);
    }

    @Test
    public void createLoggedOutLeadsToQuickLoginThenBackWithTheToken() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_create).performClick();
        // When logged out, the create button opens the login screen instead of creating.
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());

        // Built from the captured intent, so the launch type that Home set reaches the screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        login.findViewById(R.id.tv_quick_login).performClick();
        until(login::isFinishing);
        // The session now holds the new token, and the server has an account for it.
        String token = UserSession.getInstance().getAuth();
        assertNotNull(server.account(token));
        // launchType 2: back to the screen that asked, no new Home.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Home refreshes its VIP info on the login event: that request carries the new token.
        until(() -> sentWith("POST /ai-person/zm/user/getUserInfo", token));
    }

    static boolean sentWith(String request, String token) {
        // Walks only the indices that both logs have, so the two lists stay in step and no index
        // goes out of range.
        for (int i = 0; i < Math.min(server.requests().size(), server.tokens().size()); i++)
            if (server.requests().get(i).equals(request) && server.tokens().get(i).equals(token)) return true;
        return false;
    }

    @Test
    public void googleSignInLogsInAndLaunchType1OpensHome() {
        Uri target = Uri.parse("zmotion://app/kt/web");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("launchType", 1).putExtra("targetTab", target);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tv_google_login).performClick();
        // Completes the Google flow that the tap started, as the user google-user.
        GoogleSignInStandIn.signIn(login, "google-user");
        until(login::isFinishing);
        // The server keys the account by provider and user id.
        assertEquals("GOOGLE:google-user", server.account(UserSession.getInstance().getAuth()).thirdId);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(target, next.getData());
    }

    @Test
    public void aFailedLoginShowsTheErrorAndStays() {
        // Fails only the next login call, with status 500 and this message.
        server.failNext("/ai-person/account/login", 500, "Login is down");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_quick_login).performClick();
        // Waits for any toast, then checks that it carries the server's message.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login is down", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aLoginAnswerWithoutDataShowsTheErrorAndClosesTheLoadingDialog() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Status 0 with an empty message gives an answer with no data, and the screen falls back
        // to its own error string.
        server.failNext("/ai-person/account/login", 0, "");
        login.findViewById(R.id.tv_quick_login).performClick();
        until(() -> login.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog shown for the request has been closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clears toasts so the wait below sees the second failure's toast and not the first.
        ShadowToast.reset();
        // Resets the guard so the Google tap is not dropped as a repeat.
        ClickGuard.isRepeatedClick(-1, 0);
        server.failNext("/ai-person/account/login", 0, "");
        login.findViewById(R.id.tv_google_login).performClick();
        GoogleSignInStandIn.signIn(login, "google-user");
        until(() -> login.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
