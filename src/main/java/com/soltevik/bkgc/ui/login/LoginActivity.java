/*
 * Drives the login screen. onCreate reads launchType and targetTab from the Intent that start
 * built, then builds a Google sign-in client that also requests an id token. It wires the login,
 * terms and privacy buttons to their handlers and starts the audit config load. The Google handler
 * starts sign-in, and the result returns in onActivityResult. That method turns the account into
 * LoginParams, shows a loading dialog and posts the login, with LoginResultCallback handling the
 * reply. Close and back both go through ClickRouter.
 */
package com.soltevik.bkgc.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.request.LoginParams;

import app.clone.ui.CallbackDispatcher;
import app.login.LoginResultCallback;
import app.login.MockLoginClickHandler;
import app.login.SignInClickHandler;
import app.login.TermsOfUseClickHandler;
import app.login.PrivacyPolicyClickHandler;
import app.settings.LanguageSettings;
import app.ui.base.BaseActivity;
import app.ui.base.ClickRouter;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import config.ConfigKey;
import config.ConfigRepository;
import network.SchedulerTransformer;
import ui.dialog.LoadingDialog;

/**
 * Log in with Google or, with the device id, quick login; both go to POST /account/login and
 * LoginResultCallback. launchType 1 means the app was started here, so Home opens afterwards with
 * targetTab; launchType 2 returns to the screen that asked.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Request code of the Google sign-in.
     */
    public static final int REQUEST_CODE = 1004;

    /**
     * Read in onCreate; a missing extra falls back to 2.
     */
    public int launchType;
    /**
     * The Uri Home opens with after a launchType 1 login.
     */
    public Uri targetTab;

    public GoogleSignInClient signInHelper;
    /**
     * onActivityResult ignores every result whose request code differs from this.
     */
    public int signInRequestCode = REQUEST_CODE;
    public ConfigRepository configRepository;
    public Binding binding;

    public static void start(Context context, int launchType) {
        start(context, launchType, null);
    }

    public static void start(Context context, int launchType, Uri targetTab) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("launchType", launchType);
        // A null Uri is stored as a null extra, and onCreate reads it back as null.
        intent.putExtra("targetTab", targetTab);
        // A non-Activity context needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Built from the decor view after setContentView, so the banner and content views already
        // exist.
        binding = new Binding(getWindow().getDecorView());

        Intent intent = getIntent();
        // The default of 2 applies when the extra is missing, for example when the screen is
        // started without start().
        launchType = intent.getIntExtra("launchType", 2);
        targetTab = intent.getParcelableExtra("targetTab");

        // The id token lets the server check the account with Google.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestIdToken(getString(R.string.google_server_client_id))
                .build();
        signInHelper = GoogleSignIn.getClient(this, options);

        ClickUtils.setOnClick(findViewById(R.id.tv_google_login), new SignInClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_quick_login), new MockLoginClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_terms), new TermsOfUseClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_privacy), new PrivacyPolicyClickHandler(this));
        findViewById(R.id.iv_close).setOnClickListener(new ClickRouter(this));

        // The audit flag decides whether the banner shows (CallbackDispatcher kind 15).
        configRepository = new ConfigRepository();
        configRepository.loadIfMissing(ConfigKey.AUDIT, new CallbackDispatcher(this));
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public void onBackPressed() {
        // The same as the close button: launchType 1 goes on to Home.
        new ClickRouter(this).onClick(findViewById(R.id.iv_close));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (configRepository != null) {
            // Skipped when onCreate ended before the repository was created.
            configRepository.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of any other request are left alone.
        if (requestCode != signInRequestCode) {
            return;
        }
        GoogleSignInAccount account;
        try {
            // A cancelled or failed sign-in surfaces as ApiException; it only shows the login
            // error toast, and the screen stays open.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            ToastUtils.show(this, R.string.login_error);
            return;
        }
        // A successful task without an account is handled like a failure.
        if (account == null) {
            ToastUtils.show(this, R.string.login_error);
            return;
        }
        LoginParams params = new LoginParams();
        params.setThirdId(account.getId());
        // getIdToken is filled only because onCreate called requestIdToken; without that call the
        // token sent would be null.
        params.setThirdToken(account.getIdToken());
        params.setPlatform("GOOGLE");
        params.setCountry(LanguageSettings.getCountry());
        LoadingDialog.showLoading(this, null);
        LoginResultCallback callback = new LoginResultCallback(this);
        loader.service.login(params).compose(new SchedulerTransformer()).subscribe(callback);
        loader.addObserver(callback);
    }

    /**
     * The views of activity_login that other classes reach.
     */
    public static final class Binding {
        /**
         * Shown when the audit flag is on.
         */
        public final RelativeLayout bannerLayout;
        /**
         * Sits in a LinearLayout: the banner gives it a 20 dp height.
         */
        public final View contentView;

        /**
         * Each view is looked up once; an id missing from the layout leaves its field null.
         */
        public Binding(View root) {
            bannerLayout = root.findViewById(R.id.rl_banner);
            contentView = root.findViewById(R.id.view_content);
        }
    }
}
