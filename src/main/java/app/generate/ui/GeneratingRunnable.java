/*
 * A task posted for GeneratingActivity: action 0 finishes the activity, and any other action
 * restarts polling.
 */
package app.generate.ui;

import android.app.Activity;

import com.soltevik.bkgc.ui.generate.GeneratingActivity;

public final class GeneratingRunnable implements Runnable {
    /**
     * Chosen at construction. Value 1 and every unlisted value both call startPolling; only 0
     * finishes the activity.
     */
    public final int action;
    public final GeneratingActivity activity;

    /**
     * Every branch stores the same activity, so the type affects only run().
     */
    public GeneratingRunnable(GeneratingActivity activity, int type) {
        this.action = type;
        switch (type) {
            case 1: {
                this.activity = activity;
                return;
            }
            case 2: {
                this.activity = activity;
                return;
            }
        }

        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0: {
                Activity generatingActivity3 = this.activity;
                generatingActivity3.finish();
                return;
            }
            case 1: {
                GeneratingActivity generatingActivity2 = this.activity;
                generatingActivity2.startPolling();
                return;
            }
        }

        GeneratingActivity generatingActivity = this.activity;
        generatingActivity.startPolling();

    }

}
