/*
 * Exposes one static main-thread coroutine dispatcher. The private constructor blocks
 * instantiation, so callers only ever read the field.
 */
package threadcontext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds the main-thread dispatcher that the kotlinx-coroutines-android service loader provides
 * (Dispatchers.getMain()). Read once, when the class is first used.
 */
public final class MainDispatcherHolder {
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcherHolder() {
    }
}
