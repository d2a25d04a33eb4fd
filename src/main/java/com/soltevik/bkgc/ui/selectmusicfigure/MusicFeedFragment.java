/*
 * Loads figure records for one figureId and sex, taken from the arguments, into a two-column grid,
 * PAGE_SIZE (10) at a time. The first load is a refresh that resets pageIndex to 1 and replaces
 * the list; each later load-more appends. Pull-to-refresh is switched off. FigureClickListener
 * handles load-more (mode 0) and item clicks (mode 1). isLoading, pageIndex and loadedAll are the
 * paging state this code keeps. FigurePageListener also calls loadData(false) and reads loadedAll.
 * After each successful load, a showing figureDialog gets the grown list in its banner.
 */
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

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

public class MusicFeedFragment extends BaseFragment {

    /**
     * Page numbers count from INITIAL_PAGE + 1, so the first request is for page 1.
     */
    public static final int INITIAL_PAGE = 0;
    public static final int PAGE_SIZE = 10;

    public SmartRefreshLayout refreshLayout;
    public FigureListAdapter adapter;
    /**
     * The next page to request. It goes up only after a successful response, so a failed request
     * asks for the same page again.
     */
    public int pageIndex = 1;

    public int sex;
    public int figureId;

    /**
     * Set while a request is in flight. Calls to loadData during that time return without
     * requesting anything. Both handlers clear it.
     */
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
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new FigureListAdapter();
        recyclerView.setAdapter(adapter);
        int dp15 = AppUtils.dpToPx(getContext(), 15);
        // 7.5dp and 15dp are the two spacing values handed to the grid's item decoration.
        int dp7_5 = AppUtils.dpToPx(getContext(), 7.5f);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(dp7_5, dp15));

        loadData(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new FigureClickListener(this, 0));
        adapter.listener = new FigureClickListener(this, 1);
    }

    public final void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = INITIAL_PAGE + 1;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        final ApiRepository repository = this.apiRepository;
        BaseResponseObserver<DigitalHumanImageListBean> observer = new BaseResponseObserver<DigitalHumanImageListBean>() {
            @Override
            public void handleData(BaseResponseBean<DigitalHumanImageListBean> response) {
                isLoading = false;
                // A response with no data, or no page, is handled as an empty record list, so the
                // adapter never receives null.
                DigitalHumanImageListBean.PageDataBean page = response.getData() == null ? null : response.getData().getPageData();
                List<DigitalHumanImageListBean.PageDataBean.RecordsBean> records =
                        page == null || page.getRecords() == null ? new ArrayList<>() : page.getRecords();
                if (refresh) {
                    adapter.items = records;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addItems(records);
                }
                // The last page (or an empty answer) ends the paging; the next load asks for the page after this one.
                loadedAll = page == null || page.getCurrent() >= page.getPages();
                pageIndex++;
                AppUtils.finishRefreshOrLoad(refreshLayout, loadedAll);
                // An open dialog pages over the same items: give its banner the longer list, keeping its place.
                if (figureDialog != null && figureDialog.isShowing()) {
                    int currentItem = figureDialog.banner.getCurrentItem();
                    figureDialog.banner.setDatas(adapter.items);
                    // Passing false restores the previous position without animating, so the
                    // visible item does not shift.
                    figureDialog.banner.setCurrentItem(currentItem, false);
                }
            }

            @Override
            public void handleError(String message, int code) {
                isLoading = false;
                ToastUtils.show(getContext(), message);
                // The figure id is passed as text with the error code.
                showError(code, "" + figureId);
                // Stops the load-more indicator using the loadedAll value kept from the last
                // successful response.
                AppUtils.finishRefreshOrLoad(refreshLayout, loadedAll);
            }
        };
        repository.service.getMusicIpList(pageIndex, PAGE_SIZE, figureId, sex).compose(new SchedulerTransformer()).subscribe(observer);
        repository.addObserver(observer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_feed;
    }
}
