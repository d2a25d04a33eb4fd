/*
 * Supplies EventStoreSettings.DEFAULT through the Provider interface, failing with the
 * injection-style message if it were null; SingletonHolder keeps one shared factory.
 */
package eventstore;

import java.util.Objects;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Provider {

    @Override
    public Object get() {
        EventStoreSettings config = EventStoreSettings.DEFAULT;
        Objects.requireNonNull(
                config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public static final class SingletonHolder {
        public static final ConfigProviderFactory INSTANCE = new ConfigProviderFactory();
    }
}
