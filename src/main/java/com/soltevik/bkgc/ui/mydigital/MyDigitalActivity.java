/*
 * Lists the user's digital items in a two-column grid. loadData asks getMyIpList for a page of 20.
 * On success the observer puts a non-empty list into the adapter, stops the refresh spinner and
 * calls updateErrorView, which shows either the list, an empty-content panel or a network-error
 * panel. Load-more is off, so loading starts again only from pull-to-refresh or a tap on the error
 * panel, through the listener classes that are given this activity.
 */
package com.soltevik.bkgc.ui.mydigital;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import digital.MyDigitalActivity_RefreshListener;
import digital.MyDigitalActivity_RetryClickListener;
import digital.MyDigitalAdapter;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import app.util2.ToastUtils;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.TitleBean;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//我的数字版的界面
public class MyDigitalActivity extends BaseActivity {
    /**
     * Page number sent with each request; nothing in this class changes it, so every load here
     * asks for page 1.
     */
    public int page = 1;//分页加载

    public LinearLayout errorLayout;
    public ImageView errorImage;
    public TextView errorTitle;
    public TextView errorDesc;
    public SmartRefreshLayout refreshLayout;

    public MyDigitalAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_digital);

        errorLayout = findViewById(R.id.ll_error);
        errorImage = findViewById(R.id.iv_error);
        errorTitle = findViewById(R.id.tv_error);
        errorDesc = findViewById(R.id.tv_error_desc);
        refreshLayout = findViewById(R.id.refreshlayout);

        RecyclerView mRecyclerView = findViewById(R.id.recyclerview);

        adapter = new MyDigitalAdapter();
        mRecyclerView.setAdapter(adapter);
        // Two items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 2));
        // 15 dp converted to pixels for the screen density, so the gap looks the same on each
        // device.
        int space = AppUtils.dpToPx(getSafeContext(), 15.0F);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(0, space));
        //注册事件
        errorLayout.setOnClickListener(new MyDigitalActivity_RetryClickListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(new MyDigitalActivity_RefreshListener(this));
        // Only pull-to-refresh stays active; each load replaces the whole list with one page.
        refreshLayout.setEnableLoadMore(false);
        //加载数据
        loadData();
    }

    public final void loadData(){
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object data) {
                BaseResponseBean responseBean = (BaseResponseBean) data;
                // A null response, null data or an empty list keeps the items already shown, so an
                // empty refresh does not clear the grid; getData() is cast to ArrayList here, so
                // any other list type would fail the cast.
                if (!(responseBean == null || responseBean.getData() == null || ((ArrayList) responseBean.getData()).size() <= 0)) {
                    adapter.items = (List) responseBean.getData();
                    adapter.notifyDataSetChanged();
                }
                // Also after an empty answer, so pull to refresh stops spinning.
                AppUtils.finishRefreshOrLoad(refreshLayout, true);
                // A success counts as not a network error, so an empty adapter gets the no-content
                // panel.
                updateErrorView(MyDigitalActivity.this, false);
            }

            @Override
            public void handleError(String err, int code) {
                ToastUtils.show(MyDigitalActivity.this.getSafeContext(), err);
                AppUtils.finishRefreshOrLoad(refreshLayout, false);
                // Only a positive code is treated as a network error; a code of 0 or below shows
                // the no-content panel.
                updateErrorView(MyDigitalActivity.this, code > 0);
                MyDigitalActivity.this.openPurchase(code, "");
            }
        };
        loader.service.getMyIpList(page, 20).compose(new SchedulerTransformer()).subscribe(observer);
        loader.addObserver(observer);
    }

    /**
     * 更新页面说明字段
     * @param self 实例对象
     * @param isNetworkError 是否为网络错误
     */
    public static void updateErrorView(MyDigitalActivity self, boolean isNetworkError) {
        // Any items present hide the panel whatever went wrong, so a failed refresh leaves the old
        // items visible with only the toast.
        if (self.adapter.getItemCount() != 0) {
            self.errorLayout.setVisibility(View.GONE);
        } else {
            if (isNetworkError) {
                self.errorLayout.setVisibility(View.VISIBLE);
                self.errorImage.setImageResource(R.mipmap.ic_error_no_net);
                // The network case puts the same network_error text in both title and description.
                self.errorTitle.setText(self.getString(R.string.network_error));
                self.errorDesc.setText(self.getString(R.string.network_error));
            } else {
                self.errorImage.setImageResource(R.mipmap.ic_error_no_content);
                self.errorTitle.setText(self.getString(R.string.myip_no_title));
                self.errorDesc.setText(self.getString(R.string.myip_no_desc));
                self.errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_my_ip);
    }

}
