/*
 * Maps in-app route paths to the activities that open them. Each route also carries a flag that
 * tells whether it needs the user signed in. Routes declared with two constructor arguments never
 * require sign-in, and only CUSTOM_PHOTO passes true. The getters expose the path, the target
 * activity class and the flag.
 */
package com.soltevik.bkgc.util.bkgc;

import android.app.Activity;

import com.soltevik.bkgc.ui.web.WebActivity;

public enum Route {
    WEB("/kt/web", WebActivity.class),
    MUSIC_FIGURE("/kt/musicFigure", com.soltevik.bkgc.ui.selectmusicfigure.SelectMusicFigureActivity.class),
    SELECT_FIGURE("/kt/selectFigure", com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity.class),
    CUSTOM_PHOTO("/kt/customPhoto", com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity.class, true),
    VIDEO_DETAIL("/kt/videoDetail", com.soltevik.bkgc.ui.video.VideoDetailActivity.class),
    HOT_DETAIL("/kt/hotDetail", com.soltevik.bkgc.ui.hot.HotDetailActivity.class),
    ;

    public static final String PREFIX = "zmotion://";

    public static final String ROUTE_CHECK_LOGIN = "checkLogin";
    private final String path;
    private final Class<? extends Activity> clazz;
    private final boolean checkLogin;

    /**
     * The two-argument form sets checkLogin to false.
     */
    Route(String path, Class<? extends Activity> clazz) {
        this.path = path;
        this.clazz = clazz;
        this.checkLogin = false;
    }

    Route(String path, Class<? extends Activity> clazz, boolean checkLogin) {
        this.path = path;
        this.clazz = clazz;
        this.checkLogin = checkLogin;
    }

    public Class<? extends Activity> getClazz() {
        return clazz;
    }

    public String getPath() {
        return path;
    }

    public boolean isCheckLogin() {
        return checkLogin;
    }
}
