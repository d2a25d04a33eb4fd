/*
 * Sets up the main screen's pager, its three tabs and its reactions to app-wide events. onCreate
 * passes any launch URI to CommonUtils, reports the signed-in account id to AppsFlyer, and starts
 * config loading. It then fills tabs before setting HomePagerAdapter, because the adapter reads
 * that list. The tab listener, the page listener and a posted runnable each get this activity.
 * onEvent either shows the first page or opens the package installer for a downloaded file.
 */
package com.soltevik.bkgc.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerLib;
import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.home.home.HomeMusicFragment;
import com.soltevik.bkgc.ui.home.work.WorkChannelFragment;
import com.soltevik.bkgc.widget.CustomTabView;
import com.soltevik.bkgc.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import annotation.PageAnnotation;
import app.ui.base.BaseActivity;
import app.clone.ui.CallbackDispatcher;
import app.utils.CommonUtils;
import androidx.core.content.FileProvider;
import config.ConfigKey;
import config.ConfigRepository;
import app.core.UserSession;
import event.EventMessage;
import listener.PageChangeListener;
import listener.TabSelectListener;
import app.support.InstallerDispatchFunction;
import app.task.ActionRunnable;
import app.util2.AppInfo;

/**
 * Hosts the three main tabs in a view pager. The order of tabs fixes the page indices, and
 * onEvent relies on index 0 being the Home page.
 */
@PageAnnotation
public class HomeActivity  extends BaseActivity {
    public CustomViewPager viewPager;

    public Boolean showBack =true;

    public Boolean firstResume = true;

    public ConfigRepository configRepository;

    public Boolean needRefresh =true;
    /**
     * Starting an activity from a context that is not an Activity, such as an application context,
     * requires FLAG_ACTIVITY_NEW_TASK. A null context makes the call do nothing. A non-null uri
     * becomes the intent data, which onCreate later hands to CommonUtils.handleUri.
     */
    public static void launch(Context context, Uri uri) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isUploadClone() {
        return false;
    }

    /**
     * Built in onCreate and read by HomePagerAdapter, so list order is page order and index 0
     * holds the HomeFragment.
     */
    public List<TabInfo> tabs;

    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        configRepository = new ConfigRepository();
        Uri dataUri = getIntent().getData();
        if (dataUri != null) {
            CommonUtils.handleUri(this, dataUri);
        }
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        if (UserSession.getInstance().isLoggedIn()) {
            AppsFlyerLib.getInstance().setCustomerIdAndLogSession(UserSession.getInstance().getAccountId(),this);
        }
        configRepository.loadIfMissing(ConfigKey.UPDATE_AUTO, new CallbackDispatcher(this));
        // This uses a separate, new repository, not configRepository.
        new ConfigRepository().fetchAll(InstallerDispatchFunction.DEFAULT);
        // The list must be complete before the adapter is set below, since the adapter's getCount
        // and getItem read it.
        tabs = new ArrayList<>();
        tabs.add(new TabInfo(R.mipmap.ic_home_s , R.mipmap.ic_home_n,"Home", new HomeFragment()));
        tabs.add(new TabInfo(R.mipmap.ic_music_s , R.mipmap.ic_music_n,"music", new HomeMusicFragment()));
        tabs.add (new TabInfo(R.mipmap.ic_works_s, R.mipmap.ic_works_n,"Creations", new WorkChannelFragment()));
        viewPager.setAdapter(new HomePagerAdapter(this,getSupportFragmentManager()));
        final int tabSize = tabs.size();
        for (int i = 0; i < tabSize; i++) {
            TabLayout.Tab tabItem = tabLayout.newTab();
            CustomTabView tabView = new CustomTabView(this);
            tabItem.setCustomView(tabView);
            // Both icon ids are stored on the tab view, and only the starting image is chosen
            // here.
            int iconOn = tabs.get(i).selectedIcon;
            int iconOff = tabs.get(i).normalIcon;
            String tabTitle = tabs.get(i).title;
            tabView.selectedIcon = iconOn;
            tabView.normalIcon = iconOff;
            ImageView iconView = tabView.iconView;
            // unselected tabs show the normal icon
            if (!tabView.isSelected()) {
                iconOn = iconOff;
            }
            iconView.setImageResource(iconOn);
            // the first tab added becomes the selected one
            tabLayout.addTab(tabItem, tabLayout.getTabCount() == 0);
        }
        // register the tab selection listener only once
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        // Posting runs ActionRunnable on the main thread only after onCreate has returned.
        tabLayout.post(new ActionRunnable(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onEvent(EventMessage message) {
        // Codes 6 and 18 show page 0, which is the Home tab from the list built in onCreate. Code
        // 7 needs a String file path in data and does nothing otherwise.
        switch (message.code) {
            case 6:
            case 18:
                //跳转到主页
                viewPager.setCurrentItem(0);
                break;
            case 7:
                Object installPathObj = message.data;
                if (installPathObj instanceof String) {
                    String savePath = (String) installPathObj;
                    File installFile = new File(savePath);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    Uri fileUri;
                    // 根据 Android 版本生成 Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // 使用 FileProvider 获取 Uri
                        fileUri = FileProvider.getUriForFile(this, AppInfo.getFileProviderAuthority(this), installFile);
                    } else {
                        fileUri = Uri.fromFile(installFile);
                    }
                    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                    startActivity(installIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Holds one tab's selected and normal icon resources, its title and its page fragment. Each
     * fragment is created once in onCreate and returned by the adapter for that position.
     */
    public static class TabInfo {
        public TabInfo(int selectedIcon,int normalIcon, String title, BaseFragment fragment) {
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
            this.title = title;
            this.fragment = fragment;
        }

        public int selectedIcon;

        public int normalIcon;

        public String title;

        public BaseFragment fragment;
    }
}
