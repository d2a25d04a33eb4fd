/*
 * Click action that closes the credits screen: it vibrates, finishes the activity, and returns
 * Unit so it fits a Kotlin one-argument view callback.
 */
package app.subscription;

import android.view.View;

import app.util.AppUtils;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreditsCloseClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CreditsActivity activity;

    public CreditsCloseClickHandler(CreditsActivity creditsActivity) {
        super(1);
        this.activity = creditsActivity;
    }

    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
