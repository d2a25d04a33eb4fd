/*
 * Sets up the text-channel screen of CustomTxtCloneActivity once the IP data arrives, by placing a
 * CloneCustomChannelFragment in fl_content with the response's text code list under p_text_type. A
 * missing payload or id changes nothing. Errors show a toast and pass the code to openPurchase.
 */
package app.generate.custom;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.ui.generate.custom.CloneCustomChannelFragment;
import com.soltevik.bkgc.ui.generate.custom.CustomTxtCloneActivity;
import com.knkelly.suno.R;

import java.util.ArrayList;

import app.util2.ToastUtils;
import network.BaseResponseObserver;

public class TextChannelCallback extends BaseResponseObserver {

    public final CustomTxtCloneActivity activity;

    @Override
    public void handleData(Object obj) {
        IPBean iPBean = (IPBean) ((BaseResponseBean) obj).getData();
        if (iPBean == null || iPBean.getId() == null) {
            return;
        }
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list is passed on as it is, without the size check SelectAudioCallback makes, so
        // null or empty lists also reach the fragment.
        ArrayList<String> textCodeList = iPBean.getTextCodeList();
        CloneCustomChannelFragment cloneCustomChannelFragment = new CloneCustomChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("p_text_type", textCodeList);
        cloneCustomChannelFragment.setArguments(bundle);
        // replace removes whatever fragment was in fl_content before.
        transaction.replace(R.id.fl_content, cloneCustomChannelFragment);
        transaction.commit();
    }

    public TextChannelCallback(CustomTxtCloneActivity customTxtCloneActivity) {
        this.activity = customTxtCloneActivity;
    }

    @Override
    public void handleError(String str, int i) {
        ToastUtils.show(this.activity.getSafeContext(), str);
        this.activity.openPurchase(i, "");
    }
}
