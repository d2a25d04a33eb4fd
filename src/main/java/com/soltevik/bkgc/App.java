/*
 * Publishes the application object and its context in static fields for code with no Context of
 * its own, and carries the AppsFlyer conversion listener. That listener only acts on non-organic
 * conversion data that has a media_source, posting it through ApiService.setSource with the
 * schedulers SchedulerTransformer applies. The other callbacks only log.
 */
package com.soltevik.bkgc;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.request.SourceParams;

import java.util.Map;

import app.api.ApiService;
import app.network.ApiClient;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

/**
 * The application class. instance and context are set in onCreate, before any activity starts,
 * and stay set for the life of the process.
 */
public class App extends Application {

    public static App instance;
    public static Context context;
    /**
     * Holds the same object as context, under a second name.
     */
    public static Context appContext;

    /**
     * Passed to AppsFlyerLib.init by SplashActivity. A non-organic install reports its media
     * source to the backend (setSource), which hands it back as AccountBean.source; an organic
     * install sends nothing, so its source stays empty.
     */
    public AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> data) {
            Log.d("AppsFlyer", "conversion data: " + data);
            // Checks for null first and compares with the constant on the left, so a missing
            // af_status, or any value other than Non-organic such as Organic, returns without a
            // request.
            if (data == null || !"Non-organic".equals(data.get("af_status"))) {
                return;
            }
            // A non-organic conversion without media_source also sends nothing; a value of any
            // other type is sent through toString.
            Object mediaSource = data.get("media_source");
            if (mediaSource == null) {
                return;
            }
            SourceParams params = new SourceParams();
            params.setSource(mediaSource.toString());
            // Each conversion builds a fresh ApiService from the shared ApiClient; handleData is
            // empty, so a successful request has no local effect.
            ApiClient.getInstance().create(ApiService.class).setSource(params)
                    .compose(new SchedulerTransformer())
                    .subscribe(new BaseResponseObserver<Object>() {
                        @Override
                        public void handleData(BaseResponseBean<Object> response) {
                        }

                        @Override
                        public void handleError(String errorMsg, int code) {
                            Log.d("AppsFlyer", "setSource failed: " + code + " " + errorMsg);
                        }
                    });
        }

        @Override
        public void onConversionDataFail(String error) {
            Log.d("AppsFlyer", "conversion data failed: " + error);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> data) {
            Log.d("AppsFlyer", "app open attribution: " + data);
        }

        @Override
        public void onAttributionFailure(String error) {
            Log.d("AppsFlyer", "attribution failed: " + error);
        }
    };

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment.
        instance = this;
        context = getApplicationContext();
        appContext = context;
    }
}
