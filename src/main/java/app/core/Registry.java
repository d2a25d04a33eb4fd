/*
 * Holds one ConfigRepository for the process, created when InstanceHolder is first accessed,
 * through lazy class loading.
 */
package app.core;

import config.ConfigRepository;

public class Registry {

    public final ConfigRepository clientService;

    private Registry() {
        this.clientService = new ConfigRepository();
    }

    public static final class InstanceHolder {
        public static final Registry INSTANCE = new Registry();
    }
}
