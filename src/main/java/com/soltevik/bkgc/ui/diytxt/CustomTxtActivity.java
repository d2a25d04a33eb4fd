/*
 * Lets the user write a custom text of up to 1000 characters and reuse earlier texts from a paged
 * history list. onCreate sets the length limit, hint and counter, wires the cancel, enter and
 * typing handlers plus load-more, then calls loadHistory. loadHistory fetches one page of 20
 * entries and appends it to the adapter. When a page returns nothing, the input gets focus and the
 * soft keyboard is requested instead. Picking a history entry arrives as event code 17, which
 * expands the app bar and copies that text into the input with the caret at its end.
 */
package com.soltevik.bkgc.ui.diytxt;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.PageAnnotation;
import app.clone.ui.CallbackDispatcher;
import app.diytxt.ui.CancelClickListener;
import app.diytxt.ui.CustomTxtAdapter;
import app.diytxt.ui.EnterClickListener;
import app.diytxt.ui.InputTextWatcher;
import event.EventMessage;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.entity.response.CustomTextBean;
import com.google.android.material.appbar.AppBarLayout;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import network.BaseResponseObserver;
import network.SchedulerTransformer;

/**
 * 自定义文本
 */
@PageAnnotation
public class CustomTxtActivity extends BaseActivity {

    public AppBarLayout appBarLayout;
    public EditText inputEdit;
    public TextView cancelText;
    public TextView enterText;
    public LinearLayout historyLayout;
    public SmartRefreshLayout refreshLayout;
    public TextView countText;
    /**
     * Its items list starts null and is filled or extended only by loadHistory.
     */
    public CustomTxtAdapter historyAdapter;

    public static final int INITIAL_STATE = 0;

    /**
     * History page to request, starting at 1; loadHistory reads it but does not advance it.
     */
    public int pageIndex = INITIAL_STATE + 1;
    /**
     * Read from the "p_digital_id" extra with default 0, and passed as text to openPurchase when a
     * history load fails.
     */
    public Long digitalId;
    /**
     * Character limit for the input. The same value feeds the LengthFilter, the hint and the
     * counter.
     */
    public int maxLength;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_txt);
        digitalId = getIntent().getLongExtra("p_digital_id", 0);
        TextView titleText = findViewById(R.id.tv_note);
        appBarLayout = findViewById(R.id.layout_appbar);
        inputEdit = findViewById(R.id.et_custom_txt);
        cancelText = findViewById(R.id.tv_cancel);
        enterText = findViewById(R.id.tv_enter);
        historyLayout = findViewById(R.id.ll_history);
        refreshLayout = findViewById(R.id.refreshlayout);
        countText = findViewById(R.id.tv_count);


        historyAdapter = new CustomTxtAdapter();
        maxLength = 1000;
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEdit.setHint(getSafeContext().getResources().getString(R.string.custom_max_len, maxLength));
        // The counter starts at 0 of maxLength because the input is empty when the screen opens.
        countText.setText(getSafeContext().getResources().getString(R.string.tv_etcount, INITIAL_STATE, maxLength));

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(historyAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No horizontal spacing and 20 dp between rows; includeEdge set to false leaves out
        // spacing at the outer edges.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(INITIAL_STATE, AppUtils.dpToPx(this, 20F));
        itemDecoration.includeEdge = false;
        recyclerView.addItemDecoration(itemDecoration);
        // Stays hidden until a history page returns at least one entry.
        historyLayout.setVisibility(View.GONE);


        titleText.setText(getString(R.string.custom_text_title));

        cancelText.setOnClickListener(new CancelClickListener(this));
        enterText.setOnClickListener(new EnterClickListener(this));
        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        // Pull-to-refresh is off, so more history is reached only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new CallbackDispatcher(this));

        loadHistory();


    }


    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_custom_txt);
    }

    /**
     * Requests page pageIndex with a page size of 20. The observer either fills the history or, on
     * an empty page, prompts the user to type; it is also registered with loader.
     */
    public final void loadHistory() {
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleError(String s, int i) {
                AppUtils.finishRefreshOrLoad(refreshLayout, false);
                // The server's error code goes to openPurchase together with the digital id as a
                // string.
                openPurchase(i, digitalId + "");
            }

            @Override
            public void handleData(Object o) {
                BaseResponseBean<ArrayList<CustomTextBean>> rsp = (BaseResponseBean<ArrayList<CustomTextBean>>) o;
                ArrayList<CustomTextBean> data = rsp.getData();
                if (data != null && data.size() > 0) {
                    List<CustomTextBean> items = historyAdapter.items;
                    // The first non-empty page becomes the list itself; later pages are appended
                    // so earlier entries keep their positions.
                    if (items == null) {
                        historyAdapter.items = data;
                    } else {
                        items.addAll(data);
                    }
                    historyAdapter.notifyDataSetChanged();
                    historyLayout.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty page focuses the input and asks the input method to show the
                    // keyboard. Any exception there is swallowed so the load still gets finished
                    // below.
                    inputEdit.requestFocus();
                    View view = inputEdit;
                    try {
                        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            view.requestFocus();
                            inputMethodManager.showSoftInput(view, 0);
                        }
                    } catch (Exception e) {
                        // 键盘无法弹出时忽略
                    }
                }
                // A page shorter than 20 means the end: 7 entries stop load-more, while exactly 20
                // leave it enabled. A null page also counts as the end.
                boolean noMoreData = data == null || data.size() < 20;
                AppUtils.finishRefreshOrLoad(refreshLayout, noMoreData);
            }
        };
        loader.service.getCustomTextHistory(pageIndex, 20)
                .compose(new SchedulerTransformer())
                .subscribe(observer);
        loader.addObserver(observer);
    }

    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 17) {
            Object data = event.data;
            if (data instanceof CustomTextBean) {
                String text = ((CustomTextBean) data).getText();
                if (text != null) {
                    // Resetting the AppBarLayout behavior's offset to 0 expands the header, so the
                    // input is in view before the text is set.
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (appBarLayout.getLayoutParams());
                    CoordinatorLayout.Behavior baseBehavior = layoutParams.getBehavior();
                    if (baseBehavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) baseBehavior;
                        behavior.setTopAndBottomOffset(0);
                    }
                    inputEdit.setText(text);
                    // Puts the caret after the last character so typing continues the chosen text.
                    Selection.setSelection(inputEdit.getText(), inputEdit.getText().toString().length());
                    inputEdit.requestFocus();
                }
            }
        }
    }

}
