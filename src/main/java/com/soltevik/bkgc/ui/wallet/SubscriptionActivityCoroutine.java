/*
 * Holds the screen it was built with and, when run later on the lifecycle scope, pushes the
 * screen's current plan list into its adapter and redraws, after checking that both still exist.
 */
package com.soltevik.bkgc.ui.wallet;

/**
 * Runs on the screen's lifecycle scope once Play answered the base plan prices: the plan list is
 * shown again with them.
 */
public final class SubscriptionActivityCoroutine implements Runnable {
    public final SubscriptionActivity activity;

    public SubscriptionActivityCoroutine(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips a closing screen or one whose adapter or plans are not set yet, so a late price
        // answer never touches an unusable view.
        if (activity.isFinishing() || activity.adapter == null || activity.plans == null) {
            return;
        }
        activity.adapter.setList(activity.plans);
        activity.refreshView();
    }
}
