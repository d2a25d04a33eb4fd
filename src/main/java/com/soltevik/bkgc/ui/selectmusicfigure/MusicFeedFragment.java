package com.soltevik.bkgc.ui.selectmusicfigure;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiRepository;
import app.widget.GridSpacingItemDecoration;
import app.figure.FigureClickListener;
import app.figure.FigureListAdapter;
import app.util.AppUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two-column grid of figures for one "p_id" and "p_sex" pair taken from the arguments.
 */
public class MusicFeedFragment extends BaseFragment {

    public static final int INITIAL_PAGE = 0;

    public SmartRefreshLayout refreshLayout;
    public FigureListAdapter adapter;
    /**
     * Pages are one-based: a refresh resets this to INITIAL_PAGE + 1, which is 1.
     */
    public int pageIndex = 1;

    public int sex;
    public int figureId;

    public boolean isLoading = false;
    public boolean loadedAll;

    public SelectFigureDialog figureDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            this.figureId = getArguments().getInt("p_id");
            this.sex = getArguments().getInt("p_sex");
        }

        refreshLayout = view.findViewById(R.id.refreshlayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FigureListAdapter();
        recyclerView.setAdapter(adapter);
        int dp15 = AppUtils.dpToPx(getContext(), 15);
        int dp7_5 = AppUtils.dpToPx(getContext(), 7.5f);
        // Spacing of 7.5dp and 15dp; on a screen with density 3.0 that is roughly 22 and 45 px.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(dp7_5, dp15));

        loadData(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new FigureClickListener(this, 0));
        adapter.listener = new FigureClickListener(this, 1);
    }

    public final void loadData(final boolean refresh) {
        // The reset runs before the isLoading check, so a refresh asked for during a running load
        // still rewinds pageIndex even though it returns without loading.
        if (refresh) {
            pageIndex = INITIAL_PAGE + 1;
        }
        // Overlapping requests are refused while a load is marked as running.
        if (isLoading) {
            return;
        }
        isLoading = true;
        final ApiRepository repository = this.apiRepository;
        new AtomicReference<>();
        Objects.requireNonNull(repository);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_feed;
    }
}
