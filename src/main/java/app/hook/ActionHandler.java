/*
 * Declares one hook taking an Android Context and a PrepareCallback.
 */
package app.hook;

import android.content.Context;

import core.PrepareCallback;

@Deprecated
public interface ActionHandler {
    void onPrepare(Context context, PrepareCallback callback);
}
