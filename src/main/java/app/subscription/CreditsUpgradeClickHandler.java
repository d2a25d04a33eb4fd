/*
 * Upgrade button on the credits screen, which picks a target from the session's VIP info.
 * Subscribers go straight to the buy screen. A non-subscriber with a positive coin balance first
 * sees a confirm dialog, whose answer is routed through onVipCheckResult. Anyone else goes
 * directly to the subscription screen.
 */
package app.subscription;

import android.view.View;

import app.core.UserSession;
import app.util.AppUtils;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.knkelly.suno.R;
import ui.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreditsUpgradeClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final CreditsActivity activity;

    public CreditsUpgradeClickHandler(CreditsActivity creditsActivity) {
        super(1);
        this.activity = creditsActivity;
    }

    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
        if (vipInfo != null && vipInfo.isViping()) {
            new BuyActivity().launch(this.activity, this.activity.getClass().getSimpleName(),
                    Boolean.TRUE, null);
        } else if ((vipInfo != null ? vipInfo.getCoins() : 0) > 0) {
            ConfirmDialog dialog = new ConfirmDialog(this.activity);
            dialog.updateTexts(this.activity.getString(R.string.credits_tips),
                    this.activity.getString(R.string.credits_tips_content),
                    this.activity.getString(R.string.cancel),
                    this.activity.getString(R.string.subscribe));
            // The activity is held in a local so the dialog callback can hand it to the static
            // handler.
            CreditsActivity creditsActivity = this.activity;
            dialog.callback = confirmed -> onVipCheckResult(creditsActivity, confirmed);
            dialog.show();
        } else {
            SubscriptionActivity.launch(this.activity,
                    this.activity.getClass().getSimpleName(), Boolean.TRUE, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * The answer of the credits dialog (also CallbackDispatcher kind 21).
     */
    public static void onVipCheckResult(CreditsActivity creditsActivity, Boolean confirmed) {
        // Only a non-null TRUE opens the subscription screen, with the literal source
        // "CreditsActivity"; cancel or null leaves the user on the credits screen.
        if (confirmed != null && confirmed) {
            SubscriptionActivity.launch(creditsActivity, "CreditsActivity",
                    Boolean.TRUE, null);
        }
    }
}
