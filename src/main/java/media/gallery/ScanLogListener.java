/*
 * One shared scan-completion listener for MediaScannerConnection; its callback only turns the uri
 * into a string and keeps no state.
 */
package media.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final ScanLogListener INSTANCE = new ScanLogListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Objects.toString(uri);
    }
}
