/*
 * Moves the clone flow from the video step to the next step. A click first makes sure the
 * fragment's picked video has been uploaded into the clone task through CloneTaskCallback. Only
 * after that upload reports back does it restyle the host activity's progress header and page its
 * view pager forward. submittedPath is the only state kept between clicks, and it is what stops
 * the same video from being uploaded twice.
 */
package app.clone.ui;

import android.view.View;

import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;
import com.soltevik.bkgc.widget.CloneProcessTopView;
import com.knkelly.suno.R;

import app.clone.CloneTaskCallback;
import app.widget.DebouncedClickListener;

import java.io.File;

public class CloneStepClickListener extends DebouncedClickListener {
    public final UploadVideoFragment fragment;
    /** The video whose upload made the clone task; another picked video is uploaded again. */
    public String submittedPath;

    public CloneStepClickListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        // A picked video is uploaded into the clone task first; the step moves on once it is there.
        String path = fragment.filePath;
        // A null path skips the upload and goes straight to the step change, and a path equal to
        // submittedPath is already uploaded. Example: pick a.mp4 and click, and it uploads; click
        // again, and it only changes the step.
        if (path != null && !path.equals(submittedPath)) {
            // The callback records the captured local path, not fragment.filePath, and then
            // re-enters this method, which now passes the check above. If the pick changed during
            // the upload, that re-entry uploads the new file as well.
            CloneTaskCallback.upload(CloneTaskCallback.VIDEO, fragment, new File(path), () -> {
                submittedPath = path;
                onDebouncedClick(v);
            });
            return;
        }
        // Nothing happens when the fragment is detached or hosted by another activity, because
        // getActivity() then fails the instanceof test.
        if (fragment.getActivity() instanceof UploadCloneActivity) {
            UploadCloneActivity activity = (UploadCloneActivity) fragment.getActivity();
            String filePath = fragment.filePath;
            CloneProcessTopView topView = activity.cloneProcessTopView;
            topView.process2Icon.setImageResource(R.mipmap.ic_clone_process_2_s);
            topView.process3Icon.setImageResource(R.mipmap.ic_clone_process_3_s);
            topView.line1Icon.setImageResource(R.mipmap.ic_clone_line_s);
            topView.line2Icon.setImageResource(R.mipmap.ic_clone_line_n);
            topView.process2Text.setTextColor(topView.getResources().getColor(R.color.cx_ff));
            topView.process3Text.setTextColor(topView.getResources().getColor(R.color.cx_50_ff));
            topView.process3Text.setText("\u514b\u9686\u6210\u529f");
            // Goes to page index 1 with smooth scrolling.
            activity.viewPager.setCurrentItem(1, true);
        }
    }
}
