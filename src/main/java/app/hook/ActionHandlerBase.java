/*
 * Supplies an empty onPrepare on top of ServiceHandlerBase, so subclasses may override either hook
 * or neither.
 */
package app.hook;

import android.content.Context;

import core.PrepareCallback;

public abstract class ActionHandlerBase extends ServiceHandlerBase implements ActionHandler {
    @Override
    public void onPrepare(Context context, PrepareCallback callback) {

    }
}
