/*
 * Covers the personal centre and the screens it opens: the account display, nickname and avatar
 * edits, the unlocked IP list with its retry after an error, and deleting the account. Before each
 * test the click guard is cleared and a fresh account logs in under a name made unique with
 * nanoTime. open taps a view, checks the class of the activity it started and builds that activity
 * from the intent, and tapInDialog clicks a view in the newest dialog. The checks require the
 * screen, the server's account and the UserSession copy to agree.
 */
package com.soltevik.bkgc.ui.home.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.mydigital.MyDigitalActivity;
import com.soltevik.bkgc.ui.persionalinfor.PersonalInformationActivity;
import com.soltevik.bkgc.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.api.ApiService;
import app.core.UserSession;
import app.network.ApiClient;
import app.util2.ClickGuard;
import stubs.StandInServer;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the personal centre and the screens it opens, against the stand-in server. */
public class MineScreensTest extends BackendTest {
    /**
     * Set in loggedIn before each test and used to look up this test's account on the server.
     */
    String token;

    @Before
    public void loggedIn() {
        ClickGuard.isRepeatedClick(-1, 0);
        // nanoTime makes the login name differ from one test to the next, so no two tests share an
        // account.
        token = login("mine-" + System.nanoTime());
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the screen from the captured intent, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the newest dialog is searched.
        dialog.findViewById(id).performClick();
    }

    @Test
    public void mineShowsTheAccountOfTheServer() {
        server.grant(token, 40, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineActivity mine = open(home, R.id.ic_mine, MineActivity.class);
        // Credits load asynchronously, and the text settles at Credits: 40 after the grant.
        until(() -> mine.creditsView.getText().toString().equals("Credits: 40"));
        assertEquals(server.account(token).nickName, mine.nicknameView.getText().toString());
        assertTrue(mine.vipView.getText().toString().startsWith("VIP until"));
        assertEquals(View.GONE, mine.loginView.getVisibility());
    }

    @Test
    public void nicknameAndAvatarAreKeptByTheServer() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        PersonalInformationActivity info = open(mine, R.id.rl_personal_info, PersonalInformationActivity.class);
        info.findViewById(R.id.rl_nickname).performClick();
        // Idles so the nickname dialog is showing before its field is filled in.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).setText("Neo");
        tapInDialog(R.id.tv_enter);
        // Both the server and the local session must hold the new nickname.
        until(() -> "Neo".equals(server.account(token).nickName)
                && "Neo".equals(UserSession.getInstance().getLoginBean().getAccount().getNickName()));

        info.findViewById(R.id.rl_head).performClick();
        // tv_pick in the avatar dialog starts the image picker for a result.
        tapInDialog(R.id.tv_pick);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picture as the picker's result. The screen uploads it and the server stores
        // a url under /files/up-.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandInServer.Account account = server.account(token);
        until(() -> account.avatar.contains("/files/up-")
                && account.avatar.equals(UserSession.getInstance().getLoginBean().getAccount().getAvatar()));

        // The check below runs with no wait, so the new screen shows the name as soon as it is set
        // up.
        MineActivity reopened = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("Neo", reopened.nicknameView.getText().toString());
    }

    @Test
    public void myIpsListsTheUnlockedIpAndRetriesAfterAnError() {
        server.grant(token, 0, true);
        // Unlocks IP 101 through the API and blocks until it is done, so the list has one entry
        // once it loads.
        ApiClient.getInstance().create(ApiService.class).unlockIp(101L).blockingFirst();
        // Only the first list request fails, so the retry tap gets the real list.
        server.failNext("/ai-person/zm/ip/myIpList", 500, "Server busy");
        MyDigitalActivity ips = Robolectric.buildActivity(MyDigitalActivity.class).setup().get();
        until(() -> ips.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(ips.getString(R.string.network_error), ips.errorTitle.getText().toString());

        ips.errorLayout.performClick();
        until(() -> ips.adapter.getItemCount() == 1);
        assertEquals(View.GONE, ips.errorLayout.getVisibility());
    }

    @Test
    public void deletingTheAccountLogsOut() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        SettingActivity settings = open(mine, R.id.rl_setting, SettingActivity.class);
        settings.findViewById(R.id.ztv_delete).performClick();
        tapInDialog(R.id.tv_cancel); // the first dialog's left button goes on to the warning
        // Idles so the warning dialog is showing and is the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tapInDialog(R.id.tv_enter);
        until(settings::isFinishing);
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The server has dropped the account, so looking it up by the old token gives null.
        assertNull(server.account(token));
        // The MineActivity that is still open switches back to showing its login view.
        assertEquals(View.VISIBLE, mine.loginView.getVisibility());
    }
}
