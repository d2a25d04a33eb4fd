/*
 * STAND-IN for Google's sign-in answer, which no machine here can give (no Google account, no
 * Play services). It hands the activity that asked for Google sign-in the activity result that
 * Google's sign-in screen would hand it: RESULT_OK with a signed-in GoogleSignInAccount and a
 * success Status, read by the real GoogleSignIn.getSignedInAccountFromIntent. Used only by the
 * start command (AppConsole) and the tests; not part of the app.
 */
package stubs;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

public final class GoogleSignInStandIn {
    private GoogleSignInStandIn() {
    }

    /** The result data Google's sign-in screen returns for a user with this id. */
    public static Intent result(String userId) {
        try {
            JSONObject json = new JSONObject()
                    .put("id", userId)
                    .put("tokenId", "idtoken-" + userId)
                    .put("email", userId + "@example.com")
                    .put("displayName", userId)
                    .put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                    .put("obfuscatedIdentifier", userId)
                    .put("grantedScopes", new org.json.JSONArray().put("email").put("profile"));
            GoogleSignInAccount account = GoogleSignInAccount.zab(json.toString());
            return new Intent()
                    .putExtra("googleSignInAccount", account)
                    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the sign-in intent the activity started for a result, as Google would. */
    public static void signIn(Activity activity, String userId) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new IllegalStateException("no Google sign-in was started on this screen");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result(userId));
    }
}
