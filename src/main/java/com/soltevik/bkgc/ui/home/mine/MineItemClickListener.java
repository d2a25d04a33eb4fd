/*
 * Routes a tap on a personal-centre entry by its action constant. Each tap first calls
 * AppUtils.vibrate. Settings then opens without any check, while login and every gated entry go to
 * LoginActivity when needed. The rest start their screen with a plain Intent from activity.
 * Subscription picks one of two screens from the VIP info cached in UserSession.
 */
package com.soltevik.bkgc.ui.home.mine;

import android.content.Intent;
import android.view.View;

import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.soltevik.bkgc.ui.licences.PromotionActivity;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.mydigital.MyDigitalActivity;
import com.soltevik.bkgc.ui.order.OrderActivity;
import com.soltevik.bkgc.ui.persionalinfor.PersonalInformationActivity;
import com.soltevik.bkgc.ui.setting.SettingActivity;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import app.core.UserSession;
import app.util.AppUtils;
import app.widget.DebouncedClickListener;

/**
 * One entry of the personal centre. Every entry but settings needs an account: a logged-out
 * user goes to login (launch type 2, back here afterwards).
 */
public final class MineItemClickListener extends DebouncedClickListener {
    /**
     * Actions are only compared with == or switch cases, so the values just need to be distinct.
     */
    public static final int LOGIN = 0;
    public static final int PERSONAL_INFO = 1;
    public static final int MY_IP = 2;
    public static final int CLONE = 3;
    public static final int ORDERS = 4;
    public static final int PROMOTION = 5;
    public static final int CREDITS = 6;
    public static final int SUBSCRIPTION = 7;
    public static final int SETTING = 8;

    /**
     * Serves both as the Context that starts each screen and as the caller handed to
     * LoginActivity.
     */
    public final MineActivity activity;
    public final int action;

    public MineItemClickListener(MineActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(activity, 40L);
        if (action == SETTING) {
            open(SettingActivity.class);
            return;
        }
        // LOGIN is tested before the session, so the login button opens login even while the
        // session counts as logged in.
        if (action == LOGIN || !UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(activity, 2);
            return;
        }
        switch (action) {
            case PERSONAL_INFO:
                open(PersonalInformationActivity.class);
                break;
            case MY_IP:
                open(MyDigitalActivity.class);
                break;
            case CLONE:
                open(UploadCloneActivity.class);
                break;
            case ORDERS:
                open(OrderActivity.class);
                break;
            case PROMOTION:
                open(PromotionActivity.class);
                break;
            case CREDITS:
                open(CreditsActivity.class);
                break;
            // Reached by SUBSCRIPTION and by any action value not listed above.
            default:
                // A VIP manages the current plan; everyone else subscribes.
                VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
                // The simple class name tells the subscription screen where it was opened from.
                String source = MineActivity.class.getSimpleName();
                if (vipInfo != null && vipInfo.isViping()) {
                    SubscriptionUpdateActivity.launch(activity, source, true, null);
                } else {
                    SubscriptionActivity.launch(activity, source, true, null);
                }
                break;
        }
    }

    public final void open(Class<?> screen) {
        // activity is always an Activity, so no NEW_TASK flag is needed here.
        activity.startActivity(new Intent(activity, screen));
    }
}
