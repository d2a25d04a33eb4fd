/*
 * Click listener whose action code picks one of three navigation outcomes for a WebFragment: a
 * back press, closing the host activity, or sending navRightClick to the fragment's web view.
 */
package app.web;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltevik.bkgc.ui.web.WebFragment;

public final class NavClickListener implements View.OnClickListener {
    public final int action;
    public final WebFragment fragment;

    @Override
    public final void onClick(View view) {
        // Action 0 uses the activity's back handling, 1 finishes the activity, and every other
        // value falls through to the web view call.
        switch (action) {
            case 0: {
                Fragment fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 1: {
                Fragment fragment = this.fragment;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            default:
                this.fragment.webView.callHandler("navRightClick", new Object[0]);
                return;
        }
    }

    public NavClickListener(WebFragment fragment, int action) {
        this.action = action;

        this.fragment = fragment;
    }
}
