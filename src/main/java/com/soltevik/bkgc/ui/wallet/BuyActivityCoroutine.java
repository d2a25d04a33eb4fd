/*
 * Redraws BuyActivity's plan cards from its subscriptions list, and does nothing once the screen
 * is finishing or before the adapter or list exist. It passes the same list object again, so the
 * cards show whatever prices were written into those plans before it ran.
 */
package com.soltevik.bkgc.ui.wallet;

/**
 * Runs on the screen's lifecycle scope once Play answered the product details: the cards are
 * drawn again with the prices now in the plans, keeping the chosen plan.
 */
public final class BuyActivityCoroutine implements Runnable {
    public final BuyActivity activity;

    public BuyActivityCoroutine(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.adapter == null || activity.subscriptions == null) {
            return;
        }
        activity.adapter.setList(activity.subscriptions);
    }
}
