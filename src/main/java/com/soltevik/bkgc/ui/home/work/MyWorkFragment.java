/*
 * Fetches and shows pages of song tasks for one list. onResume and pull-to-refresh call loadData,
 * which resets page to 1. Load-more calls loadPage directly: it requests the current page and
 * advances page only after a non-empty reply. Each reply replaces or extends the WorkAdapter items
 * and finishes the refresh layout. updateEmptyView then decides whether the empty or network-error
 * look shows.
 */
package com.soltevik.bkgc.ui.home.work;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.widget.EmptyView;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

import app.core.UserSession;
import app.ui.base.ClickRouter;
import app.util.AppUtils;
import app.util2.ToastUtils;
import app.widget.GridSpacingItemDecoration;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

/**
 * One list of the Creations tab: the account's song tasks from /suno/task/taskList, drafts when
 * the "p_graft" argument is true. Paged by load-more, reloaded by pull-to-refresh and whenever the
 * page comes back into view. A tap goes where the work's status says (TaggedClickListener type 5).
 */
public class MyWorkFragment extends BaseFragment {

    /**
     * Sent as the page size; a reply shorter than this is taken as the last page.
     */
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EmptyView emptyView;
    public WorkAdapter adapter;
    public boolean graft;
    /**
     * The next page to request, counted from 1; only a non-empty reply advances it.
     */
    public int page = 1;

    public static MyWorkFragment newInstance(boolean graft) {
        MyWorkFragment fragment = new MyWorkFragment();
        Bundle bundle = new Bundle();
        // The flag travels in the arguments, so it survives the system recreating the fragment.
        bundle.putBoolean("p_graft", graft);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_work;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, graft stays false and the fragment shows works, not drafts.
        if (getArguments() != null) {
            graft = getArguments().getBoolean("p_graft");
        }
        refreshLayout = view.findViewById(R.id.refreshlayout);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WorkAdapter();
        // The handler keeps a reference back to this fragment, so a row tap can reach the screen.
        adapter.clickListener = new WorkClickHandler(this);
        recyclerView.setAdapter(adapter);
        // 12 dp is converted to pixels with dpToPx before going to the item decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(getContext(), 12)));
        refreshLayout.setOnRefreshLoadMoreListener(new WorkRefreshListener(this));
        // A tap on the empty or error view switches refresh on and reloads (ClickRouter kind 9).
        emptyView.setOnClickListener(new ClickRouter(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 whenever it comes back into view, so changes made on other
        // screens show up.
        loadData();
    }

    /**
     * Reloads from the first page.
     */
    @Override
    public void loadData() {
        page = 1;
        loadPage();
    }

    /**
     * Requests the current page. The first page replaces the list, later pages are appended; a
     * short page means there is no more.
     */
    public final void loadPage() {
        // The list belongs to an account: logged out, it stays empty and nothing is requested.
        if (!UserSession.getInstance().isLoggedIn()) {
            // A new empty list replaces the items, so rows of a previous account do not survive a
            // logout.
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            AppUtils.finishRefreshOrLoad(refreshLayout, true);
            updateEmptyView(false);
            return;
        }
        // Captured because page can change before the reply arrives; the reply is handled by the
        // page it asked for.
        final int requested = page;
        BaseResponseObserver<ArrayList<SunoSyntheticBean>> observer = new BaseResponseObserver<ArrayList<SunoSyntheticBean>>() {
            @Override
            public void handleData(BaseResponseBean<ArrayList<SunoSyntheticBean>> response) {
                // A null data field is handled as an empty page.
                List<SunoSyntheticBean> list = response.getData() == null ? new ArrayList<>() : response.getData();
                if (requested == 1) {
                    adapter.items = new ArrayList<>(list);
                    adapter.notifyDataSetChanged();
                } else {
                    // Copied into a new list before adding, so the adapter does not share the
                    // response's own list.
                    adapter.addItems(new ArrayList<>(list));
                }
                if (!list.isEmpty()) {
                    // Example: page 2 is asked and 20 items come back, so page becomes 3. An empty
                    // reply leaves page at 2, and the next load-more asks again.
                    page = requested + 1;
                }
                // The flag is list.size() < PAGE_SIZE: 7 items gives true and exactly 20 gives
                // false, so a full last page costs one more, empty request.
                AppUtils.finishRefreshOrLoad(refreshLayout, list.size() < PAGE_SIZE);
                updateEmptyView(false);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtils.show(getSafeContext(), msg);
                AppUtils.finishRefreshOrLoad(refreshLayout, false);
                // A negative code picks the no-network look; any other error gets the no-content
                // look.
                updateEmptyView(code < 0);
                showError(code, "");
            }
        };
        apiRepository.service.getSunoTaskList(requested, PAGE_SIZE, graft).compose(new SchedulerTransformer()).subscribe(observer);
        apiRepository.addObserver(observer);
    }

    /**
     * Shows the empty view only when the list holds nothing: the network-error look for a failed
     * request, the no-content look otherwise.
     */
    public final void updateEmptyView(boolean isNetError) {
        // Checks the adapter, not the reply: after a failed load-more, the rows already shown stay
        // and the empty view stays hidden.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        if (isNetError) {
            emptyView.errorIcon.setImageResource(R.mipmap.ic_error_no_net);
            emptyView.errorText.setText(R.string.network_error);
        } else {
            emptyView.errorIcon.setImageResource(R.mipmap.ic_error_no_content);
            // The no-content text differs between the drafts list and the works list.
            emptyView.errorText.setText(graft ? R.string.work_no_draft : R.string.work_no_work);
        }
    }
}
