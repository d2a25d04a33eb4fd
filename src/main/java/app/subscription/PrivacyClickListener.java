/*
 * Click action for the privacy policy link: it passes 40L to AppUtils.vibrate, then asks
 * WebActivity to open the privacy policy from the subscription activity. The Object overload
 * adapts the Kotlin Function1 call, casting to View and returning Unit.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PrivacyClickListener extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public PrivacyClickListener(SubscriptionActivity subscriptionActivity) {
        super(1);
        this.activity = subscriptionActivity;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppUtils.vibrate(this.activity, 40L);
        WebActivity.startPrivacyPolicy(this.activity);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
