/*
 * Holds one static lookup that throws UnsupportedOperationException naming the requested module;
 * the private constructor stops instances.
 */
package db;

import java.util.List;

/**
 * Module lookup by name, called by InstallerDispatchFunction.loadByName (a library internal that
 * this build does not include).
 */
public final class ModuleRegistry {
    private ModuleRegistry() {
    }

    /**
     * Not available in this build: always throws, so a caller can never mistake an empty list for
     * a successful lookup.
     */
    public static List loadModules(String name) {
        throw new UnsupportedOperationException("No module registry for " + name);
    }
}
