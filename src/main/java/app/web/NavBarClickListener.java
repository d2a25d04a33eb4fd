/*
 * Click listener that sends navRightClick, with an empty argument array, to the web view of the
 * fragment held by its TitleBarUpdater, whatever action it was built with.
 */
package app.web;

import android.view.View;

public final class NavBarClickListener implements View.OnClickListener {
    public final int action;
    public final TitleBarUpdater owner;

    @Override
    public final void onClick(View view) {
        // Action 0 and every other value make the same call.
        switch (action) {
            case 0:
                owner.fragment.webView.callHandler("navRightClick", new Object[0]);
                return;
            default:
                owner.fragment.webView.callHandler("navRightClick", new Object[0]);
                return;
        }
    }

    public NavBarClickListener(TitleBarUpdater titleBarUpdater, int action) {
        this.action = action;
        this.owner = titleBarUpdater;
    }
}
