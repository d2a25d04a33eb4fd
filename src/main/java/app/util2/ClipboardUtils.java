/*
 * Copies text to the system clipboard, doing nothing when the context or the clipboard service is
 * missing.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard as plain text.
     */
    public static void copy(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "text" is only the clip's label; the pasted content is the text argument.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
