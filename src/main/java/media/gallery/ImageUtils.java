/*
 * Static helpers that load images into ImageViews with Glide and save bitmaps to the shared
 * gallery. The load methods return early on a null view or url, and otherwise hand a request to
 * Glide, which fills the view asynchronously. saveBitmap picks its storage route by SDK level.
 * Below Android Q it writes a JPEG file under the public DCIM folder and broadcasts a scan request
 * for it. On Q and above it inserts a pending MediaStore row, streams the JPEG into it, then
 * records the size and clears the pending flag.
 */
package media.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.knkelly.suno.R;

import app.util2.FileUtils;
import app.util2.ToastUtils;

import app.task.PurchaseRetryTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    public static void loadBlurredImage(ImageView imageView, String url) {
        if (imageView == null || url == null) {
            return;
        }
        // the url is set directly as the request's model
        RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable();
        request = request.load(url);
        // The two BlurTransformation arguments are the blur radius, 15, and the sampling factor,
        // 4.
        request.transform(new BlurTransformation(15, 4)).into(imageView);
    }

    public static void loadImageResource(ImageView imageView, int resource) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView)
                .load(resource)
                .skipMemoryCache(false)
                .into(imageView);
    }

    public static void loadImageWithFallback(ImageView imageView, String url, int cornerRadius, int placeholderResId) {
        if (imageView == null || url == null) {
            return;
        }
        // The check is case-insensitive, so "a.GIF" also takes this branch. Gif urls skip the
        // Glide request, placeholder and corner rounding below and are posted to run later on the
        // view's message queue.
        if (url.toLowerCase().endsWith(".gif")) {
            imageView.post(new PurchaseRetryTask(imageView, url));
        } else {
            RequestBuilder<Drawable> options;
            // A placeholder id of 0 means none is passed. Otherwise the same id goes to both
            // placeholder and error.
            if (placeholderResId != 0) {
                RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable();
                request = request.load(url);
                options = request.skipMemoryCache(false).placeholder(placeholderResId).error(placeholderResId);
            } else {
                RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable();
                request = request.load(url);
                options = request.skipMemoryCache(false);
            }
            options.into(imageView);
            // The third argument is a corner radius in px (callers pass dpToPx values); only a
            // positive radius clips the view's corners.
            if (cornerRadius > 0) {
                app.util2.ViewStyleUtils.setRoundCorner(imageView, cornerRadius);
            }
        }
    }

    /**
     * Returns true only when the JPEG was written. With showResult set, each branch toasts success
     * or failure, except that a pre-Q exception thrown outside the compress step returns false
     * with no toast.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, boolean showResult) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File parent = new File(sdcard, context.getPackageName());
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // The file is named from the current millisecond count, e.g. <millis>.jpg, inside
                // DCIM/<package name>.
                File f = new File(parent, System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(f);
                BufferedOutputStream bos = null;
                boolean result;
                try {
                    bos = new BufferedOutputStream(out);
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                } catch (Exception e) {
                    result = false;
                } finally {
                    // Closing the buffered stream flushes it and also closes the underlying
                    // FileOutputStream, so this one call releases both.
                    FileUtils.closeQuietly(bos);
                }

                if (result) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.parse("file://" + f.getAbsolutePath()));
                    context.sendBroadcast(intent);
                }

                if (showResult) {
                    ToastUtils.show(context, result ? R.string.save_image_success : R.string.save_image_fail);
                }
                return result;
            } catch (Exception e) {
                return false;
            }
        } else {
            boolean result = true;
            try {
                // The current millisecond count, as a string, serves as the display name, title
                // and description.
                String fileName = "" + System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.TITLE, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                values.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
                values.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // DATE_ADDED and DATE_MODIFIED get seconds, while DATE_TAKEN gets milliseconds;
                // e.g. 1500 ms becomes 1 s after the integer division.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                // IS_PENDING 1 marks the new row as pending while its bytes are written; it is set
                // back to 0 at the end.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                OutputStream stream = resolver.openOutputStream(uri);
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                // Clearing the values lets the later update change only SIZE and IS_PENDING
                // instead of rewriting every column.
                values.clear();

                InputStream in = resolver.openInputStream(uri);
                // The stored size is whatever available() reports on a fresh stream over the
                // written item.
                int fileSize = in.available();
                in.close();

                values.put(MediaStore.MediaColumns.SIZE, fileSize);
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } catch (IOException e) {
                result = false;
            }

            if (showResult) {
                ToastUtils.show(context, result ? R.string.save_image_success : R.string.save_image_fail);
            }
            return result;
        }
    }

    /**
     * bitmap to raw jpg file
     */
    public static boolean writeBitmapToFile(Bitmap bitmap, File file) {
        if (bitmap != null) {
            FileOutputStream fileOut;
            try {
                fileOut = new FileOutputStream(file);
                bitmap.compress(
                        Bitmap.CompressFormat.JPEG, 100, fileOut);
                fileOut.flush();
                fileOut.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Declares no methods; ImageSaveCallback implements it and supplies its own onBitmapReady.
     */
    public interface BitmapCallback {
    }
}
