/*
 * Shows a two-column grid of IP figures for one digital id, fetched 10 per page with getIpList.
 * loadFigures(true) replaces the list and closes the screen if it fails; loadFigures(false)
 * appends and expects the caller, such as FigurePageListener, to have advanced page first. Each
 * response updates noMoreData, the refresh layout, the empty view and, if SelectFigureDialog is
 * open, its banner. The page, loading and noMoreData fields are shared with FigurePageListener, so
 * paging from the dialog and from the grid move the same counter.
 */
package com.soltevik.bkgc.ui.selectfigure;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.ui.base.BaseActivity;
import app.ui.base.ClickRouter;
import app.ui.figure.IpAdapter;
import app.ui.figure.SelectFigureCallbacks;
import app.util2.RecyclerAnimUtil;
import app.util2.ToastUtils;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.widget.EmptyView;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class SelectFigureActivity extends BaseActivity {

    /**
     * 0 when the extra is absent; it is sent as the id to getIpList and as text to openPurchase.
     */
    public Long digitalId;
    public IpAdapter figureAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent with every request; a failed append sets it back.
     */
    public int page = 1;
    /**
     * True once a response has fewer than 10 items or no list at all.
     */
    public boolean noMoreData = false;
    /**
     * Set for the duration of a request and read by FigurePageListener so it will not start a
     * second one.
     */
    public boolean loading = false;
    public static final int ZERO_CODE = 0;
    public ImageView backButton;
    public TextView subtitleView;
    public TextView titleView;
    public SelectFigureDialog selectDialog;
    public SelectFigureDialog.OnLoadMoreListener loadMoreListener;
    public EmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_figure);
        digitalId = getIntent().getLongExtra("p_digital_id", 0L);

        backButton = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.refreshlayout);
        subtitleView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.empty_view);
        titleView.setText(getString(R.string.ip_selection));
        titleView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        figureAdapter = new IpAdapter();
        recyclerview.setAdapter(figureAdapter);
        int spacing = AppUtils.dpToPx(this, 15f);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(ZERO_CODE, spacing));

        applyStatusBarPadding();
        RecyclerAnimUtil.disableItemAnimations(recyclerview);

        loadFigures(true);
        backButton.setOnClickListener(new ClickRouter(this));

        loadMoreListener = new SelectFigureCallbacks(this, 0);
        figureAdapter.listener = new SelectFigureCallbacks(this, 1);
        // With refresh off, only load-more can be pulled; the first page comes only from the
        // loadFigures(true) call above.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new SelectFigureCallbacks(this, 2));
    }

    public final void loadFigures(final boolean refresh) {
        loading = true;
        ApiRepository repository = loader;
        // Both handlers clear loading, so a failed request does not block later ones.
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object o) {
                BaseResponseBean listBaseResponseBean = (BaseResponseBean) o;
                loading = false;
                List data = (List) listBaseResponseBean.getData();
                if (refresh) {
                    // A refresh replaces the adapter list outright instead of appending to it.
                    figureAdapter.items = data;
                    figureAdapter.notifyDataSetChanged();
                } else {
                    figureAdapter.addItems(data);
                }
                // Fewer than a full page of 10 marks the end: 10 items leaves paging open, 7 or
                // null ends it.
                if (data == null || data.size() < 10) {
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                AppUtils.finishRefreshOrLoad(refreshLayout, noMoreData);
                updateEmptyView(false);
                // An open dialog shows the same list, so it gets the new data, and the saved index
                // is restored without animation so the figure being viewed stays in place.
                if (selectDialog != null && selectDialog.isShowing()) {
                    List<IPBean> items = figureAdapter.items;
                    int currentItem = selectDialog.banner.getCurrentItem();
                    selectDialog.banner.setDatas(items);
                    selectDialog.banner.setCurrentItem(currentItem, false);
                }
            }

            @Override
            public void handleError(String message, int code) {
                loading = false;
                // The caller advanced page for this request; it goes back so the next try asks
                // for the same page.
                if (!refresh) {
                    page = page - 1;
                }
                // Every error code goes to openPurchase along with the digital id as text.
                openPurchase(code, digitalId + "");
                ToastUtils.show(SelectFigureActivity.this, message);
                // A failed first load closes the screen; a failed append keeps the figures already
                // shown.
                if (refresh) {
                    finish();
                }
                AppUtils.finishRefreshOrLoad(refreshLayout, noMoreData);
                // Negative codes show the network error; other codes show the no-content message.
                updateEmptyView(code < 0);
            }
        };
        repository.service.getIpList(page, 10, digitalId).compose(new SchedulerTransformer()).subscribe(observer);
        repository.addObserver(observer);
    }

    public void updateEmptyView(boolean isNetError) {
        // Any figures already loaded hide the empty view, so a failed append never covers the
        // grid.
        if (figureAdapter != null && figureAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            if (isNetError) {
                emptyView.errorIcon.setImageResource(R.mipmap.ic_error_no_net);
                emptyView.errorText.setText(emptyView.getContext().getString(R.string.network_error));
            } else {
                String message = getString(R.string.myip_no_title);
                emptyView.errorIcon.setImageResource(R.mipmap.ic_error_no_content);
                emptyView.errorText.setText(message);
            }
        }
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }
}
