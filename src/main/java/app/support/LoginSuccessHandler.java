/*
 * Handles the account-info response sent after login. When the response carries an AccountBean, a
 * new LoginBean pairs it with the auth already held in UserSession and replaces the stored login
 * bean.
 */
package app.support;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.LoginBean;

import app.core.UserSession;

import network.BaseResponseObserver;

import kotlin.jvm.internal.Intrinsics;

public final class LoginSuccessHandler extends BaseResponseObserver {
    @Override
    public void handleData(Object objectBaseResponseBean) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) objectBaseResponseBean;
        Intrinsics.checkNotNullParameter(baseResponseBean, "objectBaseResponseBean");
        // A response without data leaves the session as the login step saved it.
        if (baseResponseBean.getData() != null) {
            LoginBean loginBean1 = new LoginBean();
            loginBean1.setAuth(UserSession.getInstance().getAuth());
            loginBean1.setAccount((LoginBean.AccountBean) baseResponseBean.getData());
            UserSession.getInstance().saveLoginBean(loginBean1);
        }
    }

    @Override
    public void handleError(String msg, int code) {
        // Errors are dropped silently; the session keeps the account from the login response.
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
