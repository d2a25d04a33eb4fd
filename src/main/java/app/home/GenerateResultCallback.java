/*
 * Handles a reply whose data is a SunoSyntheticBean and chains the next request from it. On
 * success it clears the lyrics, style and title inputs and the fragment's draftId. If the reply
 * carries an id, it starts startSunoTask with an OpenGeneratingCallback; with no id it dismisses
 * the loading dialog. On error it dismisses the loading dialog and reports the code.
 */
package app.home;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.home.home.HomeFragment;

import app.api.ApiRepository;
import app.util2.ToastUtils;
import app.ui.binding.HomeFragmentBinding;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.LoadingDialog;

public final  class GenerateResultCallback   extends BaseResponseObserver {
    public final HomeFragment   fragment;

    public GenerateResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void handleError(String  str, int i) {
        Intrinsics.checkNotNullParameter(str, "msg");
        LoadingDialog.dismissCurrent();
        // Codes 22 and 24 skip the toast, but showError still receives every code, those two
        // included.
        if (!(i == 22 || i == 24)) {
            ToastUtils.show(this.fragment.requireContext(), str);
        }
        this.fragment.showError(i, "");
    }

    @Override
    public void handleData( Object t) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) t;
        Intrinsics.checkNotNullParameter(baseResponseBean, "objectBaseResponseBean");
        SunoSyntheticBean sunoSyntheticBean = (SunoSyntheticBean) baseResponseBean.getData();
        // Each nested check reads binding again. A null at any level throws
        // UninitializedPropertyAccessException, possibly after some inputs were already cleared.
        HomeFragmentBinding homeFragmentBinding = this.fragment.binding;
        Long  l = null;
        if (homeFragmentBinding != null) {
            homeFragmentBinding.lyricsInput.setText("");
            HomeFragmentBinding homeFragmentBinding2 = this.fragment.binding;
            if (homeFragmentBinding2 != null) {
                homeFragmentBinding2.styleInput.setText("");
                HomeFragmentBinding homeFragmentBinding3 = this.fragment.binding;
                if (homeFragmentBinding3 != null) {
                    homeFragmentBinding3.titleInput.setText("");
                    // Inputs and draftId are cleared on every successful reply, including
                    // one without an id.
                    this.fragment.draftId = null;
                    if (sunoSyntheticBean != null) {
                        l = sunoSyntheticBean.getId();
                    }
                    // The loading dialog stays open on this path; OpenGeneratingCallback dismisses
                    // it when startSunoTask replies.
                    if (l != null) {
                        Long     l2 = sunoSyntheticBean.getId();
                        ApiRepository apiRepository = this.fragment.apiRepository;
                        final OpenGeneratingCallback   openGeneratingCallback = new OpenGeneratingCallback(this.fragment);
                        apiRepository.service.startSunoTask(l2).compose(new SchedulerTransformer()).subscribe(openGeneratingCallback);
                        apiRepository.addObserver(openGeneratingCallback);
                        return;
                    }
                    LoadingDialog.dismissCurrent();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

}
