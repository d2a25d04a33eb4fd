/*
 * Implements ServiceHandler with an empty onInit, so a subclass that ignores initialization has
 * nothing to override.
 */
package app.hook;

import android.content.Context;

import core.InitAction;
import core.ServiceRegistry;

public abstract class ServiceHandlerBase implements ServiceHandler {
    @Override
    public void onInit(Context context, InitAction action, ServiceRegistry services) {

    }
}
