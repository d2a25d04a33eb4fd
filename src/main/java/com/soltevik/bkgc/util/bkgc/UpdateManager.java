/*
 * Shows an update dialog built from an UpdateConfigBean, with its text, its title and a confirm
 * action. A forced update hides the cancel and close controls and is tied to the activity's resume
 * events. An optional update is shown straight away through the shared INSTANCE.
 */
package com.soltevik.bkgc.util.bkgc;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.base.BaseActivity;

import com.soltevik.bkgc.entity.config.UpdateConfigBean;

import dialog.UpdateDialog;

import androidx.lifecycle.LifecycleObserver;

import app.core.ActionCallback;

public final class UpdateManager {
    public static final UpdateManager INSTANCE = new UpdateManager();

    public static final void showUpdate(BaseActivity context, UpdateConfigBean updateConfig) {
        if (updateConfig.isForce()) {
            // The observer fires on every ON_RESUME, including one delivered right after it is
            // added if the activity is already resumed. Each time it builds and shows a new
            // dialog, so a forced update comes back whenever the user returns to the activity.
            context.getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public final void onResume() {
                    UpdateDialog dialog = new UpdateDialog(context);
                    dialog.contentView.setText(updateConfig.getText());
                    dialog.titleView.setText(updateConfig.getTitle());
                    // Inside this branch isForce is already true, so the cancel and close views
                    // are always hidden here.
                    if (updateConfig.isForce()) {
                        dialog.cancelView.setVisibility(View.GONE);
                        dialog.closeView.setVisibility(View.GONE);
                    }
                    // The confirm button is given an ActionCallback built from the activity and 0.
                    dialog.onConfirmListener = new ActionCallback(context, 0);
                    dialog.show();
                }
            });
        }else {
            INSTANCE.showDialog(context, updateConfig);
        }
    }


    public final void showDialog(BaseActivity context, UpdateConfigBean updateConfig) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.contentView.setText(updateConfig.getText());
        dialog.titleView.setText(updateConfig.getTitle());
        if (updateConfig.isForce()) {
            dialog.cancelView.setVisibility(View.GONE);
            dialog.closeView.setVisibility(View.GONE);
        }
        dialog.onConfirmListener = new ActionCallback(context, 0);
        dialog.show();
    }
}
