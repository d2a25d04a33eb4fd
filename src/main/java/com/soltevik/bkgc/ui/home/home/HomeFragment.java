/*
 * Runs the song-creation screen: binds its views by hand, connects click, text and touch handlers
 * in separate classes, and keeps VIP data current. onCreateView must succeed before onViewCreated,
 * which reads every view through binding. VIP info is fetched on each resume and on events 1, 2
 * and 10, and VipInfoCallback stores the result. Event 18 fills the form and records a draft id.
 * The static helpers updateLoadingState and requestLyrics take the fragment as an argument rather
 * than using this.
 */
package com.soltevik.bkgc.ui.home.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.widget.ZmotionTextView;
import com.knkelly.suno.R;

import annotation.PageAnnotation;
import app.api.ApiRepository;
import app.ui.binding.HomeFragmentBinding;
import app.utils.CommonUtils;
import app.util.AppUtils;
import config.ConfigKey;
import config.ConfigRepository;
import app.core.UserSession;
import event.EventMessage;
import app.home.CreditsClickHandler;
import app.home.GenerateClickHandler;
import app.home.HomeFragmentCallback;
import app.home.LyricsRequestCallback;
import app.home.LyricsTextWatcher;
import app.home.LyricsTouchListener;
import app.home.MineClickHandler;
import app.home.SubscribeClickHandler;
import network.SchedulerTransformer;
import app.util2.AppInfo;
import app.util2.ClickUtils;

@PageAnnotation
public final class HomeFragment extends BaseFragment {
    public final ConfigRepository configRepository = new ConfigRepository();

    /**
     * Status value that updateLoadingState treats as loading; 0 is its idle status.
     */
    public final int loadingState = 1;

    /**
     * Set from the id in an event 18 payload; stays null until such an event arrives.
     */
    public Long draftId;

    public int credit =1;

    public HomeFragmentBinding binding;
    public boolean isLoading = false;

    public Handler handler = new Handler(Looper.getMainLooper());

