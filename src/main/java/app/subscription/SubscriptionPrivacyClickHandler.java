/*
 * A one-argument Kotlin function object bound to SubscriptionUpdateActivity. When it is called
 * with the clicked View, it vibrates for 40 ms and opens the privacy policy page.
 */
package app.subscription;

import android.view.View;

import app.util.AppUtils;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import com.soltevik.bkgc.ui.web.WebActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the privacy policy page; the terms of use page is opened by SubscriptionTermsClickHandler.
 */
public final class SubscriptionPrivacyClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SubscriptionUpdateActivity activity;

    public SubscriptionPrivacyClickHandler(SubscriptionUpdateActivity subscriptionUpdateActivity) {
        super(1);
        this.activity = subscriptionUpdateActivity;
    }

    /**
     * The view is neither read nor null-checked, so any argument gives the same result. Unit is
     * always returned.
     */
    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        WebActivity.startPrivacyPolicy(this.activity);
        return Unit.INSTANCE;
    }
}
