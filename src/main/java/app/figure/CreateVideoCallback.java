/*
 * Handles the result of the figure-selection request started in FigureClickListener.accept. On
 * success it sets the tracker source to 2, opens SelectVideoActivity with the fragment's figureId
 * and the record's id and cover URL, then finishes the hosting activity. On error it shows the
 * message as a toast and passes the code and figureId to the fragment's error display.
 */
package app.figure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;
import com.soltevik.bkgc.ui.selectmusicfigure.MusicFeedFragment;

import app.util2.ToastUtils;
import network.BaseResponseObserver;

import app.util2.ActivityTracker;

public class CreateVideoCallback extends BaseResponseObserver {

    public final MusicFeedFragment fragment;
    public final DigitalHumanImageListBean.PageDataBean.RecordsBean bean;

    @Override
    public void handleData(Object o) {
        ActivityTracker.TrackerHolder.INSTANCE.setSource(2);
        //跳转到下一步页面
        Context context = fragment.getContext();
        int figureId = fragment.figureId;
        Long imageId = this.bean.getId(); //图片id
        String pUrl = this.bean.getPlatformCoverUrl(); //图片链接

        // Navigation is skipped when the fragment is detached, figureId is not positive, or the
        // cover URL is empty. The activity is still finished in every case.
        if (context != null && figureId > 0 && !TextUtils.isEmpty(pUrl)) {
            Intent intent = new Intent(context, SelectVideoActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("p_d_id", figureId);
            intent.putExtra("p_url", pUrl);
            intent.putExtra("p_figure_id", imageId);
            context.startActivity(intent);
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        fragment.requireActivity().finish();
    }

    @Override
    public void handleError(String msg, int code) {
        ToastUtils.show(fragment.getContext(), msg);
        // The id is passed as text, so figureId 12 becomes "12".
        fragment.showError(code, "" + fragment.figureId);
    }

    public CreateVideoCallback(MusicFeedFragment fragment,
                        DigitalHumanImageListBean.PageDataBean.RecordsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
}
