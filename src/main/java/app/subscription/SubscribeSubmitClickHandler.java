/*
 * Submit button of the subscription-update screen. It scans the adapter's data for any clickable
 * plan. If one exists, it runs a deferred step that checks for a clickable selection and an
 * available Google sign-in client. It then logs a submit event and starts the sign-in intent for a
 * result under the activity's request code. With no adapter, no data or no clickable plan, it
 * shows the subscribe dialog instead.
 */
package app.subscription;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import analytics.EventReporter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscribeSubmitClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SubscriptionUpdateActivity activity;

    public SubscribeSubmitClickHandler(SubscriptionUpdateActivity subscriptionUpdateActivity) {
        super(1);
        this.activity = subscriptionUpdateActivity;
    }

    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        // A local copy lets the deferred lambda capture the activity.
        SubscriptionUpdateActivity activity = this.activity;
        // Runs only when at least one plan can be chosen
        Function0<Unit> next = () -> {
            SubscriptionBean selectedBean = activity.selectedBean;
            // A null or non-clickable selection, or a missing sign-in client, makes the step a
            // silent no-op with no dialog shown.
            if (selectedBean != null && selectedBean.isClick()) {
                GoogleSignInClient signInClient = activity.signInClient;
                if (signInClient != null) {
                    Intent intent = signInClient.getSignInIntent();
                    SubscriptionBean bean = activity.selectedBean;
                    EventReporter.Holder.INSTANCE.logPlanCategory("subscribe_submit_click",
                            bean != null ? bean.getId() : null, "");
                    activity.startActivityForResult(intent, activity.signInRequestCode);
                }
            }
            return Unit.INSTANCE;
        };
        BaseQuickAdapter adapter = activity.adapter;
        boolean hasClickable = false;
        if (adapter != null) {
            Iterable<SubscriptionBean> data = adapter.getData();
            if (data != null) {
                // The loop does not stop at a match; any single clickable plan is enough to take
                // the sign-in path.
                for (SubscriptionBean bean : data) {
                    if (bean.isClick()) {
                        hasClickable = true;
                    }
                }
            }
        }
        if (hasClickable) {
            next.invoke();
        } else {
            activity.showSubscribeDialog();
        }
        return Unit.INSTANCE;
    }
}
