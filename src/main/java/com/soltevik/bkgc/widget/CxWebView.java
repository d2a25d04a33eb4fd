/*
 * Sets up a DWebView subclass for app pages: JavaScript, DOM storage, databases and geolocation
 * are on, there is no cache, text zoom is fixed, the user agent comes from UserAgentUtil, and
 * scroll bars and overscroll are off. Its touch handling decides per gesture whether the parent
 * may intercept. A mostly horizontal move keeps the gesture in the web view until the finger
 * lifts, while vertical moves leave it to the parent.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soltevik.bkgc.widget.dsbridge.DWebView;

import app.util2.UserAgentUtil;

public class CxWebView extends DWebView {

    public float lastTouchX;
    public float lastTouchY;
    public boolean isDragging = false;

    public CxWebView(Context context) {
        super(context);
        //禁止横竖的 scroll bar
        setHorizontalScrollBarEnabled(false);//水平不显示小方块
        setVerticalScrollBarEnabled(false); //垂直不显示小方块

        WebSettings webSettings = getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置web页面的字体大小
        webSettings.setTextZoom(100);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 自定义ua
        webSettings.setUserAgentString(UserAgentUtil.getUserAgent()
                + UserAgentUtil.getAppUserAgentSuffix());
        //mix content
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //media require user gesture
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setGeolocationEnabled(true);
        //支持数据库
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        setDrawingCacheEnabled(true);
        //禁用overscroll 效果
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return super.onTouchEvent(event);

        // Once a horizontal drag has started, every later move keeps the parent out without
        // re-checking direction, so a drag that turns vertical stays with the web view.
        if (isDragging && event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float deltaX = Math.abs(moveX - lastTouchX);
                float deltaY = Math.abs(moveY - lastTouchY);

                // Direction compares the move since the previous event, not since the down: 12 px
                // across against 5 px down counts as horizontal and locks the drag.
                if (deltaX > deltaY) {
                    // 横向滑动 → 禁止父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isDragging = true;
                } else {
                    // 纵向滑动 → 允许父布局拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastTouchX = moveX;
                lastTouchY = moveY;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the disallow flag at the end lets the parent intercept the next gesture
                // normally.
                getParent().requestDisallowInterceptTouchEvent(false);
                isDragging = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Called from the constructor above; an exception whose message reports no installed
        // WebView provider is printed and swallowed, and any other exception is rethrown.
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            // 明确判断错误类型，避免吞掉其他异常
            if (errorMsg != null && errorMsg.contains("Failed to load WebView provider: No WebView installed")) {
                e.printStackTrace();
            } else {
                // 非预期异常，重新抛出（避免掩盖其他问题）
                throw e;
            }
        }
    }
}
