/*
 * Handles a tap on the generate button. It requires login, ignores taps while a request is already
 * running, copies the non-empty lyrics, style and title inputs into a submit parameter object, and
 * sends it with genLyrics. The fragment's isLoading flag and loading state are set before the
 * request and reset to 0 on an error or on a reply with no id. A reply with an id schedules a
 * PurchaseRetryTask five seconds later with that id, and isLoading stays true in this class.
 */
package app.home;

import android.view.View;

import app.api.ApiRepository;
import app.core.UserSession;
import app.util2.ToastUtils;
import app.ui.binding.HomeFragmentBinding;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.request.SunoGenerateSubmitParams;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import kotlin.jvm.internal.Intrinsics;
import app.task.PurchaseRetryTask;

public final  class GenerateClickHandler  extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public GenerateClickHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(this.fragment.requireActivity(), 2);
        } else if (!this.fragment.isLoading) {
            final SunoGenerateSubmitParams sunoGenerateSubmitParams = new SunoGenerateSubmitParams();
            HomeFragmentBinding homeFragmentBinding = this.fragment.binding;
            if (homeFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String lyrics = homeFragmentBinding.lyricsInput.getText().toString();
            // true ^ x is the same as !x, so each field is copied only when non-empty. An empty
            // field stays unset on the params object and does not block the request, unlike the
            // credits flow.
            if (true
                    ^ (lyrics == null || lyrics.length() == 0)) {
                HomeFragmentBinding homeFragmentBinding2 = this.fragment.binding;
                if (homeFragmentBinding2 != null) {
                    // The binding is read again here, so a binding cleared between the two reads
                    // still throws UninitializedPropertyAccessException.
                    sunoGenerateSubmitParams.setLyrics(homeFragmentBinding2.lyricsInput.getText().toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            HomeFragmentBinding homeFragmentBinding3 = this.fragment.binding;
            if (homeFragmentBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String style = homeFragmentBinding3.styleInput.getText().toString();
            if (true
                    ^ (style == null || style.length() == 0)) {
                HomeFragmentBinding homeFragmentBinding4 = this.fragment.binding;
                if (homeFragmentBinding4 != null) {
                    sunoGenerateSubmitParams.setStyle(homeFragmentBinding4.styleInput.getText().toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            HomeFragmentBinding homeFragmentBinding5 = this.fragment.binding;
            if (homeFragmentBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String title = homeFragmentBinding5.titleInput.getText().toString();
            if (true
                    ^ (title == null || title.length() == 0)) {
                HomeFragmentBinding homeFragmentBinding6 = this.fragment.binding;
                if (homeFragmentBinding6 != null) {
                    sunoGenerateSubmitParams.setTitle(homeFragmentBinding6.titleInput.getText().toString());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            final HomeFragment   homeFragment = this.fragment;
            // The flag and loading state are set before subscribing, so any tap during the request
            // hits the isLoading guard.
            homeFragment.isLoading = true;
            HomeFragment.updateLoadingState(homeFragment, homeFragment.loadingState);

            ApiRepository apiRepository = this.fragment.apiRepository;
            BaseResponseObserver callback = new BaseResponseObserver() {

                    @Override
                    public void handleError(String msg, int code) {
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        // The error toast uses the application instance, so it does not need the
                        // fragment to be attached. After it, the loading state is cleared and
                        // showError receives the code.
                        ToastUtils.show(App.instance, msg);
                        homeFragment.isLoading = false;
                        HomeFragment.updateLoadingState(homeFragment, 0);
                        homeFragment.showError(code, "");
                    }

                    @Override
                    public void handleData(Object obj) {
                        BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
                        Intrinsics.checkNotNullParameter(baseResponseBean, "resultBean");
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the reply arrives.
                        homeFragment.requireActivity();
                        if (!homeFragment.requireActivity().isFinishing()) {
                            // The id is wrapped in a Ref.ObjectRef, so the delayed task receives
                            // the same mutable holder this callback filled.
                            final Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
                            // The data is cast to String, so a reply whose data is another type
                            // throws ClassCastException here.
                            String str = baseResponseBean.getData() == null ? null : (String) baseResponseBean.getData();
                            objectRef.element = str;
                            if (!(str == null || str.length() == 0)) {
                                // The task runs on the fragment's handler after 5000 ms. Returning
                                // here skips the reset below, so isLoading stays true.
                                homeFragment.handler.postDelayed(new PurchaseRetryTask(homeFragment, objectRef), 5000L);
                                return;
                            }
                            homeFragment.isLoading = false;
                            HomeFragment.updateLoadingState(homeFragment, 0);
                        }
                    }
                };
            apiRepository.service.genLyrics(sunoGenerateSubmitParams).compose(new SchedulerTransformer()).subscribe(callback);
            // The same callback is subscribed to the request and also registered with the
            // repository through addObserver.
            apiRepository.addObserver(callback);

        }

    }
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

}
