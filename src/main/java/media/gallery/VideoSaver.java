package media.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class VideoSaver {

    public static boolean saveVideoToGallery(Context context, String path) {
        boolean saved = false;
        // A null or empty path returns false before any file is touched.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File dstFile = new File(sdcard,
                    context.getPackageName() + File.separator + new File(path).getName());
            // mkdir creates just the package folder, one level under DCIM.
            if (!dstFile.getParentFile().exists()) {
                dstFile.getParentFile().mkdir();
            }
            try (InputStream is = new FileInputStream(new File(path));
                 OutputStream os = new FileOutputStream(dstFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read stops returning a positive count.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
                MediaScannerConnection.scanFile(context, new String[]{dstFile.getAbsolutePath()}, new String[]{"video/*"}, ScanLogListener.INSTANCE);
                // Try-with-resources closes both streams before this true is returned; scanFile
                // runs asynchronously, so its outcome does not affect the result.
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e("VideoUtil", "err", e);
            }
        } else {
            try {
                ContentResolver resolver = context.getContentResolver();
                File file = new File(path);
                long fileTime = System.currentTimeMillis();
                ContentValues values = buildVideoValues(context, file, fileTime);
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // The file bytes are written only when the app also targets Q or later; otherwise
                // the row is still inserted and updated without copying content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        Files.copy(file.toPath(), out);
                    }
                }
                // Cleared so that the update sets only IS_PENDING back to 0.
                values.clear();
                values.put(MediaStore.Video.Media.IS_PENDING, 0);
                context.getContentResolver().update(uri, values, null, null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // Reached only when the insert, copy, update and broadcast all finish without an
                // exception.
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saved;
    }

    /**
     * dateTaken is in milliseconds; the added and modified dates take it in seconds, as the store
     * keeps them. RELATIVE_PATH is added only on Q and
     * above. SIZE is the source file's length, which is 0 when the file is missing.
     */
    public static ContentValues buildVideoValues(Context context, File file, long dateTaken) {
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        }
        // The title and display name are the bare file name, e.g. "clip.mp4" for /x/clip.mp4.
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        // Integer division truncates, e.g. 4500 ms is stored as 4.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
