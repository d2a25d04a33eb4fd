package app.image;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail of a media store item.
 */
public interface ImageDecoder {
    /** A cursor over the thumbnail row of the item at uri, or null when there is none. */
    Cursor query(Uri uri);
}
