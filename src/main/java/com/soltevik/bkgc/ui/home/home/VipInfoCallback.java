/*
 * Saves the VIPInfo from a successful response into the shared UserSession and ignores errors. The
 * data must be a BaseResponseBean holding VIPInfo or the casts throw.
 */
package com.soltevik.bkgc.ui.home.home;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;

import app.core.UserSession;
import network.BaseResponseObserver;

public final class VipInfoCallback extends BaseResponseObserver {
    @Override
    public void handleData(Object data) {
        BaseResponseBean response = (BaseResponseBean) data;
        VIPInfo vipInfo = (VIPInfo) response.getData();
        UserSession.getInstance().saveVipInfo(vipInfo);
    }

    @Override
    public void handleError(String msg, int errorCode) {
    }
}
