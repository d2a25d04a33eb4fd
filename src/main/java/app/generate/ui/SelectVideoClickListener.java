/*
 * Handles two buttons on the video selection screen. Action 0 closes the screen. Any other action
 * reloads the video list, with a vibration, a rotate animation on the refresh icon, and updates to
 * the load time and load count.
 */
package app.generate.ui;

import android.app.Activity;
import android.view.View;

import app.api.ApiRepository;
import app.util.AppUtils;
import app.utils.CommonUtils;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;

import java.util.Objects;

public final class SelectVideoClickListener implements View.OnClickListener {
    public final int action;
    public final SelectVideoActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Activity selectVideoActivity = activity;
                selectVideoActivity.finish();
                return;
            }
            default: {
                final SelectVideoActivity selectVideoActivity = activity;
                // Throws NullPointerException if no activity was given, before any side effect
                // takes place.
                Objects.requireNonNull(selectVideoActivity);
                AppUtils.vibrate(selectVideoActivity, 20L);
                selectVideoActivity.lastLoadTime = System.currentTimeMillis();
                selectVideoActivity.refreshImage.startAnimation(
                        CommonUtils.createRotateAnimation(400));
                selectVideoActivity.loadCount++;
                // A null loader throws here, after the vibration, the animation, lastLoadTime and
                // loadCount have already taken effect.
                ApiRepository repository = selectVideoActivity.loader;
                Objects.requireNonNull(repository);
                selectVideoActivity.loadVideos();
                return;
            }
        }

    }

    public SelectVideoClickListener(SelectVideoActivity targetActivity, int type) {
        this.action = type;
        this.activity = targetActivity;
    }

}