    public static final int DEFAULT = 0;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Before each lookup the id variable is set to that view's id, so a missing view is
        // reported by its own name. For example, if et_style is absent, id stays R.id.et_style and
        // no further lookups run.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int id = R.id.et_lyrics;
        EditText etLyrics = AppUtils.findChildViewById(view, R.id.et_lyrics);
        if (etLyrics != null) {
            id = R.id.et_style;
            EditText etStyle = AppUtils.findChildViewById(view, R.id.et_style);
            if (etStyle != null) {
                id = R.id.et_tittle;
                EditText etTittle = AppUtils.findChildViewById(view, R.id.et_tittle);
                if (etTittle != null) {
                    id = R.id.frame_bg;
                    FrameLayout frameBg = AppUtils.findChildViewById(view, R.id.frame_bg);
                    if (frameBg != null) {
                        id = R.id.ic_mine;
                        ImageView icMine = AppUtils.findChildViewById(view, R.id.ic_mine);
                        if (icMine != null) {
                            id = R.id.ic_vip_pro;
                            ImageView icVipPro = AppUtils.findChildViewById(view, R.id.ic_vip_pro);
                            if (icVipPro != null) {
                                id = R.id.iv_loading;
                                ImageView ivLoading = AppUtils.findChildViewById(view, R.id.iv_loading);
                                if (ivLoading != null) {
                                    id = R.id.nsv_layout;
                                    NestedScrollView nsvLayout = AppUtils.findChildViewById(view,
                                            R.id.nsv_layout);
                                    if (nsvLayout != null) {
                                        id = R.id.rl_title_layout;
                                        RelativeLayout rlTitleLayout = AppUtils.findChildViewById(view,
                                                R.id.rl_title_layout);
                                        if (rlTitleLayout != null) {
                                            id = R.id.tv_create;
                                            ZmotionTextView tvCreate = AppUtils.findChildViewById(view,
                                                    R.id.tv_create);
                                            if (tvCreate != null) {
                                                id = R.id.tv_listen;
                                                ZmotionTextView tvListen = AppUtils.findChildViewById(view,
                                                        R.id.tv_listen);
                                                if (tvListen != null) {
                                                    // The layout root must be a RelativeLayout or this
                                                    // cast throws.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new HomeFragmentBinding(root, etLyrics, etStyle, etTittle,
                                                            frameBg, icMine, icVipPro, ivLoading, nsvLayout, rlTitleLayout,
                                                            tvCreate, tvListen);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds the first view that was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configRepository.loadIfMissing(ConfigKey.ZMOTION_CONFIG, new HomeFragmentCallback(this, 0));
        ZmotionTextView tvCreate = binding.tvCreate;
        ClickUtils.setOnClick(tvCreate, new CreditsClickHandler(this));
        ImageView icVipPro = binding.icVipPro;
        if (icVipPro != null) {
            ClickUtils.setOnClick(icVipPro, new SubscribeClickHandler(this));
        }
        ImageView icMine = binding.icMine;
        if (icMine != null) {
            ClickUtils.setOnClick(icMine, new MineClickHandler(this));
        }
        final TextView etLyrics = binding.etLyrics;
        // The lyrics field gets both a text watcher and a touch listener, and each receives this
        // fragment.
        etLyrics.addTextChangedListener(new LyricsTextWatcher(this));
        etLyrics.setOnTouchListener(new LyricsTouchListener(this));
        FrameLayout frameBg = binding.frameBg;
        ClickUtils.setOnClick(frameBg, new GenerateClickHandler(this));
    }

    @Override
    public void onEvent(EventMessage bean) {
        // Codes 1, 2 and 10 share the VIP refresh. For 18, any non-null data must be a
        // SunoSyntheticBean or the cast throws. Its lyrics, style and title overwrite the three
        // inputs, and its id becomes draftId. HomeActivity also handles code 18, by showing page
        // 0, where this fragment sits.
        switch (bean.code) {
            case 2:
            case 1:
            case 10:
                refreshVipInfo();
                break;
            case 18:
                Object data = bean.data;
                if (data != null){
                    SunoSyntheticBean sunoSyntheticBean = (SunoSyntheticBean) data;
                    binding.etLyrics.setText(sunoSyntheticBean.getLyrics());
                    binding.etStyle.setText(sunoSyntheticBean.getStyle());
                    binding.etTittle.setText(sunoSyntheticBean.getTitle());
                    draftId = sunoSyntheticBean.getId();
                }
                  break;
            default: break;
        }
    }

    /**
     * Status 0 restores the listen label and stops the spinner, and INVISIBLE keeps the spinner's
     * space. Status 1 (loadingState) removes the label with GONE and starts a rotation built with
     * the argument 2000. Any other status changes nothing. The binding must already be set.
     */
    public static final void updateLoadingState(HomeFragment fragment, int status) {
        if (status == 0) {
            fragment.binding.tvListen.setVisibility(View.VISIBLE);
            fragment.binding.ivLoading.clearAnimation();
            fragment.binding.ivLoading.setVisibility(View.INVISIBLE);
        } else if (status == fragment.loadingState) {
            fragment.binding.tvListen.setVisibility(View.GONE);
            fragment.binding.ivLoading.setVisibility(View.VISIBLE);
            fragment.binding.ivLoading.startAnimation(CommonUtils.createRotateAnimation(2000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases configRepository after the superclass step.
        configRepository.cancel();
    }

    /**
     * Sends prompt to queryLyrics and applies SchedulerTransformer. The reply goes to a
     * LyricsRequestCallback built with the same fragment and prompt.
     */
    public static final void requestLyrics(HomeFragment fragment, String prompt) {
        ApiRepository apiRepository = fragment.apiRepository;
        LyricsRequestCallback callback = new LyricsRequestCallback(fragment, prompt);
        apiRepository.service.queryLyrics(prompt).compose(new SchedulerTransformer()).subscribe(callback);
        // keep the request so it can be cancelled later
        apiRepository.addObserver(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipInfo();
    }

    /**
     * Does nothing while logged out. Otherwise asks for VIP info for the channel read from the
     * host activity, and requireActivity throws if the fragment is detached. VipInfoCallback
     * receives the reply and saves it into UserSession.
     */
    public final void refreshVipInfo() {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        apiRepository.fetchVipInfo(AppInfo.getProChannel(requireActivity()),new VipInfoCallback());
    }
}
