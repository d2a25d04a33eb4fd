/*
 * Passes a finished bitmap to ImageUtils.saveBitmap, keeping the context and a flag that decides
 * whether the outcome is shown as a toast.
 */
package media.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import com.knkelly.suno.R;

import app.util2.ToastUtils;

public class ImageSaveCallback implements ImageUtils.BitmapCallback {

    public final Context context;

    public final boolean showResult;

    public ImageSaveCallback(Context context, boolean showResult) {
        this.context = context;
        this.showResult = showResult;
    }

    /**
     * A null bitmap never reaches saveBitmap; it shows the failure toast only when showResult is
     * set, and otherwise does nothing.
     */
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap != null) {
            ImageUtils.saveBitmap(context, bitmap, showResult);
        } else if (showResult){
            ToastUtils.show(context, R.string.save_image_fail);
        }
    }
}
