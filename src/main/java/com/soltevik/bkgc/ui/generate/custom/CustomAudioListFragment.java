/*
 * Lists the voices of one category in a RecyclerView and controls playback through the shared
 * MusicPlayer instance. onViewCreated reads "p_id" and "p_select_id" and requests the voices once
 * through apiRepository, using an AudioListCallback bound to this fragment. It then hands the
 * selected id and two listeners to the AudioListAdapter. Losing visibility, pausing or being
 * destroyed stops playback, and the first two also clear the adapter's selection.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import audio.AudioListAdapter;

import app.core.MusicPlayer;
import app.generate.custom.AudioListCallback;
import app.generate.custom.AudioListCompletionListener;
import app.generate.custom.AudioListRefreshListener;
import app.support.DispatchFunction;
import app.util.AppUtils;
import app.util2.RecyclerAnimUtil;
import app.widget.GridSpacingItemDecoration;

public class CustomAudioListFragment extends BaseFragment {
    // Data
    public String categoryId;      // typeId
    public int page = 1;
    public AudioListAdapter adapter;
    /**
     * -1 means no preselected voice, and the value is copied into adapter.selectedId right after
     * the request is started.
     */
    public long selectId = -1;

    // View
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 刷新控件
        refreshLayout = view.findViewById(R.id.refreshlayout);
        // adapter
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new AudioListAdapter());
        // spacing
        int topPx = AppUtils.dpToPx(getContext(), 15);
        // INITIAL_SPACING is 0, so only the 15dp vertical gap is applied.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(INITIAL_SPACING, topPx));
        // item animator
        RecyclerAnimUtil.disableItemAnimations(recyclerView);
        // cid
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getString("p_id", "");
            selectId = args.getLong("p_select_id", -1);
        }
        // Reset to 1 on every view creation, although the fetchVoices call itself takes no page.
        page = 1;
        apiRepository.fetchVoices(categoryId, new AudioListCallback(this, true, false));
        // selectedID
        adapter.selectedId = selectId;
        adapter.notifyDataSetChanged();
        // Listener
        refreshLayout.setOnRefreshLoadMoreListener(new AudioListRefreshListener(this));
        refreshLayout.setEnableLoadMore(false);
        // Both gestures are switched off, so pulling or loading more does not trigger the
        // AudioListRefreshListener attached above.
        refreshLayout.setEnableRefresh(false);
        adapter.listener = DispatchFunction.POST_VOICE;
        adapter.selectListener = new AudioListCompletionListener(this, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter is null until onViewCreated runs, and this hint can arrive earlier, so it is
        // checked first. Playback is stopped only when a row is selected.
        if (!isVisibleToUser && adapter != null) {
            if (adapter.selectedPosition >= 0) {
                adapter.setSelected(-1);
                MusicPlayer.InstanceHolder.INSTANCE.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicPlayer.InstanceHolder.INSTANCE.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicPlayer.InstanceHolder.INSTANCE.stop();
        adapter.setSelected(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_list;
    }

    public static final int INITIAL_SPACING = 0;
}
