/*
 * Handles one poll of a lyrics-generation task for a HomeFragment. On error it shows the message
 * as a toast, clears the fragment's loading flag and state, and reports the error code. On data,
 * it checks the host activity first. Without lyrics, it schedules a PurchaseRetryTask for the same
 * task id on the fragment's handler five seconds later. Polling therefore repeats until lyrics
 * arrive, an error or exception occurs, or the activity finishes.
 */
package app.home;

import android.os.Handler;
import android.view.View;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.home.home.HomeFragment;

import app.ui.binding.HomeFragmentBinding;
import app.util2.ToastUtils;
import network.BaseResponseObserver;
import app.task.PurchaseRetryTask;
import kotlin.jvm.internal.Intrinsics;

public final class LyricsRequestCallback extends BaseResponseObserver {
    public final HomeFragment fragment;
    /**
     * This is the id of the task being polled; it is passed unchanged to each retry, so the next
     * request asks about the same task.
     */
    public final String taskId;

    @Override
    public void handleError(String msg, int n) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ToastUtils.show(App.appContext, msg);
        this.fragment.isLoading = false;
        HomeFragment.updateLoadingState(this.fragment, 0);
        this.fragment.showError(n, "");
    }

    @Override
    public void handleData(Object object) {
        BaseResponseBean bean = (BaseResponseBean)object;
        Intrinsics.checkNotNullParameter(bean, "resultBean");
        this.fragment.getHostActivity();
        // A finishing host activity stops all handling: the UI is not updated and no retry is
        // scheduled, which ends the polling loop.
        if (this.fragment.getHostActivity().isFinishing()) {
            return;
        }
        try {
            if (bean.getData() != null) {
                SunoSyntheticBean data = (SunoSyntheticBean)bean.getData();
                String lyrics;
                if (data != null) {
                    lyrics = data.getLyrics();
                } else {
                    lyrics = null;
                }
                // Null and zero-length lyrics both count as empty; for example, "" keeps polling
                // just as a missing data object does.
                boolean empty = lyrics == null || lyrics.length() == 0;
                // Non-empty lyrics end polling: the text is set, loading is cleared, the clear
                // button is hidden and focus is dropped.
                if (!empty) {
                    SunoSyntheticBean lyricsData = (SunoSyntheticBean)bean.getData();
                    String text;
                    // The lyrics are read again from the response, and the field is set only if
                    // they are still non-null.
                    if (lyricsData != null && (text = lyricsData.getLyrics()) != null) {
                        HomeFragmentBinding binding = this.fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.etLyrics.setText(text);
                    }
                    HomeFragment homeFragment = this.fragment;
                    homeFragment.isLoading = false;
                    HomeFragment.updateLoadingState(homeFragment, 0);
                    HomeFragmentBinding binding = this.fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.clearLayout.setVisibility(View.GONE);
                    binding = this.fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etLyrics.clearFocus();
                    return;
                }
            }
            HomeFragment homeFragment = this.fragment;
            Handler handler = homeFragment.handler;
            // This is reached when data is null or the lyrics are empty; 5000 ms is the wait
            // before the next poll.
            handler.postDelayed(new PurchaseRetryTask(homeFragment, this.taskId), 5000L);
        }
        catch (Throwable throwable) {
            // Any exception here, including a missing binding, stops polling and clears loading
            // without showing an error to the user.
            HomeFragment homeFragment = this.fragment;
            homeFragment.isLoading = false;
            HomeFragment.updateLoadingState(homeFragment, 0);
        }
    }

    public LyricsRequestCallback(HomeFragment homeFragment, String taskId) {
        this.fragment = homeFragment;
        this.taskId = taskId;
    }
}
