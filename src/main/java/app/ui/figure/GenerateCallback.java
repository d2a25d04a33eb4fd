/*
 * Receives the reply to the category request made by SelectFigureCallback. On data it opens
 * GenerateActivity with the figure's id, images, voice and text codes and custom-text flag, then
 * finishes the selection activity. On error it passes the code and the activity's digitalId to
 * openPurchase.
 */
package app.ui.figure;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

import network.BaseResponseObserver;

public class GenerateCallback extends BaseResponseObserver {
    public final SelectFigureCallback parent;
    public GenerateCallback(SelectFigureCallback parent){
        this.parent = parent;
    }

    @Override
    public void handleData(Object value) {
        BaseResponseBean response = (BaseResponseBean) value;
        if (response != null && response.getData() != null) {
            IPBean data = (IPBean) response.getData();
            GenerateActivity.start(this.parent.activity, data.getId(), data.getUrl(), data.getBackgroundUrl(),data.getVoiceCode(),data.getTextCode(),data.getCanCustomText());
            this.parent.activity.finish();
        }
    }

    @Override
    public void handleError(String msg, int code) {
        this.parent.activity.openPurchase(code,""+this.parent.activity.digitalId);
    }
}
