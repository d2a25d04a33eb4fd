/*
 * Handles the reply to a figure unlock request. On success it posts EventMessage 2 on the event
 * bus, requests the figure by the activity's digitalId, and passes that reply to GenerateCallback.
 * On failure it shows the message and opens the purchase flow with the error code.
 */
package app.ui.figure;

import com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity;

import app.api.ApiRepository;
import event.EventBus;
import event.EventMessage;
import app.util2.ToastUtils;

import network.BaseResponseObserver;
import network.SchedulerTransformer;

public class SelectFigureCallback extends BaseResponseObserver {
   public final SelectFigureActivity activity;
   public SelectFigureCallback(SelectFigureActivity activity){
       this.activity = activity;
   }

    @Override
    public void handleData(Object response) {
        // Posted before the follow-up request, so listeners hear of the unlock even if that
        // request then fails.
        EventBus.getInstance().post(new EventMessage(2));
        SelectFigureActivity activity = this.activity;
        ApiRepository repository = activity.loader;
        long digitalId = activity.digitalId;
        GenerateCallback callback = new GenerateCallback(this);
        repository.service.getIpByCategory(digitalId).compose(new SchedulerTransformer()).subscribe(callback);
        repository.addObserver(callback);
    }

    @Override
    public void handleError(String msg, int code) {
        ToastUtils.show(this.activity.getSafeContext(), msg);
        this.activity.openPurchase(code,""+this.activity.digitalId);
    }

}
