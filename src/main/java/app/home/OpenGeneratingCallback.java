/*
 * Handles the reply to startSunoTask and closes the loading dialog on both success and error. A
 * reply whose data carries an id opens GeneratingActivity with that id. An error shows a toast
 * unless its code is 22 or 24, and always calls showError.
 */
package app.home;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.home.home.HomeFragment;

import app.util2.ToastUtils;
import network.BaseResponseObserver;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.LoadingDialog;

public final class  OpenGeneratingCallback   extends BaseResponseObserver {
    public final HomeFragment   fragment;

    public OpenGeneratingCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void handleError(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "msg");
        LoadingDialog.dismissCurrent();
        if (!(i == 22 || i == 24)) {
            ToastUtils.show(this.fragment.requireContext(), str);
        }
        this.fragment.showError(i, "");
    }

    @Override
    public void handleData( Object t) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) t;
        Intrinsics.checkNotNullParameter(baseResponseBean, "objectBaseResponseBean");
        LoadingDialog.dismissCurrent();
        SunoSyntheticBean sunoSyntheticBean = (SunoSyntheticBean) baseResponseBean.getData();
        // A null bean or a null id ends here with no message, after the dialog is already
        // dismissed.
        if ((sunoSyntheticBean == null ? null : sunoSyntheticBean.getId()) != null) {
            GeneratingActivity.start(this.fragment.requireActivity(), sunoSyntheticBean.getId());
        }
    }
}
