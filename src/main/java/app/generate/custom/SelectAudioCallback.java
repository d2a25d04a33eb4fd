/*
 * Decides which voice-list screen CustomSelectAudioActivity shows once the IP data arrives. The
 * voice code list picks the layout: one code puts a CustomAudioListFragment for that code into
 * fl_content, two or more put in a CustomAudioChannelFragment with the whole list, and none closes
 * the activity. Both fragments receive the activity's selectId as p_select_id. Errors show a toast
 * and pass the code to openPurchase.
 */
package app.generate.custom;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.ui.generate.custom.CustomAudioChannelFragment;
import com.soltevik.bkgc.ui.generate.custom.CustomAudioListFragment;
import com.soltevik.bkgc.ui.generate.custom.CustomSelectAudioActivity;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.Objects;

import app.util2.ToastUtils;
import network.BaseResponseObserver;

public class SelectAudioCallback extends BaseResponseObserver {

    public final CustomSelectAudioActivity activity;

    @Override
    public void handleData(Object obj) {
        IPBean iPBean = (IPBean) ((BaseResponseBean) obj).getData();
        // A missing payload or id leaves the screen unchanged, unlike an empty code list, which
        // finishes the activity.
        if (iPBean == null || iPBean.getId() == null) {
            return;
        }
        CustomSelectAudioActivity customSelectAudioActivity = this.activity;
        ArrayList<String> voiceCodeList = iPBean.getVoiceCodeList();
        // Throws before any fragment work if the activity reference is null.
        Objects.requireNonNull(customSelectAudioActivity);
        if (voiceCodeList != null && voiceCodeList.size() != 0) {
            // A single voice category opens its list directly, several open the channel tabs
            if (voiceCodeList.size() == 1) {
                FragmentManager fragmentManager = customSelectAudioActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // For a list holding only "a", the fragment gets "a" as p_id; a list of "a" and
                // "b" would instead go to the channel fragment under p_type_list.
                String str = voiceCodeList.get(0);
                long j = customSelectAudioActivity.selectId;
                CustomAudioListFragment customAudioListFragment = new CustomAudioListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("p_id", str);
                bundle.putLong("p_select_id", j);
                customAudioListFragment.setArguments(bundle);
                // replace removes any fragment already in fl_content, so a repeated response does
                // not stack fragments.
                transaction.replace(R.id.fl_content, customAudioListFragment);
                // commit() runs the change later on the main thread and throws if called after the
                // activity has saved its state.
                transaction.commit();
                return;
            }
            FragmentManager fragmentManager2 = customSelectAudioActivity.getSupportFragmentManager();
            FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
            long j2 = customSelectAudioActivity.selectId;
            CustomAudioChannelFragment customAudioChannelFragment = new CustomAudioChannelFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putLong("p_select_id", j2);
            bundle2.putStringArrayList("p_type_list", voiceCodeList);
            customAudioChannelFragment.setArguments(bundle2);
            transaction2.replace(R.id.fl_content, customAudioChannelFragment);
            transaction2.commit();
            return;
        }
        // A null or empty list leaves nothing to pick, so the activity closes.
        customSelectAudioActivity.finish();
    }

    public SelectAudioCallback(CustomSelectAudioActivity customSelectAudioActivity) {
        this.activity = customSelectAudioActivity;
    }

    @Override
    public void handleError(String str, int i) {
        ToastUtils.show(this.activity.getSafeContext(), str);
        this.activity.openPurchase(i, "");
    }
}
