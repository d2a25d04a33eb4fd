/*
 * Lists the voices for one person id in an AudioAdapter, fetching them once when the view is
 * created, with pull-to-refresh and load-more both switched off. The arguments supply the person
 * id, a human id and the voice id to show as selected. Playback on the shared MusicPlayer is
 * stopped when the fragment pauses, is destroyed or stops being visible, and the adapter's pause
 * row is cleared with it so icons and player agree.
 */
package com.soltevik.bkgc.ui.selectaudio;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.AudioCompletionListener;
import audio.AudioListLoadCallback;
import audio.AudioRefreshListener;
import app.util2.RecyclerAnimUtil;
import app.core.MusicPlayer;
import app.support.InstallerDispatchFunction;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AudioListFragment extends BaseFragment {

  public SmartRefreshLayout refreshLayout;
  public AudioAdapter adapter;

  /**
   * Reset to 1 before the first fetch; fetchVoices itself is given no page number here.
   */
  public int pageIndex = 1;
  public String personId;
  public int humanId;
  public long selectedId = -1;
  public static final int ZERO_CODE = 0;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_audio_list;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout = view.findViewById(R.id.refreshlayout);

    RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new AudioAdapter();
    recyclerview.setAdapter(adapter);
    int spacing = AppUtils.dpToPx(getContext(), 15f);
    recyclerview.addItemDecoration(new GridSpacingItemDecoration(ZERO_CODE, spacing));
    RecyclerAnimUtil.disableItemAnimations(recyclerview);

    // Without arguments personId stays null and selectedId stays -1, so no row gets the selected
    // background.
    Bundle bundle = getArguments();
    if (bundle != null) {
      personId = bundle.getString("p_id", "");
      humanId = bundle.getInt("p_human_id");
      // Missing keys fall back to "" for the person id and -1 for the selected voice.
      selectedId = bundle.getLong("p_select_id", -1L);
    }

    pageIndex = 1;
    // The request starts before the refresh listener and the adapter listeners are set below.
    apiRepository.fetchVoices(personId, new AudioListLoadCallback(this, true, false));

    refreshLayout.setOnRefreshLoadMoreListener(new AudioRefreshListener(this));
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(false);

    // Copied into the adapter and redrawn so each row compares its voice id against it.
    adapter.selectedId = selectedId;
    adapter.notifyDataSetChanged();
    adapter.listener = InstallerDispatchFunction.AUDIO_ITEM_LISTENER;
    adapter.itemClickListener = new AudioCompletionListener(this, ZERO_CODE);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      // When the fragment is no longer visible, clear the row showing the pause icon and stop
      // playback, so the icon and the player agree.
      if (adapter != null && adapter.selectedPosition >= 0) {
        adapter.setSelectedPosition(-1);
        MusicPlayer.InstanceHolder.INSTANCE.stop();
      }
    }
  }

  /**
   * Stops the player even when no row shows the pause icon.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    MusicPlayer.InstanceHolder.INSTANCE.stop();
  }

  /**
   * Unlike setUserVisibleHint, this clears the pause row unconditionally and reads adapter without
   * a null check, so it depends on onViewCreated having run.
   */
  @Override
  public void onPause() {
    super.onPause();
    MusicPlayer.InstanceHolder.INSTANCE.stop();
    adapter.setSelectedPosition(-1);
  }
}
