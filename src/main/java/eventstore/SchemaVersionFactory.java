/*
 * Exposes StoreSchema.version as an injectable value; the one shared instance sits in
 * SingletonHolder and is created when that holder class is first used.
 */
package eventstore;

import javax.inject.Provider;

public final class SchemaVersionFactory implements Provider {

    @Override
    public Object get() {
        // Supplies the schema version from StoreSchema each time it is asked.
        return StoreSchema.version;
    }

    public static final class SingletonHolder {
        public static final SchemaVersionFactory INSTANCE = new SchemaVersionFactory();
    }
}
