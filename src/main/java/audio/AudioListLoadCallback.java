/*
 * Applies one page of voices fetched for an AudioListFragment. With reset, the page replaces the
 * adapter's list; otherwise it is appended. A non-empty page advances the fragment's pageIndex,
 * and whether the page was empty is passed to finishRefreshOrLoad. On error, it shows a toast only
 * when showError is set, ends the refresh or load, and passes the code and humanId to the
 * fragment's error display.
 */
package audio;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.ui.selectaudio.AudioAdapter;
import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;

import app.util.AppUtils;

import app.util2.ToastUtils;

import network.BaseResponseObserver;

import java.util.List;

public class AudioListLoadCallback extends BaseResponseObserver {
    public final boolean showError;
    public final AudioListFragment fragment;
    public final boolean reset;

    public AudioListLoadCallback(AudioListFragment fragment,boolean reset,boolean showError) {
        this.fragment = fragment;
        this.reset = reset;
        this.showError = showError;
    }

    @Override
    public void handleError(String msg, int code) {
       if(showError){
           ToastUtils.show(fragment.getContext(), msg);
       }
        // On error, false is always passed as the second argument, whatever state the list was in.
        AppUtils.finishRefreshOrLoad(fragment.refreshLayout, false);
        fragment.showError(code, "" + fragment.humanId);
    }

    @Override
    public void handleData(Object data) {
        BaseResponseBean<List<VoiceBean>> response = (BaseResponseBean<List<VoiceBean>>) data;
        List<VoiceBean> list = response.getData();
        if(reset){
            AudioAdapter adapter = fragment.adapter;
            // The adapter's list is swapped for the new one and fully redrawn, so rows from
            // earlier pages are dropped.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }else{
            fragment.adapter.addItems(list);
        }
        if (!list.isEmpty()) {
            // The index moves only after data arrives, so an empty page leaves pageIndex where it
            // was.
            fragment.pageIndex++;
        }
        AppUtils.finishRefreshOrLoad(fragment.refreshLayout, list.isEmpty());
    }
}
