/*
 * Declares one hook receiving a Context, an InitAction and a ServiceRegistry.
 */
package app.hook;

import android.content.Context;

import core.InitAction;
import core.ServiceRegistry;

@Deprecated
public interface ServiceHandler {
    void onInit(Context context, InitAction action, ServiceRegistry services);

}
