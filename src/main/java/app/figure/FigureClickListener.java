/*
 * Acts as the fragment's load-more, item-action and result listener. Load-more requests the next
 * page. onItemAction opens either the figure picker dialog or a tip dialog. accept takes a chosen
 * position, sends the selection request for that record, and hands the response to
 * CreateVideoCallback. The picker gets two new instances of this class as listeners, so a choice
 * made in the dialog comes back through accept.
 */
package app.figure;

import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.soltevik.bkgc.ui.selectmusicfigure.MusicFeedFragment;
import com.soltevik.bkgc.ui.selectmusicfigure.SelectFigureDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.api.ApiRepository;
import app.ui.base.BaseDialog;
import app.ui.base.ItemActionListener;
import app.ui.base.ResultCallback;
import app.util2.AppInfo;
import network.SchedulerTransformer;
import ui.dialog.DispatchTask;
import ui.dialog.TipDialog;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class FigureClickListener implements OnLoadMoreListener, ItemActionListener, SelectFigureDialog.LoadMoreListener, ResultCallback {

    public final MusicFeedFragment fragment;

    @Override
    public void accept(Object item) {
        if (item != null) {
            // item is an Integer position into the adapter's items, so accept(3) selects
            // items.get(3). A null item does nothing.
            DigitalHumanImageListBean.PageDataBean.RecordsBean bean = (DigitalHumanImageListBean.PageDataBean.RecordsBean) fragment.adapter.items.get((int) item);
            ApiRepository repository = fragment.apiRepository;
            Long id = bean.getId();
            CreateVideoCallback callback = new CreateVideoCallback(fragment, bean);
            repository.service.selectFigure(id).compose(new SchedulerTransformer()).subscribe(callback);
            repository.addObserver(callback);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadData(false);
    }

    @Override
    public void onItemAction(Object item, int index) {
        BaseDialog dialog;
        // The tip dialog appears only when uploads are shown, item is null and index is -1, the
        // index FigureListAdapter binds to its upload entry.
        if (AppInfo.isUploadHidden(fragment.getContext()) || item != null || index != -1) {
            dialog = new SelectFigureDialog(fragment.getContext(), fragment.adapter.items, index);
            SelectFigureDialog figureDialog = (SelectFigureDialog) dialog;
            fragment.figureDialog = figureDialog;
            // FigureDialogListener calls selectListener with the banner's current position, which
            // reaches accept on the second instance.
            figureDialog.pageListener = new FigureClickListener(fragment, 2);
            figureDialog.selectListener = new FigureClickListener(fragment, 3);
        } else {
            TipDialog tipDialog = new TipDialog(fragment.getContext());
            dialog = tipDialog;
            tipDialog.titleView.post(new DispatchTask(tipDialog, "温馨提示",
                    "自定义上传图片功能，开发小哥哥\n正在努力开发中，敬请期待...",
                    null));
        }
        dialog.show();
    }

    public FigureClickListener(MusicFeedFragment fragment, int type) {
        this.fragment = fragment;
    }
}
