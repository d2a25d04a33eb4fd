/*
 * Handles the response to a request made by SelectAudioActivity. On success, it builds a new
 * AudioListFragment whose arguments carry the activity's voiceCode, sourceId and selectedId, and
 * puts it into fl_content. On error, it shows the message as a toast and calls openPurchase with
 * the error code and the sourceId as a string.
 */
package audio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util2.ToastUtils;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;
import com.soltevik.bkgc.ui.selectaudio.SelectAudioActivity;
import com.knkelly.suno.R;

import network.BaseResponseObserver;

import java.util.ArrayList;

public class SelectAudioCallback extends BaseResponseObserver {
    public final SelectAudioActivity activity;

    public SelectAudioCallback(SelectAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(String msg, int code) {
        ToastUtils.show(activity.getSafeContext(), msg);
        activity.openPurchase(code, "" + activity.sourceId);
    }

    /** Shows an AudioListFragment for the activity's ids in fl_content. */
    @Override
    public void handleData(Object data) {
        BaseResponseBean response = (BaseResponseBean) data;
        SelectAudioActivity activity = this.activity;
        if (response != null) {
            ArrayList voices = (ArrayList) response.getData();
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // sourceId goes into the bundle as p_human_id, and voiceCode as p_id.
        int humanId = activity.sourceId;
        String personId = activity.voiceCode;
        long selectedId = activity.selectedId;
        // A fresh fragment is built on every success, so its state starts from these arguments
        // rather than from any earlier list.
        Fragment fragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("p_id", personId);
        bundle.putInt("p_human_id", humanId);
        bundle.putLong("p_select_id", selectedId);
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_content, so a second successful response
        // swaps the list instead of stacking another one on top.
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }
}
