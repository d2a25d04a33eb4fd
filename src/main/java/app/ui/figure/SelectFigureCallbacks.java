/*
 * Ties the figure selection screen together in one listener object. Tapping a list item opens
 * SelectFigureDialog at that position, or the login screen when no user is logged in. Closing the
 * dialog sends the shown index back to accept, which requests an unlock of that figure and passes
 * the reply to SelectFigureCallback. Load-more events raise the activity's page counter and then
 * load figures.
 */
package app.ui.figure;

import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureDialog;

import app.api.ApiRepository;
import app.core.UserSession;
import app.ui.base.ItemActionListener;
import app.ui.base.ResultCallback;
import app.util.AppUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import network.SchedulerTransformer;

import java.util.Objects;

public final class SelectFigureCallbacks implements SelectFigureDialog.OnLoadMoreListener, ItemActionListener, OnLoadMoreListener, ResultCallback {
    public final SelectFigureActivity activity;

    public SelectFigureCallbacks(SelectFigureActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        Integer selectedPosition = (Integer) value;
        SelectFigureActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A null index stops here without sending a request; the activity is checked first, so a
        // null activity still throws.
        if (selectedPosition == null) return;
        // The index comes from the dialog's banner, which was built from this same items list, so
        // it points to the figure that was shown.
        IPBean figureData = (IPBean) activity.figureAdapter.items.get(selectedPosition);
        ApiRepository repository = activity.loader;
        Long id = figureData.getId();
        SelectFigureCallback callback = new SelectFigureCallback(activity);
        repository.service.unlockIp(id).compose(new SchedulerTransformer()).subscribe(callback);
        repository.addObserver(callback);


    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        SelectFigureActivity activity = this.activity;
        activity.page += 1;
        activity.loadFigures(false);
    }

    @Override
    public final void onItemAction(Object value, int position) {
        IPBean figureData = (IPBean) value;
        SelectFigureActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.vibrate(activity, 20L);
        if(!UserSession.getInstance().isLoggedIn()){
            LoginActivity.start(activity,2);
            return;
        }
        // The dialog shares the adapter's items list, and the activity keeps a reference to it.
        // Its indexHolder is a fresh instance of this class, whose accept handles the chosen
        // figure.
        SelectFigureDialog dialog = new SelectFigureDialog(activity, activity.figureAdapter.items, position);
        activity.selectDialog = dialog;
        dialog.indexHolder = new SelectFigureCallbacks(activity, 3);
        dialog.loadMoreListener = activity.loadMoreListener;
        dialog.show();
    }
}
