/*
 * Shows the account header and wires the menu rows of the personal centre. onResume and the listed
 * events first call showAccount, which draws only from what UserSession holds. They then call
 * refreshVipInfo, which fetches fresh VIP info, saves it in UserSession and redraws. Each row gets
 * a MineItemClickListener with its action constant, and that listener decides whether to open the
 * screen or go to login.
 */
package com.soltevik.bkgc.ui.home.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.knkelly.suno.R;

import annotation.PageAnnotation;
import app.core.UserSession;
import app.ui.base.BaseActivity;
import app.util2.AppInfo;
import event.EventMessage;
import network.BaseResponseObserver;

/**
 * The personal centre: the account (avatar, nickname, credits and VIP state) and the entries to
 * the screens that belong to it. A logged-out user sees a login button, and every entry that
 * needs an account sends them to login first.
 */
@PageAnnotation
public class MineActivity extends BaseActivity {

    public ImageView avatarView;
    public TextView nicknameView;
    public TextView creditsView;
    public TextView vipView;
    public TextView loginView;

    /**
     * A null context returns quietly. A non-Activity context has no task of its own, so NEW_TASK
     * is added; without it startActivity would throw.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MineActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        creditsView = findViewById(R.id.tv_credits);
        vipView = findViewById(R.id.tv_vip);
        loginView = findViewById(R.id.tv_login);

        // The login button shares the listener class with the rows; its LOGIN action always opens
        // login.
        loginView.setOnClickListener(new MineItemClickListener(this, MineItemClickListener.LOGIN));
        bindItem(R.id.rl_personal_info, MineItemClickListener.PERSONAL_INFO);
        bindItem(R.id.rl_my_ip, MineItemClickListener.MY_IP);
        bindItem(R.id.rl_clone, MineItemClickListener.CLONE);
        bindItem(R.id.rl_orders, MineItemClickListener.ORDERS);
        bindItem(R.id.rl_promotion, MineItemClickListener.PROMOTION);
        bindItem(R.id.rl_credits, MineItemClickListener.CREDITS);
        bindItem(R.id.rl_subscription, MineItemClickListener.SUBSCRIPTION);
        bindItem(R.id.rl_setting, MineItemClickListener.SETTING);
    }

    /**
     * The id must name a view in activity_mine; a missing one leaves item null and
     * setOnClickListener throws.
     */
    public final void bindItem(int id, int action) {
        RelativeLayout item = findViewById(id);
        item.setOnClickListener(new MineItemClickListener(this, action));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored account shows at once; the VIP info is fetched again since credits change
        // elsewhere (generation, purchases).
        showAccount();
        refreshVipInfo();
    }

    @Override
    public void onEvent(EventMessage message) {
        // 1 login state, 2 IP unlocked, 10 VIP change, 13 purchase done.
        switch (message.code) {
            // All four codes fall through to the same redraw and refetch; any other code is
            // ignored.
            case 1:
            case 2:
            case 10:
            case 13:
                showAccount();
                refreshVipInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_mine);
    }

    public final void refreshVipInfo() {
        // Logged out there is nothing to fetch; every caller has already drawn the logged-out
        // header through showAccount.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        loader.fetchVipInfo(AppInfo.getProChannel(this), new BaseResponseObserver<VIPInfo>() {
            @Override
            public void handleData(BaseResponseBean<VIPInfo> response) {
                // Saved before redrawing, because showAccount reads the VIP info from UserSession
                // rather than from this response.
                UserSession.getInstance().saveVipInfo(response.getData());
                showAccount();
            }

            // A failed request changes nothing: the header keeps the credits and VIP state of the
            // last saved info.
            @Override
            public void handleError(String msg, int code) {
            }
        });
    }

    /**
     * Fills the header from UserSession: nickname and avatar of the login, credits and VIP state
     * of the last VIP info.
     */
    public final void showAccount() {
        LoginBean loginBean = UserSession.getInstance().getLoginBean();
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        loginView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // A session counted as logged in but without a login record is drawn as logged out, yet
        // the login button stays hidden.
        if (!loggedIn || loginBean == null) {
            avatarView.setImageResource(R.mipmap.ic_head_default);
            nicknameView.setText(R.string.mine_not_logged_in);
            creditsView.setVisibility(View.GONE);
            vipView.setVisibility(View.GONE);
            return;
        }
        LoginBean.AccountBean account = loginBean.getAccount();
        String avatar = account.getAvatar();
        // A null or empty URL skips Glide and sets the default head directly. Otherwise that head
        // is the placeholder while the circle-cropped image loads.
        if (TextUtils.isEmpty(avatar)) {
            avatarView.setImageResource(R.mipmap.ic_head_default);
        } else {
            Glide.with(this).load(avatar).placeholder(R.mipmap.ic_head_default).circleCrop().into(avatarView);
        }
        String nickName = account.getNickName();
        // A null or empty nickname falls back to the account id.
        nicknameView.setText(TextUtils.isEmpty(nickName) ? account.getId() : nickName);
        VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
        creditsView.setVisibility(View.VISIBLE);
        vipView.setVisibility(View.VISIBLE);
        // Without saved VIP info the credits read 0, for example right after login before
        // refreshVipInfo answers.
        creditsView.setText(getString(R.string.mine_credits_count, vipInfo == null ? 0 : vipInfo.getCoins()));
        // The until-date shows only while isViping is true; missing info or a non-VIP record shows
        // the not-VIP label.
        if (vipInfo != null && vipInfo.isViping()) {
            vipView.setText(getString(R.string.mine_vip_until, vipInfo.getEndDate()));
        } else {
            vipView.setText(R.string.mine_not_vip);
        }
    }
}
