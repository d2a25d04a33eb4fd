/*
 * Keeps the signed-in account and VIP data as Gson JSON under the userinfo and accountinfo keys of
 * ConfigHolder. Nothing is cached in memory, so each getter re-reads and re-parses the stored
 * string. Login state is derived from the stored LoginBean, and DeepLinkRouter checks it before
 * opening routes that need login.
 */
package app.core;

import android.text.TextUtils;

import app.util2.ConfigHolder;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.google.gson.Gson;

public class UserSession {

    public static volatile UserSession INSTANCE;

    /**
     * Double-checked locking: the volatile field makes the created instance visible to other
     * threads, and the second null test inside the lock stops two threads from both creating one.
     */
    public static UserSession getInstance() {
        if (INSTANCE == null) {
            synchronized (UserSession.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserSession();
                }
            }
        }
        return INSTANCE;
    }

    public LoginBean getLoginBean() {
        String loginBean = ConfigHolder.getString("userinfo", "");
        if (TextUtils.isEmpty(loginBean)) {
            return null;
        }
        return new Gson().fromJson(loginBean, LoginBean.class);
    }

    public VIPInfo getVipInfo() {
        String vipInfoJson = ConfigHolder.getString("accountinfo", "");
        if (TextUtils.isEmpty(vipInfoJson)) {
            return null;
        }
        return new Gson().fromJson(vipInfoJson, VIPInfo.class);
    }

    public void saveLoginBean(LoginBean account) {
        // Gson writes a null account as the text null, which getLoginBean later parses back to
        // null.
        ConfigHolder.putString("userinfo", new Gson().toJson(account));
    }

    public void saveVipInfo(VIPInfo vipInfo) {
        ConfigHolder.putString("accountinfo", new Gson().toJson(vipInfo));
    }

    public String getAccountId() {
        LoginBean loginBean = getLoginBean();
        return loginBean == null || loginBean.getAccount() == null ? null : loginBean.getAccount().getId();
    }

    public String getAuth() {
        LoginBean loginBean = getLoginBean();
        return loginBean == null ? null : loginBean.getAuth();
    }

    public boolean isLoggedIn() {
        LoginBean loginBean = getLoginBean();
        // Auth and account must both be present; a stored bean missing either counts as logged
        // out.
        return loginBean != null && loginBean.getAuth() != null && loginBean.getAccount() != null;
    }
}
