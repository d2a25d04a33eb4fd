/*
 * Works with files behind Uris: builds shareable content Uris through the authority from AppInfo,
 * and turns a picked Uri into a local File by copying content into the cache directory.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and close errors are dropped, so cleanup never throws.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * A content Uri for the file through the app's file provider, to hand to other apps.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AppInfo.getFileProviderAuthority(context), file);
    }

    /**
     * A file Uri gives its file; a content Uri is copied into the cache directory under its display
     * name. Null when the Uri is null or cannot be read.
     */
    public static File uriToFile(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        // A file Uri is returned as its path, without copying and without checking that the file
        // exists.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String path = uri.getPath();
            return path == null ? null : new File(path);
        }
        String name = queryDisplayName(context, uri);
        if (TextUtils.isEmpty(name)) {
            // Without a display name, e.g. a last segment of 42 gives a name like 1712345_42.
            name = System.currentTimeMillis() + "_" + uri.getLastPathSegment();
        }
        // Replacing '/' keeps the copy a direct child of the cache directory; a second copy under
        // the same name overwrites the first.
        File target = new File(context.getCacheDir(), name.replace('/', '_'));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, which is treated like a read failure.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return target;
        } catch (IOException | SecurityException e) {
            // A read error, or a Uri the app may not read, gives null.
            return null;
        } finally {
            // Both streams are closed on every path, including the early null return.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached with no row, no column or a swallowed provider error, which sends uriToFile to
        // its generated name.
        return null;
    }
}
