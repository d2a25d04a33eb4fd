/*
 * Glide CustomTarget that connects an image load to ImageSaveCallback: success and failure both
 * end in onBitmapReady, with the bitmap or null.
 */
package picturesave;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import media.gallery.ImageSaveCallback;

/**
 * Glide target that hands the loaded bitmap to the save callback. A failed load hands null, so the
 * callback reports the failure.
 */
public class BitmapSaveTarget extends CustomTarget<Bitmap> {
    public final ImageSaveCallback callback;

    public BitmapSaveTarget(ImageSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        callback.onBitmapReady(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        callback.onBitmapReady(null);
    }

    /**
     * Nothing needs releasing here: the bitmap was already handed on, and this target holds no
     * view and no reference to it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
