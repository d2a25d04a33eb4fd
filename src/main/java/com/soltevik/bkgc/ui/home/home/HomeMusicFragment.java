/*
 * Shows web content inside a child WebFragment on the music page and handles the title bar's two
 * icons. onCreateView binds five views by hand and throws, naming the first missing one.
 * onViewCreated then places the WebFragment in fl_content and sets the click handlers. A back
 * press only pauses the web page, and every event is ignored.
 */
package com.soltevik.bkgc.ui.home.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.ui.web.WebFragment;
import com.knkelly.suno.R;

import annotation.PageAnnotation;
import app.ui.binding.OptionsBinding;
import app.util.AppUtils;
import config.ConfigRepository;
import event.EventMessage;
import app.home.HomeMusicClickHandler;
import app.home.HomeMusicMineClickHandler;
import app.util2.ClickUtils;

@PageAnnotation
public final class HomeMusicFragment extends BaseFragment {
    public OptionsBinding binding;
    public WebFragment webFragment;
    public final ConfigRepository configRepository = new ConfigRepository();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_music;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id variable tracks the current lookup, so a missing view is reported by its own
        // name. The layout root must be a RelativeLayout.
        View view = inflater.inflate(R.layout.fragment_home_music, container, false);
        int id = R.id.fl_content;
        FrameLayout flContent = AppUtils.findChildViewById(view, R.id.fl_content);
        if (flContent != null) {
            id = R.id.ic_mine;
            ImageView icMine = AppUtils.findChildViewById(view, R.id.ic_mine);
            if (icMine != null) {
                id = R.id.ic_vip_pro;
                ImageView icVipPro = AppUtils.findChildViewById(view, R.id.ic_vip_pro);
                if (icVipPro != null) {
                    id = R.id.rl_title_layout;
                    RelativeLayout rlTitleLayout = AppUtils.findChildViewById(view, R.id.rl_title_layout);
                    if (rlTitleLayout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new OptionsBinding(root, flContent, icMine, icVipPro, rlTitleLayout);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webFragment = WebFragment.newInstance(app.network.ServerSettings.resolve("https://app.example/square"),false,false);
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // replace rather than add, so fl_content holds one WebFragment even when the view is
        // created again. The child fragment manager ties it to this fragment's lifecycle.
        fragmentTransaction.replace(R.id.fl_content, webFragment);
        fragmentTransaction.commit();
        // The casts require these binding fields to hold ImageViews, and each icon gets its
        // handler only when present.
        ImageView badgeView = (ImageView) binding.badgeView;
        if (badgeView != null) {
            ClickUtils.setOnClick(badgeView, new HomeMusicClickHandler(this));
        }
        ImageView iconView = (ImageView) binding.iconView;
        if (iconView != null) {
            ClickUtils.setOnClick(iconView, new HomeMusicMineClickHandler(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses the embedded page rather than navigating it. webFragment stays null until
        // onViewCreated has run, hence the check.
        if (webFragment != null) {
            webFragment.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases configRepository after the superclass step.
        configRepository.cancel();
    }

    /**
     * Every event is ignored on this page.
     */
    @Override
    public void onEvent(EventMessage bean) {
    }
}
