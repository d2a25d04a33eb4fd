/*
 * Subscribe button on the credits screen. After a vibration it reads the VIP info from the user
 * session. A user whose info reports isViping opens the subscription-update screen. Anyone else,
 * including when no info is loaded, opens the plain subscription screen. Both receive the credits
 * activity's simple class name as source, along with TRUE and a null extra.
 */
package app.subscription;

import android.view.View;

import app.core.UserSession;
import app.util.AppUtils;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreditsSubscribeClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CreditsActivity activity;

    public CreditsSubscribeClickHandler(CreditsActivity creditsActivity) {
        super(1);
        this.activity = creditsActivity;
    }

    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
        if (vipInfo != null && vipInfo.isViping()) {
            SubscriptionUpdateActivity.launch(this.activity,
                    this.activity.getClass().getSimpleName(), Boolean.TRUE, null);
        } else {
            SubscriptionActivity.launch(this.activity,
                    this.activity.getClass().getSimpleName(), Boolean.TRUE, null);
        }
        return Unit.INSTANCE;
    }
}
