/*
 * A click finds UploadCloneActivity above the tapped view, switches steps 2 and 3 of its
 * CloneProcessTopView to their reached look and then scrolls its viewPager to page. The only state
 * is that page index, so a single instance can be set on any number of views.
 */
package app.voice.click;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.soltevik.bkgc.widget.CloneProcessTopView;
import com.knkelly.suno.R;

import app.widget.DebouncedClickListener;

/**
 * Moves the clone flow forward from a page. The shared instances hold no fragment, so the host
 * screen is found from the tapped view.
 */
public final class NavigationClickListener extends DebouncedClickListener {

    /**
     * "Next" on the voice page: marks step 3 as reached and shows the success page.
     */
    public static final NavigationClickListener UPLOAD_VOICE = new NavigationClickListener(2);

    /**
     * The page index of the clone pager this listener opens.
     */
    public final int page;

    public NavigationClickListener(int page) {
        this.page = page;
    }

    @Override
    public void onDebouncedClick(View v) {
        Context context = v.getContext();
        // A view's context can be a wrapper such as a theme wrapper around the activity, so base
        // contexts are unwrapped until the activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof UploadCloneActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof UploadCloneActivity)) {
            // Outside UploadCloneActivity the click does nothing.
            return;
        }
        UploadCloneActivity activity = (UploadCloneActivity) context;
        CloneProcessTopView topView = activity.cloneProcessTopView;
        // Icons, lines and labels of steps 2 and 3 all switch at once, whatever page the click
        // came from.
        topView.process2Icon.setImageResource(R.mipmap.ic_clone_process_2_s);
        topView.process3Icon.setImageResource(R.mipmap.ic_clone_process_3_s);
        topView.line1Icon.setImageResource(R.mipmap.ic_clone_line_s);
        topView.line2Icon.setImageResource(R.mipmap.ic_clone_line_s);
        topView.process2Text.setTextColor(topView.getResources().getColor(R.color.cx_ff));
        topView.process3Text.setTextColor(topView.getResources().getColor(R.color.cx_ff));
        topView.process3Text.setText("\u514b\u9686\u6210\u529f");
        // true scrolls to the page instead of jumping.
        activity.viewPager.setCurrentItem(page, true);
    }
}
